/*
 * Holds a mutable named group of items with an enabled flag. getItems returns the live list, so
 * changes made through it alter the group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup2 {

    public String name;
    public boolean enabled;

    public List items = new ArrayList();


    public void addItem(ItemEntry ie) {
        items.add(ie);
    }


    public  String getName() { return name; }

    public List getItems() { return items; }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) { this.name = name;  }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }
}
