/*
 * Growable array of doubles kept in push order but read from the newest end: position 0 for
 * valueAt, copyFromEnd and toArray is the most recent value. Pushes and replacements store
 * infinities as NaN, and reads past the stored length return NaN instead of throwing. The array
 * grows by half its size on demand; clear shrinks it back to initialCapacity and hands the series
 * to the parent pool when there is one.
 */
package unnamed;

import java.util.Arrays;
import java.util.ConcurrentModificationException;

public class LinearSeries implements OutputSeries {
    public final RequestPool parent;
    public final StudyData modTracker;
    public int version;
    public final InputSeriesProperty properties;
    /**
     * Backing store; only the first count slots hold live values.
     */
    public double[] values;
    public int count;
    public final int initialCapacity;
	
	public LinearSeries(RequestPool parent, StudyData modCount, InputSeriesProperty property, int initCapacity, int valueHint) {
		if (initCapacity < 0) {
			throw new IllegalArgumentException("Illegal initial size for series: " + initCapacity);
		}
		this.parent = parent;
		modTracker = modCount;
		properties = property;
		initialCapacity = initCapacity;
		this.values = new double[initCapacity];
		this.count = 0;
		this.version = valueHint;
	}
	
	public LinearSeries(int initCapacity) {
		parent = null;
		modTracker = null;
		properties = null;
		initialCapacity = initCapacity;
	}
	
	@Override
	public final void clear() {
		if (parent != null) {
			parent.release(this);
		}
		// Only an array that grew past its starting size is replaced, so a series that never grew
		// keeps its allocation.
		if (values.length > initialCapacity) {
			values = new double[initialCapacity];
		}
		this.count = 0;
	}
	
	@Override
	public OutputSeries clone() {
		// The array is copied, not shared, so pushes on the clone leave this series unchanged.
		LinearSeries l = new LinearSeries(parent, modTracker, properties, initialCapacity, version);
		l.version = version;
		l.count = count;
		l.values = new double[values.length];
		System.arraycopy(values, 0, l.values, 0, l.values.length);
		return l;
	}
	
	@Override
	public final double value() {
		if (empty()) {
			return Double.NaN;
		}
		
		return values[count - 1];
	}
	
	@Override
	public final double valueAt(int loc) {
		if (empty() || loc >= length() || loc < 0) {
			return Double.NaN;
		}
		
		// loc counts back from the newest value: with count 5 and loc 2 this reads values[2].
		int index = count - 1 - loc;
		return values[index];
	}
	
	@Override
	public void dropLast(int lastItems) {
		// The count is clamped at zero; dropped slots stay in the array and are overwritten by
		// later pushes.
		count -= lastItems;
		if (count < 0) {
			count = 0;
		}
	}
	
	@Override
	public final boolean empty() {
		return count == 0;
	}
	
	@Override
	public final void push(double value) {
		ensureCapacity(count + 1);
	    values[count++] = Double.isInfinite(value) ? Double.NaN : value;
	}
	
	@Override
	public final void replaceLast(double value) {
		if (empty()) {
			push(value);
		} else {
			values[count - 1] = Double.isInfinite(value) ? Double.NaN : value;
		}
	}
	
	@Override
	public final void setValues(double[] values) {
		// The array is replaced only when too small; slots past the new count keep old data but
		// fall outside count.
		if (this.values.length < values.length) {
			this.values = new double[values.length];
		}
		if (values.length > 0) {
			System.arraycopy(values, 0, this.values, 0, values.length);
			count = values.length;
		} else {
			count = 0;
		}
	}
	
	@Override
	public void copyFromEnd(int pos, double[] dstValues, int dstOffset, int length) {
		if (pos < 0 || pos > count - 1 || dstOffset < 0 || dstOffset > dstValues.length - 1 || length < 0
			    || pos + length > count || dstOffset + length > dstValues.length) {
		      throw new IndexOutOfBoundsException();
		    }
		
		for (int i = 0; i < length; i++) {
			// Walks backwards: with count 5, pos 1 and length 2 this writes values[3] and then
			// values[2].
			dstValues[dstOffset + i] = values[count - 1 - pos - i];
		}
	}
	
	@Override
	public void copyTo(int pos, double[] dstValues, int dstOffset, int length) {
		// pos and length count from the newest end but the copy keeps oldest-first order; with
		// count 5, pos 0 and length 2 it copies values[3] and values[4].
		System.arraycopy(this.values, count - pos - length, dstValues, dstOffset, length);
	}
	
	@Override
	public Series getSeriesInfo() {
		return null;
	}
	
	@Override
	public boolean isEmpty() {
		boolean isEmpty = empty();
		// Needs modTracker to be set; a mod count above the expected one is reported as concurrent
		// modification.
		if (this.modTracker.getModCount() > this.modTracker.getExpectedModCount()) {
			throw new ConcurrentModificationException();
		}
		return isEmpty;
	}
	
	@Override
	public final int getVersion() {
		return version;
	}
	
	@Override
	public final StudyData getTrackerValue() {
		return modTracker;
	}
	
	@Override
	public final InputSeriesProperty getSeriesProperty() {
		return properties;
	}
	
	public final void ensureCapacity(int min) {
		  if (min - values.length > 0) {
			  grow(min);
		  }
	}
	
	@Override
	public final int length() {
		return count;
	}
	
	public final void grow(int min) {
		int old = values.length;
		// The new size is 1.5 times the old: 10 slots grow to 15, and if min needs more, min is
		// used instead; from 0 slots the result is min.
		int length = old + (old >> 1);
		if (length - min < 0) {
			length = min;
		}
		// Sizes above 2147483639 are capped by hugeCapacity; a negative min there means count + 1
		// overflowed, and an OutOfMemoryError is thrown.
		if (length - 2147483639 > 0) {
			length = hugeCapacity(min);
		}
		values = Arrays.copyOf(values, length);
	}
	
	public static int hugeCapacity(int min) {
		if (min < 0) {
			throw new OutOfMemoryError();
		}
		return (min > 2147483639) ? Integer.MAX_VALUE : 2147483639;
	}
	
	@Override
	public double[] toArray() {
		// The result is newest first: stored 1, 2, 3 come back as 3, 2, 1.
		double[] valuesCopy = new double[count];
		for (int i = 0; i < count; i++) {
			valuesCopy[i] = values[count - 1 - i];
		}
		
		return valuesCopy;
	}
	
	@Override
	public String toString() {
		return "LinearSeries [seriesProperty=" + this.properties + ", values=" + Arrays.toString(this.values) + ", length=" + this.count + "]";
	}
}
