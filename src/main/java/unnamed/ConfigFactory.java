package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The session's quote records: one QuoteItem for each workspace item, found again by the item's
 * feed type (the id screens pass to each other as "itemId").
 */
public class ConfigFactory {

    public final BaseAppController controller;
    public final Map<Integer, QuoteItem> items = new ConcurrentHashMap<Integer, QuoteItem>();

    public ConfigFactory(BaseAppController controller) {
        this.controller = controller;
    }

    /**
     * The record of the given item, made and kept on first use.
     */
    public QuoteItem getQuoteItem(WorkspaceItem quote) {
        QuoteItem item = items.get(quote.getFeedType());
        if (item == null) {
            item = new QuoteItem(quote);
            items.put(quote.getFeedType(), item);
        }
        return item;
    }

    /**
     * The record kept under the feed type, or null.
     */
    public QuoteItem getQuoteItem(int feedType) {
        return items.get(feedType);
    }
}
