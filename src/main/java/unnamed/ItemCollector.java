package unnamed;

import java.util.List;

/**
 * Gathers the items the pages of a screen show.
 */
public final class ItemCollector {
    private ItemCollector() {
    }

    /**
     * A page that can hand over all the items it lists.
     */
    public interface Provider {
        List collectAllItems();
    }
}
