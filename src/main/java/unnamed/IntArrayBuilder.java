/*
 * Builds an int array by appending values into a growable backing array. size counts the written
 * slots and getCapacity returns that count. Storage goes through UIntArrayCollection helpers, and
 * getElements returns a collection over a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IntArrayBuilder extends CapacityBase {
    public int[] buffer;
    public int size;

    public IntArrayBuilder(int[] bufferWithData, DefaultConstructorMarker marker) {
        this(bufferWithData);
    }

    public IntArrayBuilder(int[] bufferWithData) {
        super();
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        this.buffer = bufferWithData;
        // The whole given array counts as content. Example: a 4-element input has size 4, and its
        // backing array grows to length 10, since 10 beats 4 times 2.
        this.size = UIntArrayCollection.sizeOf(bufferWithData);
        this.ensureCapacity(10);
    }

    @Override
    public Object getElements() {
        return UIntArrayCollection.of(this.copyBuffer());
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        if (UIntArrayCollection.sizeOf(this.buffer) < requiredCapacity) {
            int[] current = this.buffer;
            // Growth at least doubles the length: length 10 asked for 11 becomes 20, while length
            // 10 asked for 25 becomes 25.
            int[] copy = Arrays.copyOf(current, MathUtils.coerceAtLeast(requiredCapacity, UIntArrayCollection.sizeOf(current) * 2));
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            int[] wrapped = UIntArrayCollection.wrapStorage(copy);
            this.buffer = wrapped;
        }

    }

    @Override
    public int getCapacity() {
        return this.size;
    }

    public final void append(int value) {
        CapacityBase.ensureCapacity$default(this, 0, 1, (Object) null);
        // The write index is the old size, read after the capacity check.
        int index = this.getCapacity();
        this.size = index + 1;
        UIntArrayCollection.setAt(this.buffer, index, value);
    }

    public int[] copyBuffer() {
        int[] copy = Arrays.copyOf(this.buffer, this.getCapacity());
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
        return UIntArrayCollection.wrapStorage(copy);
    }
}
