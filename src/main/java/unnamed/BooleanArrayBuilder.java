/*
 * Collects booleans in a growable array. The constructor adopts a caller's array as already full.
 * addBoolean appends after a capacity check, and getElements returns a copy cut to the count of
 * values held. That count lives in size, which getCapacity reports, while buffer.length is the
 * room available.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanArrayBuilder extends CapacityBase {
    public boolean[] buffer;
    public int size;

    @Override
    public boolean[] getElements() {
        // Copies only the first size entries and leaves out spare slots; e.g. 3 values in a
        // 10-slot buffer give a 3-element array.
        boolean[] elements = Arrays.copyOf(this.buffer, getCapacity());
        Intrinsics.checkNotNullExpressionValue(elements, "copyOf(...)");
        return elements;
    }

    @Override
    public int getCapacity() {
        return size;
    }

    @Override
    public void ensureCapacity(int capacity) {
        boolean[] buffer = this.buffer;
        if (buffer.length < capacity) {
            // The new length is MapSizing.max of the requested capacity and twice the current
            // length, and the array is replaced only when it is too short.
            buffer = Arrays.copyOf(buffer, MapSizing.max(capacity, buffer.length * 2));
            Intrinsics.checkNotNullExpressionValue(buffer, "copyOf(...)");
            this.buffer = buffer;
        }
    }

    public final void addBoolean(boolean value) {
        CapacityBase.ensureCapacity$default(this, 0, 1, null);
        boolean[] buffer = this.buffer;
        // The old count is the write index: size is bumped first, then the value goes into that
        // slot.
        int size = getCapacity();
        this.size = size + 1;
        buffer[size] = value;
    }

    public BooleanArrayBuilder(boolean[] bufferWithData) {
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        // The given array counts as fully filled; ensureCapacity(10) then grows it only if it is
        // shorter than 10.
        size = this.buffer.length;
        ensureCapacity(10);
    }
}
