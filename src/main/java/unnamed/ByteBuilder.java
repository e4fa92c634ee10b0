/*
 * A growable byte buffer. writeByte stores one byte at index size after ensureCapacity, and
 * toByteArray copies out the first size bytes. getCapacity reports size, not the length of the
 * array.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ByteBuilder extends CapacityBase {
    public byte[] buffer;
    public int size;

    public ByteBuilder(byte[] bytes) {
        super();
        Intrinsics.checkNotNullParameter(bytes, "bufferWithData");
        this.buffer = bytes;
        this.size = UByteArray.k(bytes);
        // Runs after size is set, so buffer may already have been replaced by a larger copy before
        // any write.
        ensureCapacity(10);
    }

    public ByteBuilder(byte[] bytes, DefaultConstructorMarker marker) {
        this(bytes);
    }

    @Override
    public Object getElements() {
        return UByteArray.a(toByteArray());
    }

    @Override
    public void ensureCapacity(int i) {
        // To grow, the buffer is copied into a new array sized by MathUtils.atLeast of the request
        // and twice the old UByteArray.k value.
        if (UByteArray.k(this.buffer) < i) {
            byte[] bytes = this.buffer;
            byte[] copyOf = Arrays.copyOf(bytes, MathUtils.atLeast(i, UByteArray.k(bytes) * 2));
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            this.buffer = UByteArray.c(copyOf);
        }
    }

    @Override
    public int getCapacity() {
        return this.size;
    }

    public final void writeByte(byte b) {
        ensureCapacity$default(this, 0, 1, null);
        byte[] bytes = this.buffer;
        // The position is read before size is bumped, so the byte lands at the old size; with size
        // 3 it is written at index 3 and size becomes 4.
        int position = getCapacity();
        this.size = position + 1;
        UByteArray.o(bytes, position, b);
    }

    public byte[] toByteArray() {
        byte[] copyOf = Arrays.copyOf(this.buffer, getCapacity());
        Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
        return UByteArray.c(copyOf);
    }
}
