package unnamed;

/**
 * A chart's saved settings: chart type, style, time scale and the key of its symbol. As text the
 * four values are joined by ';' in that order; serialize and deserialize are each other's inverse.
 */
public class SavedChartConfig {
    public int chartType;
    public int style;
    public int timeScale;
    public String symbolKey;

    /**
     * Reads the text form into config. Null text leaves config unchanged; an empty symbol key
     * reads as null.
     */
    public static void deserialize(SavedChartConfig config, String serialized) {
        if (serialized == null) {
            return;
        }
        String[] parts = serialized.split(";", 4);
        config.chartType = Integer.parseInt(parts[0]);
        config.style = Integer.parseInt(parts[1]);
        config.timeScale = Integer.parseInt(parts[2]);
        config.symbolKey = parts.length > 3 && parts[3].length() > 0 ? parts[3] : null;
    }

    public String serialize() {
        return chartType + ";" + style + ";" + timeScale + ";" + (symbolKey == null ? "" : symbolKey);
    }

    public int getChartType() {
        return chartType;
    }

    public int getStyle() {
        return style;
    }

    public int getTimeScale() {
        return timeScale;
    }

    public String getSymbolKey() {
        return symbolKey;
    }
}
