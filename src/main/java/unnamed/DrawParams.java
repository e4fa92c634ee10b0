package unnamed;

/**
 * What a chart is drawn for: the instrument (symbol and provider), the time scale and the number
 * of bars shown. The series of the chart keep it as their render context.
 */
public class DrawParams implements RenderContext {
    public final String symbol;
    public final String provider;
    public final int timeScale;
    public final int count;

    public DrawParams(String symbol, String provider, int timeScale, int count) {
        this.symbol = symbol;
        this.provider = provider;
        this.timeScale = timeScale;
        this.count = count;
    }
}
