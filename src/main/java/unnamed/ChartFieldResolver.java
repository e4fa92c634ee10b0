package unnamed;

import com.veldefen.core.chart.NDChartField;

/**
 * The price field a chart of a quote shows: the ask for a symbol ending in ^A, the bid for ^B or
 * ^L (as ChartSeriesManager picks the field of an overlay), else the last price.
 */
public final class ChartFieldResolver {
    private ChartFieldResolver() {
    }

    public static NDChartField resolveField(QuoteItem quote) {
        String symbol = quote.getQuote().getSymbol();
        if (symbol != null && symbol.endsWith("^A")) {
            return NDChartField.ASK;
        }
        if (symbol != null && (symbol.endsWith("^B") || symbol.endsWith("^L"))) {
            return NDChartField.BID;
        }
        return NDChartField.LAST;
    }
}
