/*
 * Write sink taking a Buffer3 and a byte count, flushable and closeable.
 */
package unnamed;

import java.io.Flushable;

public interface FlushableWriter extends AutoCloseable, Flushable {
        void write(Buffer3 source, long byteCount);
    }
