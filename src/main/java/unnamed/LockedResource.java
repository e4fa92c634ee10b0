/*
 * Wraps a Resource so that a recycle request waits while the wrapper is locked. obtain takes a
 * wrapper from POOL and locks it. recycle either frees the wrapped resource at once or, while
 * locked, only marks it; unlock then completes the pending recycle, and the wrapper goes back to
 * the pool.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;

import androidx.core.util.Pools;

public final class LockedResource implements Resource, FactoryPools.Poolable {
    public static final Pools.Pool POOL = FactoryPools.d(20, new FactoryPools.Factory() {
        @Override
        public LockedResource create() {
            return new LockedResource();
        }
    });
    public final ReleaseGuard stateVerifier = ReleaseGuard.create();
    public Resource wrapped;
    public boolean isLocked;
    public boolean isRecycled;

    public static LockedResource obtain(Resource resource) {
        LockedResource result = (LockedResource)Preconditions.checkNotNull(POOL.acquire());
        result.init(resource);
        return result;
    }

    /**
     * Resets both flags, since a pooled instance arrives with the state of its previous use.
     */
    public final void init(Resource resource) {
        this.isRecycled = false;
        this.isLocked = true;
        this.wrapped = resource;
    }

    @Override
    public Class a() {
        return this.wrapped.a();
    }

    @Override
    public Object get() {
        return this.wrapped.get();
    }

    @Override
    public int getSize() {
        return this.wrapped.getSize();
    }

    @Override
    public synchronized void recycle() {
        this.stateVerifier.throwIfReleased();
        this.isRecycled = true;
        // Example: recycle while locked only sets isRecycled; a later unlock clears isLocked and
        // calls recycle again, which now frees the wrapped resource and pools the wrapper.
        if (!this.isLocked) {
            this.wrapped.recycle();
            this.reset();
        }
    }

    public synchronized void unlock() {
        this.stateVerifier.throwIfReleased();
        if (!this.isLocked) {
            // A second unlock is an error rather than a no-op.
            throw new IllegalStateException("Already unlocked");
        } else {
            this.isLocked = false;
            if (this.isRecycled) {
                this.recycle();
            }
        }
    }

    /**
     * Drops the reference before pooling so that a pooled wrapper holds no resource.
     */
    private void reset() {
        this.wrapped = null;
        POOL.release(this);
    }

    @Override
    public ReleaseGuard d() {
        return this.stateVerifier;
    }
}
