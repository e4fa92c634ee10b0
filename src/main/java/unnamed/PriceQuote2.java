package unnamed;

/**
 * One price update of an instrument: a bar (open, high, low, close), a bid/ask quote or a trade
 * (price, size). A quote answers NaN for a value it does not carry.
 */
public interface PriceQuote2 {
    /** Time of the update. */
    double getTimeStamp();

    default double getOpen() {
        return Double.NaN;
    }

    default double getHigh() {
        return Double.NaN;
    }

    default double getLow() {
        return Double.NaN;
    }

    default double getClose() {
        return Double.NaN;
    }

    default double getPreviousClose() {
        return Double.NaN;
    }

    default double getVolume() {
        return Double.NaN;
    }

    default double getBid() {
        return Double.NaN;
    }

    default double getAsk() {
        return Double.NaN;
    }

    default double getPrice() {
        return Double.NaN;
    }

    default double getSize() {
        return Double.NaN;
    }

    default double getSpare() {
        return Double.NaN;
    }
}
