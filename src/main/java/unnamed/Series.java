package unnamed;

/**
 * A study series read newest first: index 0 is the latest bar, length() - 1 the oldest. Reads
 * outside the series give NaN.
 */
public interface Series {
    int length();

    boolean empty();

    /** The latest value, NaN when empty. */
    double value();

    double valueAt(int index);

    /** The values newest first. */
    double[] toArray();

    void copyFromEnd(int pos, double[] dstValues, int dstOffset, int length);

    void copyTo(int pos, double[] dstValues, int dstOffset, int length);

    boolean isEmpty();

    int getVersion();

    /** The study whose output this series is. */
    StudyData getTrackerValue();

    InputSeriesProperty getSeriesProperty();

    Series getSeriesInfo();
}
