package unnamed;

/**
 * Keys of the price series cache: one per symbol, provider key and time scale.
 */
public final class SeriesKeys {
    private SeriesKeys() {
    }

    public static String buildKey(String symbol, String key, int timeScale) {
        return symbol + "|" + key + "|" + timeScale;
    }
}
