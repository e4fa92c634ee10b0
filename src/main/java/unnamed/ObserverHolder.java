package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * The instrument lookup store: finds instruments by code or ISIN, searches and pages search
 * results, and loads the quotes of a workspace list. Answers come back through the nested
 * callbacks.
 */
public abstract class ObserverHolder {

    /**
     * Receives the instruments found, the state text of the answer, and whether the lookup failed
     * or timed out.
     */
    public interface ListUpdater {
        void onUpdate(List<SearchPage> items, String state, boolean failed);
    }

    /**
     * Receives the items of a loaded quote list, the number of callbacks made, and whether the
     * answer came through a proxy.
     */
    public interface LayoutInfo {
        void onItemsLoaded(List loadedItems, int numCallbacks, boolean proxy);
    }

    public abstract void subscribe(String code, String language, ListUpdater updater);

    public abstract Collection searchInstruments(String query, InstrumentSearchRequest request, ListUpdater updater);

    public abstract void loadMore(String query, Endpoint filter, Collection instruments);

    public abstract List loadQuotes(ItemWrapper basic, LayoutInfo layoutInfo, String quotesKey);

    public abstract List mapItems(List items);
}
