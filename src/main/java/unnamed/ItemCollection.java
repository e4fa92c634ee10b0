/*
 * Holds an ordered list of PriceRequest2 items for one owning Instrument; adding and removing
 * return the new size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemCollection {
    public ItemCollection(Instrument instrument) {
        owner = instrument;
        items = new ArrayList();
    }

    public int addItem(PriceRequest2 pricerequest2) {
        items.add(pricerequest2);
        return items.size();
    }

    public Instrument getOwner() {
        return owner;
    }

    public PriceRequest2 getItem(int index) {
        return (PriceRequest2) items.get(index);
    }

    public int size() {
        return items.size();
    }

    /**
     * Removes the first equal item if present; the size is returned either way, so an unchanged
     * size means nothing was removed.
     */
    public int removeItem(PriceRequest2 r) {
        items.remove(r);
        return items.size();
    }

    public final Instrument owner;
    public final List items;
}
