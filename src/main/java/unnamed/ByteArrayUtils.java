package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ByteArrayUtils {
    // Reads into buffer[offset, offset + length); end of input (-1) is reported as 0 bytes.
    public static final int readAvailable(ByteSource source, byte[] buffer, int offset, int length) {
        int count;
        Intrinsics.checkNotNullParameter(source, "<this>");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        count = source.read(buffer, offset, length + offset);
        // A result of 0 can mean either end of input or nothing read.
        return count == -1 ? 0 : count;
    }
}
