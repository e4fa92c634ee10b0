package unnamed;

/**
 * Copies the newest values of a series (valueAt(0) is the newest) into chart order, oldest first.
 */
public final class SeriesUtils {
    private SeriesUtils() {
    }

    /** Up to count values, oldest first: index 0 holds the oldest of them. */
    public static double[] toValues(int count, Series series) {
        int n = Math.min(count, series.length());
        double[] values = new double[n];
        for (int i = 0; i < n; i++) {
            values[i] = series.valueAt(n - 1 - i);
        }
        return values;
    }

    /** Index of the newest value in the array toValues returns; -1 for none. */
    public static int getLastIndex(int count, Series series) {
        return Math.min(count, series.length()) - 1;
    }
}
