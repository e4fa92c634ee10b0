package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemRegistry {
    /**
     * Null until the first add. Every reader handles that case.
     */
    public Map<Integer, Item> itemsById;

    // Adds an item to the registry using its ID as the key
    public void add(Item item) {
        if (itemsById == null) {
            itemsById = new HashMap<Integer, Item>();
        }
        // An item whose id is already present replaces the earlier one.
        itemsById.put(item.getId(), item);
    }

    // Retrieves an item by its ID
    public Item getById(int id) {
        if (itemsById == null) return null;
        return itemsById.get(id);
    }

    // Returns a list of all items in the registry
    public List<Item> getItems() {
        // Returns null, not an empty list, before the first add. After that it returns a fresh
        // copy in HashMap order.
        if (itemsById == null) return null;
        return new ArrayList<Item>(itemsById.values());
    }

    // Checks if the registry is empty
    public boolean isEmpty() {
        return itemsById == null || itemsById.isEmpty();
    }
}
