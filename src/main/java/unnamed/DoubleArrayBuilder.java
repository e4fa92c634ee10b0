/*
 * Growable double array. The constructor takes an existing array as already-filled content, append
 * writes at position size and grows the buffer when needed, and getElements returns a copy trimmed
 * to size.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleArrayBuilder extends CapacityBase {
    public double[] buffer;
    public int size;

    /**
     * The whole passed array counts as data, so size starts at its length. The array is used
     * directly, not copied, until growth replaces it.
     */
    public DoubleArrayBuilder(double[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        int length = bufferWithData.length;
        this.buffer = bufferWithData;
        this.size = length;
        ensureCapacity(10);
    }

    @Override
    public void ensureCapacity(int capacity) {
        double[] dArr = this.buffer;
        if (dArr.length < capacity) {
            // Grows to the size MapSizing.newCapacity computes from the requested capacity and
            // double the current length; a buffer that is already large enough is kept.
            double[] copyOf = Arrays.copyOf(dArr, MapSizing.newCapacity(capacity, dArr.length * 2));
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.buffer = copyOf;
        }
    }

    @Override
    public int getCapacity() {
        // Returns the element count, not the buffer length.
        return this.size;
    }

    public final void append(double element) {
        CapacityBase.ensureCapacity$default(this, 0, 1, null);
        double[] dArr = this.buffer;
        int capacity = getCapacity();
        this.size = capacity + 1;
        dArr[capacity] = element;
    }

    @Override
    public double[] getElements() {
        double[] copyOf = Arrays.copyOf(this.buffer, getCapacity());
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return copyOf;
    }
}
