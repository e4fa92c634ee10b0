package unnamed;

/**
 * How a list is sorted: the key (field code) it is sorted by and the order.
 */
public class SortSettings {
    public int sortKey;
    public int sortOrder;

    public int getSortKey() {
        return sortKey;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
