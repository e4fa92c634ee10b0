package unnamed;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

public final class n33 implements Key {
    public final Object b;

    public n33(Object object) {
        b = Preconditions.checkNotNull(object);
    }

    /**
     * Digests toString in charset Key.CHARSET, while equals uses equals, so equal objects must give
     * equal strings.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        digest.update(b.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof n33) {
            n33 other = (n33) o;
            return b.equals(other.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + b + "}";
    }
}
