/*
 * Binary min-heap of HeapNode keyed by getKey(), in which each node keeps its own slot in index so
 * that remove finds it without searching. An index of -1 means the node is not in the heap. insert
 * grows the array and sifts the new node up. remove moves the last node into the freed slot, then
 * sifts it up or down as its key requires.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

// Binary min-heap ordered by getKey(); slot 0 is unused, the root is at index 1.
public final class MinHeap
{
  public HeapNode[] heap = new HeapNode[8];
  public int size;

  public final void insert(HeapNode node)
  {
    int i = ++this.size;

    // Slots 1 to length-1 are usable, so with 8 slots the eighth insert gets i = 8 and the array
    // doubles to 16.
    if (i == this.heap.length) {
      HeapNode[] tmp = new HeapNode[i * 2];
      ArraysKt.copyInto(this.heap, tmp, 0, 0, this.heap.length);
      this.heap = tmp;
    }

    siftUp(i, node);
  }

  public final HeapNode peek()
  {
    // Returns null on an empty heap, since remove clears each slot it frees.
    return this.heap[1];
  }

  public final void siftDown(int indexVal, HeapNode node)
  {
    int i = indexVal;

    while (true) {
      // The children of slot i are 2i and 2i+1; for i = 3 they are 6 and 7.
      int newIndex = i << 1;
      int rightIndex = newIndex + 1;
      HeapNode child;
      if (rightIndex <= this.size)
      {
        child = this.heap[newIndex];
        Intrinsics.checkNotNull(child);
        HeapNode rightCand = this.heap[rightIndex];
        Intrinsics.checkNotNull(rightCand);

        long leftKey = child.getKey();
        long rightKey = rightCand.getKey();

        // Picks the right child when its key is less than or equal to the left's, so ties go
        // right.
        if (Intrinsics.compare(0L, rightKey - leftKey) >= 0) {
          child = rightCand;
        }
      }
      else if (newIndex <= this.size)
      {
        child = this.heap[newIndex];
        Intrinsics.checkNotNull(child);
      }
      else
        break;

      long parentKey = node.getKey();
      long childKey = child.getKey();

      // The moved node is written only once, at the end; until then slot i is a hole that larger
      // children move up into.
      if (Intrinsics.compare(0L, childKey - parentKey) <= 0)
        break;
      int childIndex = child.index;
      child.index = i;
      this.heap[i] = child;
      i = childIndex;
    }

    this.heap[i] = node;
    node.index = i;
  }

  public final void siftUp(int indexVal, HeapNode node)
  {
    int i = indexVal;

    while (true) {
      int parentIndex = i >> 1;
      // A parent index of 0 means i has reached the root at slot 1.
      if (parentIndex == 0) {
        break;
      }
      HeapNode parentNode = this.heap[parentIndex];
      Intrinsics.checkNotNull(parentNode);

      long parentKey = parentNode.getKey();
      long nodeKey = node.getKey();

      if (Intrinsics.compare(0L, nodeKey - parentKey) <= 0)
        break;
      parentNode.index = i;
      this.heap[i] = parentNode;
      i = parentIndex;
    }

    this.heap[i] = node;
    node.index = i;
  }

  public final void remove(HeapNode node)
  {
    int i = node.index;

    if (i == -1) {
      throw new IllegalArgumentException("Failed requirement.");
    }

    int swapIndex = this.size;
    HeapNode heapNode = this.heap[swapIndex];
    Intrinsics.checkNotNull(heapNode);

    node.index = -1;
    this.heap[swapIndex] = null;
    this.size = (swapIndex - 1);

    // Removing the node in the last slot leaves nothing to reorder.
    if (node == heapNode)
    {
      return;
    }

    long cmp1 = node.getKey();
    long cmp2 = heapNode.getKey();

    // A last key larger than the removed key sifts down, a smaller one sifts up, and an equal key
    // simply takes the freed slot.
    int compareResult = Intrinsics.compare(0L, cmp2 - cmp1);
    if (compareResult == 0) {
      this.heap[i] = heapNode;
      heapNode.index = i;
    } else {
      if (compareResult < 0) {
        siftDown(i, heapNode);
      } else {
        siftUp(i, heapNode);
      }
    }
  }
}
