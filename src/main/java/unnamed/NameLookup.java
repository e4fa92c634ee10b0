/*
 * Finds positions by name or by item, with a fallback variant, and accepts ids and a capacity.
 */
package unnamed;

public interface NameLookup {
    void setIds(int[] ids);

    public int indexOfName(String string);

    public int indexOfItem(NewsRequestBuilder item);

    int indexOfNameOr(String string, int fallback);

    void setCapacity(int size);
}
