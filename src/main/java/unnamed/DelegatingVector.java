/*
 * Wraps another OutputSeries and forwards every series call to it unchanged, so reads and writes
 * act on the delegate. setDelegate can swap the target at any time, and later calls go to the new
 * one. clone wraps the delegate's clone in a new wrapper.
 */
package unnamed;

public class DelegatingVector implements OutputSeries {

    /**
     * Not checked for null; with a null delegate every forwarding method throws
     * NullPointerException.
     */
    public OutputSeries delegate;

    public DelegatingVector(OutputSeries v) {
        delegate = v;
    }

    @Override
    public final Series getSeriesInfo() {
        // Returns the wrapped delegate, not this wrapper.
        return this.delegate;
    }

    public void setDelegate(OutputSeries delegate) {
        this.delegate = delegate;
    }

    @Override
    public void push(double v) {
        delegate.push(v);
    }

    @Override
    public void replaceLast(double v) {
        delegate.replaceLast(v);
    }
 

    @Override
    public void setValues(double[] v) {
        delegate.setValues(v);
    }
 
    @Override
    public boolean isEmpty() {
        // Goes through empty(), so it ends up asking the delegate.
        return empty();
    }
 
    @Override
    public OutputSeries clone() {
        return new DelegatingVector(delegate.clone());
    }

    @Override
    public double valueAt(int idx) {
        return delegate.valueAt(idx);
    }

    @Override
    public void copyFromEnd(int index, double[] values, int startIndex, int size) {
        delegate.copyFromEnd(index, values, startIndex, size);
    }

    @Override
    public void copyTo(int index, double[] copy, int startIndex, int size) {
        delegate.copyTo(index, copy, startIndex, size);
    }

    @Override
    public int length() {
        return delegate.length();
    }

    @Override
    public double[] toArray() {
         return delegate.toArray();
    }

    @Override
    public boolean empty() {
         return delegate.empty();
    }

    @Override
    public void dropLast(int idx) {
        delegate.dropLast(idx);
    }

    @Override
    public double value() {
        return delegate.value();
    }

    @Override
    public InputSeriesProperty getSeriesProperty() {
        return delegate.getSeriesProperty();
    }

    @Override
    public StudyData getTrackerValue() {
        return delegate.getTrackerValue();
    }

    @Override
    public int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public void clear() {
        // clear acts on the delegate, so any other holder of the same delegate sees the change.
        delegate.clear();
    }
}
