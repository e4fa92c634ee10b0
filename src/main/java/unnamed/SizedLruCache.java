/*
 * A size-bounded cache of Resource values keyed by DigestUpdatable that also serves the
 * TransportCallbacks hooks. intercept stores an entry, createRequest removes one, setPriority
 * shrinks or closes the cache, and entryRemoved reports to a single listener.
 */
package unnamed;

public class SizedLruCache extends SizeLimitedCache<DigestUpdatable, Resource> implements TransportCallbacks {
    public TransportCallbacks.ResponseCallback listener;

    public SizedLruCache(long mMaxSize) {
        super(mMaxSize);
    }

    @Override
    public void setPriority(int priority) {
        // A priority of 40 or more closes the cache, 20 to 39 or exactly 15 halves it (a limit of
        // 100 trims to 50), and any other value leaves it alone.
        if (priority >= 40) {
            close();
        } else if (priority >= 20 || priority == 15) {
            // Moderate pressure: keep only half of the allowed size
            trimToSize(getMaxSize() / 2);
        }
    }

    @Override
    public Resource intercept(DigestUpdatable key, Resource entry) {
        return super.put(key, entry);
    }

    @Override
    public void setListener(TransportCallbacks.ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public Resource createRequest(DigestUpdatable key) {
        return super.remove(key);
    }

    @Override
    public int sizeOf(Resource entry) {
        return entrySize(entry);
    }

    @Override
    public void entryRemoved(DigestUpdatable key, Resource entry) {
        notifyListener(key, entry);
    }

    public int entrySize(final Resource entry) {
        // A null entry falls back to the superclass sizing, and any other entry reports its own
        // size.
        return entry == null ? super.sizeOf(null) : entry.getSize();
    }

    public void notifyListener(DigestUpdatable key, Resource entry) {
        // Nothing is reported when there is no listener or the entry is null, and the key is not
        // used.
        if (null != listener) {
            if (null != entry) {
                listener.onResult(entry);
            }
        }
    }
}
