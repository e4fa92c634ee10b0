/*
 * Cache of id-named items keyed by their short id. A shared mapper takes each item's id as its key
 * in an indexed list, and get looks items up by that id.
 */
package unnamed;

public class ShortKeyCache {

    /**
     * The mapper is static and stateless, so all caches share one instance.
     */
    public final static ItemListOwner shortKeyMapper = new ItemListOwner() {

        @Override
        public Object getItemKey(Object item) {
            return keyOf((IdNamedItem) item);
        }

        public Short keyOf(IdNamedItem item) {
            return item.getId();
        }
    };
    public final IndexedItemList cache = new IndexedItemList(shortKeyMapper);

    public void put(IdNamedItem item) {
        cache.add(item);
    }

    public IdNamedItem get(short id) {
        return (IdNamedItem) cache.findByKey(id);
    }

    public void clear() {
        cache.clear();
    }


    /**
     * Returns the backing list itself, so changes made through it affect this cache.
     */
    public IndexedCollection asMap() {
        return cache;
    }

}
