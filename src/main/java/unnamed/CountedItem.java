/*
 * Pairs a fixed id with a count that stays mutable through its public field.
 */
package unnamed;

/**
 * An id with its use count.
 */
public class CountedItem {
    public final int id;
    public int count;

    public CountedItem(int id, int count) {
        this.id = id;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public int getCount() {
        return count;
    }
}
