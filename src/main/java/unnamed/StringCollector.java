/*
 * Collects strings in insertion order; getItems returns the live list, not a copy.
 */
package unnamed;

import java.util.ArrayList;

public class StringCollector {
   public ArrayList items = new ArrayList();

   public void add(String item) {
      this.items.add(item);
   }

   public ArrayList getItems() {
      return this.items;
   }
}
