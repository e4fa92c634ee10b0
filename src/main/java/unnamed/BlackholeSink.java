/*
 * Acts as an okio-style sink that throws away everything written to it; closing and flushing do
 * nothing, and it never times out.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Timeout;

public final class BlackholeSink implements ByteSink2 {
    @Override // unnamed.ByteSink2
    public void close() {
    }

    @Override // unnamed.ByteSink2
    public void flush() {
    }

    @Override // unnamed.ByteSink2
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override // unnamed.ByteSink2
    public void write(Buffer source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Skipping consumes byteCount bytes from the source buffer without copying them anywhere.
        source.skip(byteCount);
    }
}
