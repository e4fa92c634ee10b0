/*
 * Glide cache key that wraps one non-null object. In-memory lookups compare and hash the wrapped
 * object, while the disk key digests its string form.
 */
package unnamed;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class ObjectCacheKey implements Key {
    public final Object object;

    public ObjectCacheKey(Object object) {
        // A null object throws here, so object is never null in the other methods.
        this.object = Preconditions.checkNotNull(object);
    }

    /**
     * Digests toString in charset Key.CHARSET, while equals uses equals, so equal objects must give
     * equal strings.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        digest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Only another ObjectCacheKey can be equal. A bare object equal to the wrapped one is not.
        if (o instanceof ObjectCacheKey) {
            ObjectCacheKey other = (ObjectCacheKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
