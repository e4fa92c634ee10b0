package unnamed;

/**
 * A series a study writes: push appends a new latest value, replaceLast rewrites the latest one.
 */
public interface OutputSeries extends Series, Cloneable {
    void push(double value);

    void replaceLast(double value);

    void clear();

    void dropLast(int lastItems);

    void setValues(double[] values);

    OutputSeries clone();
}
