/*
 * Stands in for a Series with no data through one shared instance: length is zero, every read is
 * NaN, the array is empty, and the tracker value, series property and series info are all null, so
 * callers must check those three for null.
 */
package unnamed;

/**
 * The series of no values: every read gives NaN. It stands for an output a study does not have.
 */
public final class EmptySeries implements Series {
    public static final EmptySeries INSTANCE = new EmptySeries();

    /**
     * The private constructor keeps INSTANCE the only object, so it can be shared freely.
     */
    private EmptySeries() {
    }

    @Override
    public int length() {
        return 0;
    }

    @Override
    public boolean empty() {
        return true;
    }

    @Override
    public double value() {
        return Double.NaN;
    }

    @Override
    public double valueAt(int index) {
        return Double.NaN;
    }

    @Override
    public double[] toArray() {
        return new double[0];
    }

    @Override
    public void copyFromEnd(int pos, double[] dstValues, int dstOffset, int length) {
        // A copy of zero values does nothing; any other length throws, because there are no values
        // to copy.
        if (length != 0) {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void copyTo(int pos, double[] dstValues, int dstOffset, int length) {
        if (length != 0) {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int getVersion() {
        // The version stays 0, because the contents never change.
        return 0;
    }

    @Override
    public StudyData getTrackerValue() {
        return null;
    }

    @Override
    public InputSeriesProperty getSeriesProperty() {
        return null;
    }

    @Override
    public Series getSeriesInfo() {
        return null;
    }
}
