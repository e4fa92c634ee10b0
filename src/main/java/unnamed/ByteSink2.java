/*
 * Declares a closeable, flushable sink that writes byte counts from an okio Buffer under a
 * Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import okio.Buffer;
import okio.Timeout;

public interface ByteSink2 extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    void flush();

    Timeout timeout();

    void close();
}
