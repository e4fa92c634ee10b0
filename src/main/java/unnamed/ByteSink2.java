package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * A closeable, flushable byte sink that carries its own timeout.
 */
public interface ByteSink2 extends Closeable, Flushable {
    void write(Buffer2 source, long byteCount);

    void flush();

    StreamTimeout timeout();

    void close();
}
