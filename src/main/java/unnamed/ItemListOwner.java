package unnamed;

/**
 * Gives the key an ItemList files each of its items under.
 */
public interface ItemListOwner {
    Object getItemKey(Object item);
}
