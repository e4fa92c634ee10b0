package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ItemStore {

    public List<SearchItem> items = new ArrayList<SearchItem>();

    /**
     * Add an item to the store
     * @param item to add
     */
    public void addItem(SearchItem item){
        items.add(item);
    }

    /**
     * Get an item from the store
     * @param index the item index
     */
    public SearchItem get(int index){
        // Throws IndexOutOfBoundsException for an index outside 0..size()-1.
        return items.get(index);
    }

    /**
     * Find an item whose name contains the given name and whose description contains
     * the given catName, both compared in lower case
     * @param name the instrument name
     * @param catName the category name
     * @return the most recently added SearchItem that matches the given attributes, null if no match
     */
    public SearchItem find(String name, String catName){
        // Locale.ROOT keeps the lowercasing independent of the device language. A null argument
        // throws here.
        name = name.toLowerCase(Locale.ROOT);
        catName = catName.toLowerCase(Locale.ROOT);
        // Scans from the end so the most recently added match wins. An empty store returns null.
        for(int i = items.size() - 1; i>=0 ; i--){
            if(items.get(i).getName().toLowerCase(Locale.ROOT).contains(name)
                    && items.get(i).getDescription().toLowerCase(Locale.ROOT).contains(catName)){
                return items.get(i);
            }
        }
        return null;
    }

    public int size() {
        return items.size();
    }
}
