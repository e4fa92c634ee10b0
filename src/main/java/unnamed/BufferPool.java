/*
 * Holds one shared FixedCapacityPool, built with 128, whose newInstance makes fresh 4096-byte
 * arrays; getPool returns that same instance.
 */
package unnamed;

public abstract class BufferPool {
    public static final BufferPool3 pool = new FixedCapacityPool(128) {
        @Override
        public byte[] newInstance() {
            return new byte[4096];
        }
    };

    public static final BufferPool3 getPool() {
        return pool;
    }
}
