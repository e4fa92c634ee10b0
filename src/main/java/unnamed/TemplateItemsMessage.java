package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert templates of a folder: their ids at key 2 and, at key 3, one object per id with the
 * template's information (read as AlertEvent reads it). Either array missing gives no items.
 */
public class TemplateItemsMessage {
    public final int requestId;
    public final List<AlertTemplateInformation> items = new ArrayList<AlertTemplateInformation>();

    public TemplateItemsMessage(int requestId, MapObject data) {
        this.requestId = requestId;
        int[] ids = data.getIntArrayOr(2, null);
        MapObject[] objects = data.getObjectArrayOr(3, null);
        if (ids == null || objects == null) {
            return;
        }
        for (int i = 0; i < ids.length && i < objects.length; i++) {
            items.add(AlertEvent.readInfo(ids[i], objects[i]));
        }
    }

    public List<AlertTemplateInformation> getItems() {
        return items;
    }
}
