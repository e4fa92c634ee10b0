package unnamed;

/**
 * The entries an order ticket offers to prefill the order from.
 */
public final class EntryList {
    private EntryList() {
    }

    /**
     * A prefill entry: the order conditions it applies, the label the ticket shows, and its key
     * (one of the ORDERCHANGE constants, or the id of the analysis it comes from).
     */
    public static class EntryItem {
        /** The entry that restores the conditions of the last OCO ticket. */
        public static final String ORDERCHANGE_OCO = "oco";
        /** The entry that restores the last trading mode. */
        public static final String ORDERCHANGE_TRADINGMODE = "tradingMode";

        public final OrderConditions order;
        public final String label;
        public final String key;

        public EntryItem(OrderConditions order, String label, String key) {
            this.order = order;
            this.label = label;
            this.key = key;
        }

        public OrderConditions getOrder() {
            return this.order;
        }

        public String getLabel() {
            return this.label;
        }

        public String getKey() {
            return this.key;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
