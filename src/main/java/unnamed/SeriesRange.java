package unnamed;

/**
 * The part of a study series a chart of count points shows. A series' index 0 is its newest
 * value; the chart's arrays run from the oldest point to the newest.
 */
public final class SeriesRange {
    private SeriesRange() {
    }

    /** The newest min(count, length) values, oldest first. */
    public static double[] values(int count, Series series) {
        int n = series == null ? 0 : Math.min(count, series.length());
        double[] values = new double[n];
        for (int i = 0; i < n; i++) {
            values[i] = series.valueAt(n - 1 - i);
        }
        return values;
    }

    /** How many of the count points come before the series' first shown value. */
    public static int offset(int count, Series series) {
        int n = series == null ? 0 : Math.min(count, series.length());
        return count - n;
    }
}
