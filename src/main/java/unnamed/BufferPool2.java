/*
 * Holds one shared SizedBufferPool that getPool returns to every caller.
 */
package unnamed;

public abstract class BufferPool2 {
    public static final BufferPool3 POOL = new SizedBufferPool(2048, 4098);

    public static final BufferPool3 getPool() {
        return POOL;
    }
}
