/*
 * Returns a new ThreadLocal whose value is null in each thread until set.
 */
package unnamed;

public abstract class ThreadLocalFactory {
    public static final <T> ThreadLocal<T> newThreadLocal(NamedThreadFactory $this$newThreadLocal) {
        return new ThreadLocal<>();
    }
}
