/*
 * Builds object pools that create instances on demand and reset them when they are handed back.
 * FactoryPool wraps a delegate Pool. Acquire takes an instance from the delegate or, when the
 * delegate is empty, from the Factory. Release runs the Resetter and then returns the instance to
 * the delegate. Objects implementing Poolable get their ReleaseGuard flag flipped on each acquire
 * and release. The static helpers pair a SynchronizedPool with either the shared no-op resetter
 * or, for lists, a resetter that clears the list.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {

    /**
     * One shared instance serves every element type through the unchecked cast in noOpResetter.
     * That works because reset never touches its argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    public static <T> Pool<T> withDefaultReset(
            Pool<T> pool, Factory<T> factory) {
        return createPool(pool, factory, FactoryPools.<T>noOpResetter());
    }

    public static <T> Pool<T> createPool(
            Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    public static <T> Resetter<T> noOpResetter() {
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public static <T> Pool<T> createSynchronizedPool(
            int size, Factory<T> factory) {
        return withDefaultReset(new SynchronizedPool<T>(size), factory);
    }

    public static Pool<List<Object>> createDefaultPool() {
        // With a capacity of 20, releasing a 21st list while 20 are already pooled is refused by
        // the SynchronizedPool, and that list is dropped.
        return createListPool(/* maxPoolSize= */ 20);
    }

    public static <T> Pool<List<T>> createListPool(int maxPoolSize) {
        return createPool(
                new SynchronizedPool<List<T>>(maxPoolSize),
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<>();
                    }
                },
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Clearing happens before the delegate decides whether to keep the list,
                        // so a later acquire never sees old elements.
                        object.clear();
                    }
                });
    }

    /** Allows tracking whether or not an object is currently pooled or in use. */
    public interface Poolable {
        ReleaseGuard getPoolState();
    }

    /** Allows resetting objects before they are re-used. */
    public interface Resetter<T> {
        void reset(T object);
    }

    public interface Factory<T> {
        T create();
    }

    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> delegate;

        public FactoryPool(
                Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = delegate.acquire();
            // A null result means the delegate is empty, so a new instance is made. Creation is
            // unbounded, and the pool size only caps how many instances are kept for reuse.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // The flag is cleared for both reused and freshly created instances, so any acquired
            // Poolable reads as in use.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setReleased(false);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // The instance is marked released and reset before the delegate sees it. The
            // delegate's answer is returned, so false tells the caller that the instance was not
            // kept.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getPoolState().setReleased(true);
            }
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }
}
