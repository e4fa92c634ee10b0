package unnamed;

/**
 * The instrument a screen charts next to its list, and where the chart is placed (the id of the
 * panel that holds it).
 */
public class ChartDataProvider {
    public final QuoteItem quoteItem;
    public final ChartSettings chartSettings = new ChartSettings();

    public ChartDataProvider(QuoteItem quoteItem) {
        this.quoteItem = quoteItem;
    }

    public QuoteItem getQuoteItem() {
        return quoteItem;
    }

    public static class ChartSettings {
        /** The view id of the panel the chart fragment goes into. */
        public int containerId;
    }
}
