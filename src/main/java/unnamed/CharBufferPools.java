/*
 * Creates one shared pool of 2048-char buffers when the class loads. With direct allocation on,
 * each borrow gets a new array; otherwise a BoundedPool built with 4096 creates arrays on demand.
 */
package unnamed;

public abstract class CharBufferPools {
    public static final ObjectPool charBufferPool;

    static {
        ObjectPool object = PoolSettings.useDirectAllocation() ? new DirectAllocationPool() {
            @Override
            public char[] borrow() {
                return new char[2048];
            }
        } : new BoundedPool(4096) {
            @Override
            public char[] createInstance() {
                return new char[2048];
            }
        };
        charBufferPool = object;
    }

    public static final ObjectPool getCharBufferPool() {
        return charBufferPool;
    }
}
