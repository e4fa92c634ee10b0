package unnamed;

/**
 * What a chart currently shows: the symbol, its market and the time scale.
 */
public class CurrentSettings {
    public final String symbol;
    public final String market;
    public final int timeScale;

    public CurrentSettings(String symbol, String market, int timeScale) {
        this.symbol = symbol;
        this.market = market;
        this.timeScale = timeScale;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getMarket() {
        return market;
    }

    public int getTimeScale() {
        return timeScale;
    }
}
