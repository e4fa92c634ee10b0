package unnamed;

/**
 * Short names of chart time scales for the chart header: "T" for ticks, then seconds ("30s"),
 * minutes ("5m"), hours ("4H"), "D", "W" and "M".
 */
public final class TimeScaleFormatter {
    private TimeScaleFormatter() {
    }

    public static String formatTimeScale(int seconds) {
        if (seconds <= 0) {
            return "T";
        }
        if (seconds < 60) {
            return seconds + "s";
        }
        if (seconds < 3600) {
            return seconds / 60 + "m";
        }
        if (seconds < 86400) {
            return seconds / 3600 + "H";
        }
        if (seconds < 604800) {
            return seconds == 86400 ? "D" : seconds / 86400 + "D";
        }
        return seconds < 2592000 ? "W" : "M";
    }

    /** The name of the scale at an index of TradingChartView.timeScaleSeconds; "" for none. */
    public static String formatTimeScaleIndex(Integer index) {
        if (index == null || index < 0 || index >= TradingChartView.timeScaleSeconds.length) {
            return "";
        }
        return formatTimeScale(TradingChartView.timeScaleSeconds[index]);
    }
}
