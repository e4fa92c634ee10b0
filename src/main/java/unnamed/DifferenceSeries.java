/*
 * Read-only view that subtracts one series from another series of the same study, lining them up
 * by their versions. The alignment uses lastIndex, the smaller of the two versions at
 * construction. valueAt, value and length shift each source by its version minus lastIndex. Write
 * methods do nothing and bulk copy methods throw, so callers copy from the two sources themselves.
 */
package unnamed;

import java.util.ConcurrentModificationException;

/**
 * A {@link Series} created by taking the differences of two other {@code Series}.
 * Where a value is {@code NaN}, the difference is {@code NaN}.
 */
public class DifferenceSeries implements OutputSeries
{
	public final OutputSeries second;

	public final OutputSeries first;

	public final InputSeriesProperty property;

	public int lastIndex;

	public DifferenceSeries(OutputSeries first, OutputSeries second, InputSeriesProperty property)
	{
		if (first.getTrackerValue() != second.getTrackerValue()) {
			throw new IllegalArgumentException("Series must belongs to same study");
		}

		this.property = property;
		this.first = first;
		this.second = second;
		// Nothing in this class changes lastIndex later, so the offsets are fixed when the view is
		// created.
		lastIndex = Math.min(first.getVersion(), second.getVersion());
	}

	/**
	 * Not supported; the series returned by {@code getFirst()} and {@code getSecond()}
	 * can be used to compute the difference.
	 */
	@Override
	public void copyFromEnd(int fromIndex, double[] to, int off, int len)
	{
		throw new UnsupportedOperationException("Will not be implemented. Use copy on getFirstSeries()" +
				" and getSecondSeries() to compute difference.");
	}

	@Override
	public double valueAt(int index)
	{
		// Example: with first at version 10 and second at version 8, lastIndex is 8, so valueAt(2)
		// reads first at 4 and second at 2.
		double firstV = first.valueAt(first.getVersion() - lastIndex + index);
		double secondV = second.valueAt(second.getVersion() - lastIndex + index);

		if (Double.isNaN(firstV) || Double.isNaN(secondV)) {
			return Double.NaN;
		} else {
			return firstV - secondV;
		}
	}

	/**
	 * Write operations are ignored, since the difference is derived only from the two sources.
	 */
	@Override
	public void dropLast(int fromIndex)
	{
	}

	@Override
	public void clear() {
	}

	@Override
	public InputSeriesProperty getSeriesProperty()
	{
		return this.property;
	}

	@Override
	public void push(double min) {
	}

	@Override
	public boolean empty()
	{
		// Emptiness follows the first series only.
		return first.empty();
	}

	@Override
	public void replaceLast(double max) {
	}

	@Override
	public void setValues(double[] destination)
	{

	}

	@Override
	public void copyTo(int start, double[] destination, int offset, int length)
	{
		throw new UnsupportedOperationException("Will not be implemented. Use copy on getFirstSeries()" +
				" and getSecondSeries() to compute difference.");
	}

	@Override
	public final Series getSeriesInfo()
	{
		return first;
	}

	@Override
	public boolean isEmpty()
	{
		boolean result = this.empty();
		// Fails fast when the first series' tracker records more modifications than it expects.
		if (first.getTrackerValue().getModCount() > first.getTrackerValue().getExpectedModCount()) {
			throw new ConcurrentModificationException();
		}
		return result;
	}

	@Override
	public int getVersion()
	{
		return lastIndex;
	}

	@Override
	public OutputSeries clone()
	{
		// The clone gets no series property, because null is passed.
		return new DifferenceSeries(first.clone(), second.clone(), null);
	}

	@Override
	public StudyData getTrackerValue()
	{
		return first.getTrackerValue();
	}

	public final Series getSecond()
	{
		return second;
	}

	@Override
	public int length()
	{
		// Example: with the versions above and lengths 10 and 8, this is max(10 - 2, 8 - 0) = 8.
		return Math.max(first.length() - (first.getVersion() - lastIndex),
				second.length() - (second.getVersion() - lastIndex));
	}

	@Override
	public double[] toArray()
	{
		throw new UnsupportedOperationException("Will not be implemented. Use copy on getFirstSeries()" +
				" and getSecondSeries() to compute difference.");
	}

	@Override
	public double value()
	{
		// Uses the same alignment as valueAt with index 0.
		double firstV = first.valueAt(first.getVersion() - lastIndex);
		double secondV = second.valueAt(second.getVersion() - lastIndex);

		if (Double.isNaN(firstV) || Double.isNaN(secondV)) {
			return Double.NaN;
		} else {
			return firstV - secondV;
		}

	}
}
