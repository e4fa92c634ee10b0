/*
 * Builds a list from a MapObject by pairing the int array at key 2 with the object array at key 3,
 * position by position, and passing each pair to AlertEvent.readInfo.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class IndexedItemList2 {
    public List items = new ArrayList<>();
    public int index;

    public IndexedItemList2(int index, MapObject mapObject) {
        this.index = index;
        int[] intArrayOr = mapObject.getIntArrayOr(2, null);
        MapObject[] objectArrayOr = mapObject.getObjectArrayOr(3, null);
        // If either array is missing, the list stays empty. The object array must be at least as
        // long as the int array.
        if (intArrayOr == null || objectArrayOr == null) {
            return;
        }
        for (int position = 0; position < intArrayOr.length; position++) {
            this.items.add(AlertEvent.readInfo(intArrayOr[position], objectArrayOr[position]));
        }
    }

    public List getItems() {
        return this.items;
    }
}
