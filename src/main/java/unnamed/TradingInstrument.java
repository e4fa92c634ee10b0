package unnamed;

/**
 * The instrument of an order or position on a chart, as far as drawing it needs: its symbol,
 * currency and how its prices are rounded and counted in pips.
 */
public interface TradingInstrument {
    String getSymbol();

    String getCurrency();

    /** Decimals of a price. */
    int getDecimals();

    /** Decimals prices are shown with. */
    int getDisplayDecimals();

    /** Decimals prices are formatted with. */
    int getPrecision();

    /** Decimals of one pip: a pip is 10^-pipDecimals. */
    int getPipDecimals();

    double getPipSize();
}
