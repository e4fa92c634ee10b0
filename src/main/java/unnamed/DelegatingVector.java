package unnamed;

/**
 * Forwards every call to delegate, which setDelegate can swap at any time. A null delegate makes
 * each call throw NullPointerException.
 */
public class DelegatingVector implements OutputSeries {

    public OutputSeries delegate;

    public DelegatingVector(OutputSeries v) {
        delegate = v;
    }

    @Override
    public final Series getDelegate() {
        // Returns the wrapped series, not this wrapper.
        return this.delegate;
    }

    public void setDelegate(OutputSeries delegate) {
        this.delegate = delegate;
    }

    @Override
    public void add(double v) {
        delegate.add(v);
    }

    @Override
    public void prepend(double v) {
        delegate.prepend(v);
    }
 

    @Override
    public void setAll(double[] v) {
        delegate.setAll(v);
    }
 
    @Override
    public boolean isEmpty() {
        // Routed through empty() so that both methods always agree, even if empty is overridden.
        return empty();
    }
 
    @Override
    public OutputSeries clone() {
        // The clone gets its own wrapper, so a later setDelegate on either object leaves the other
        // untouched.
        return new DelegatingVector(delegate.clone());
    }

    @Override
    public double getElement(int idx) {
        return delegate.getElement(idx);
    }

    @Override
    public void copyFrom(int index, double[] values, int startIndex, int size) {
        delegate.copyFrom(index, values, startIndex, size);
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
    public void removeAt(int idx) {
        delegate.removeAt(idx);
    }

    @Override
    public double value() {
        return delegate.value();
    }

    @Override
    public InputSeriesProperty getIterator() {
        return delegate.getIterator();
    }

    @Override
    public StudyData getPosition() {
        return delegate.getPosition();
    }

    @Override
    public int getCapacity() {
        return delegate.getCapacity();
    }

    @Override
    public void clear() {
        delegate.clear();
    }
}
