/*
 * Growable buffer of longs that appends values and hands back a copy trimmed to the used length.
 * The ULongArray helpers wrap the backing array. getCapacity reports the element count stored in
 * size, which is how append and toArray find their end.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class LongArrayBuilder2 extends CapacityBase {
    public long[] buffer;
    public int size;

    public LongArrayBuilder2(long[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        // Every element of the given array counts as data. For example, 3 elements give size 3,
        // and ensureCapacity(10) then grows the storage to max(10, 3 * 2) = 10.
        this.size = ULongArray.storageSize(bufferWithData);
        ensureCapacity(10);
    }

    @Override
    public Object getElements() {
        return ULongArray.box(toArray());
    }

    @Override
    public void ensureCapacity(int minCapacity) {
        if (ULongArray.storageSize(this.buffer) < minCapacity) {
            // Doubling the current length, or jumping straight to minCapacity when that is larger,
            // keeps repeated appends from copying on every call.
            long[] grown = Arrays.copyOf(this.buffer, MapSizing.max(minCapacity, ULongArray.storageSize(this.buffer) * 2));
            Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
            this.buffer = ULongArray.checkStorage(grown);
        }
    }

    @Override
    public int getCapacity() {
        return this.size;
    }

    public final void append(long element) {
        // Makes room in the buffer before the write below.
        CapacityBase.ensureCapacity$default(this, 0, 1, null);
        long[] jArr = this.buffer;
        int capacity = getCapacity();
        // size is bumped before the write, but the element goes to the old end index held in
        // capacity.
        this.size = capacity + 1;
        ULongArray.setElement(jArr, capacity, element);
    }

    public long[] toArray() {
        // Copies only the first size elements, so spare capacity is never exposed and later
        // appends don't alter the returned array.
        long[] copy = Arrays.copyOf(this.buffer, getCapacity());
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
        return ULongArray.checkStorage(copy);
    }
}
