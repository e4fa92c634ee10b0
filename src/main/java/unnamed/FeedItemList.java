/*
 * Holds FeedItem objects in insertion order, and getItems returns the live backing list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FeedItemList {

    public List<FeedItem> items = new ArrayList<>();

    public void addItem(FeedItem item){
        items.add(item);
    }

    public List<FeedItem> getItems(){
        return items;
    }
}
