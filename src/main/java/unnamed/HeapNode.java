package unnamed;

/**
 * An entry of MinHeap: ordered by its key; index is its slot in the heap, -1 when not in one.
 */
public abstract class HeapNode {
    public int index = -1;

    public abstract long getKey();
}
