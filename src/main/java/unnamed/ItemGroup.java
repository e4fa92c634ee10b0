/*
 * Holds a name and a list of items; getItems returns the stored list itself, so changes made
 * through it alter the group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup {
   public List items = new ArrayList();
   public String name;

   public void addItem(GroupItem item) {
      this.items.add(item);
   }

   public List getItems() {
      return this.items;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }
}
