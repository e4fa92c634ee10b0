/*
 * A log event that records how many items a list held when the event was built, with its
 * description taken from the app's string resources.
 */
package unnamed;

import com.veldefen.data.feed.listeners.trading.log.LogEvent;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.List;

public class ItemCountLogEvent extends LogEvent {
    public int itemCount;

    public ItemCountLogEvent(String name, List list) {
        super(name);
        // Only the size is kept, so later changes to the list do not change the count. A null list
        // throws here.
        this.itemCount = list.size();
        this.description = AbstractBaseApplication.appResources.getString(Strings.log_item_count);
    }

    public int getItemCount() {
        return this.itemCount;
    }
}
