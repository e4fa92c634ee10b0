package unnamed;

/**
 * Marks the screens that show one trading account and follow the account selection.
 */
public interface AccountSelectionListener {
    // Each screen names its account's session and its quote list in its own words; none unless
    // it keeps them.
    default TradingSession getTradingSession() {
        return null;
    }

    default TradingSession getInstrument() {
        return null;
    }

    default QuoteList getQuoteList() {
        return null;
    }

    default QuoteList getChartWorkspace() {
        return null;
    }

    default QuoteList getRelatedList() {
        return null;
    }
}
