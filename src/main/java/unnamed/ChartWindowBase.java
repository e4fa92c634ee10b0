package unnamed;

/**
 * The range of bars a windowed chart data covers: from a date, to a date, or between two dates.
 */
public abstract class ChartWindowBase {

    public enum WindowType {
        BARS_MOST_RECENT, BARS_FROM_DATE, BARS_TO_DATE, BARS_FROM_DATE_TO_DATE
    }

    public abstract WindowType getType();
}
