/*
 * Growable array of longs that starts from an existing array and counts it as full. Values are
 * appended one at a time, and getElements hands back a copy trimmed to the values held.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class LongArrayBuilder extends CapacityBase {
	public long[] buffer;
	public int position;

	public LongArrayBuilder(long[] bufferWithData) {
		Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
		this.buffer = bufferWithData;
		// Every slot of the given array counts as data, so the next append goes just past its end.
		this.position = bufferWithData.length;
		// The buffer only grows here if the given array is shorter than 10; a longer one is kept
		// as is.
		ensureCapacity(10);
	}

	@Override
	public void ensureCapacity(int capacity) {
		long[] jArr = this.buffer;
		if (jArr.length < capacity) {
			// The new length comes from MapSizing.atLeast, given the requested capacity and double
			// the current length.
			long[] copyOf = Arrays.copyOf(jArr, MapSizing.atLeast(capacity, jArr.length * 2));
			Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
			this.buffer = copyOf;
		}
	}

	@Override
	public int getCapacity() {
		// Returns the number of stored values, not the buffer length; addElement writes at this
		// index and getElements trims to it.
		return this.position;
	}

	public final void addElement(long j) {
		CapacityBase.ensureCapacity$default(this, 0, 1, null);
		long[] jArr = this.buffer;
		int capacity = getCapacity();
		this.position = capacity + 1;
		jArr[capacity] = j;
	}

	@Override
	public long[] getElements() {
		// Arrays.copyOf returns a new array cut to the value count, so spare buffer slots never
		// show and later appends do not change what was returned.
		long[] copyOf = Arrays.copyOf(this.buffer, getCapacity());
		Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
		return copyOf;
	}
}
