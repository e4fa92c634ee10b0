package unnamed;

/**
 * The chart layouts kept with the user's settings, one per symbol, market and time scale, and the
 * user's default layout.
 */
public interface ChartStateStore {
    void save(String symbol, String market, int timeScale, String layoutXml);

    /** The layout stored for the symbol, market and time scale (null: the last one used), or null. */
    String load(String symbol, String market, Integer timeScale);

    String getDefault();

    /** Drops the layout stored for the symbol, market and time scale. */
    void removeChart(String symbol, String market, int timeScale);
}
