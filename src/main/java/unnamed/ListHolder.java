/*
 * Lazily creates its raw list on the first addItem; getItems returns null until then.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ListHolder {

    public List items;
    public void addItem(ListItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
    }

    public List getItems() {
        return items;
    }
}
