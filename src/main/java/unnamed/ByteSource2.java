/*
 * Declares a closeable source whose read takes a Buffer3 and a byte count and returns a long.
 */
package unnamed;

public interface ByteSource2 extends AutoCloseable {
    @Override
    void close();

    long read(Buffer3 buffer, long byteCount);
}
