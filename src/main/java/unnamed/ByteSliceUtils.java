/*
 * Null-checked helpers over a ByteSlice, read through its backing bytes starting at getOffset and
 * bounded by size.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ByteSliceUtils {
    public static final boolean isEmpty(ByteSlice byteSlice) {
        Intrinsics.checkNotNullParameter(byteSlice, "<this>");
        return byteSlice.size() == 0;
    }

    public static final int indexOf(ByteSlice byteSlice, byte b, int i, int i2) {
        Intrinsics.checkNotNullParameter(byteSlice, "<this>");
        // The start must lie inside the slice, so an empty slice always throws, while the end may
        // equal size. A match returns its index relative to the offset, e.g. 2, not offset + 2.
        if (i < 0 || i >= byteSlice.size()) {
            throw new IllegalArgumentException(String.valueOf(i).toString());
        }
        if (i > i2 || i2 > byteSlice.size()) {
            throw new IllegalArgumentException(String.valueOf(i2).toString());
        }
        int offset = byteSlice.getOffset();
        byte[] bytes = byteSlice.getBytes(true);
        while (i < i2) {
            if (bytes[offset + i] == b) {
                return i;
            }
            i++;
        }
        return -1;
    }
}
