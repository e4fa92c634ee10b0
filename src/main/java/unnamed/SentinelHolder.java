/*
 * Holds one shared Object, returned by getLock, to synchronize on.
 */
package unnamed;

public abstract class SentinelHolder {
    public static final Object LOCK = new Object();

    public static final Object getLock() {
        return LOCK;
    }
}
