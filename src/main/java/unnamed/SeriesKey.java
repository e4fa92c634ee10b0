package unnamed;

/**
 * What a price series is built for: a symbol of a market at a time scale, and an offset of bars.
 */
public class SeriesKey implements RenderContext {
    public final String symbol;
    public final String marketCode;
    public final int timeScale;
    public final int offset;

    public SeriesKey(String symbol, String marketCode, int timeScale, int offset) {
        this.symbol = symbol;
        this.marketCode = marketCode;
        this.timeScale = timeScale;
        this.offset = offset;
    }

    @Override
    public String toString() {
        return SeriesKeys.buildKey(symbol, marketCode, timeScale);
    }
}
