/*
 * Passes a DataBuffer and a ByteBuffer, after null checks on both, to DataBuffers.writeTo.
 */
package unnamed;

import java.nio.ByteBuffer;
import kotlin.jvm.internal.Intrinsics;

public abstract class BufferExtensionsKt {

    public static final void writeTo(DataBuffer buffer, ByteBuffer bb) {

        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(bb, "bb");

        DataBuffers.writeTo(buffer, bb);
    }
}
