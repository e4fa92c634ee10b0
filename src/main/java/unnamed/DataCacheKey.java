/*
 * Composite cache key made of two digest-updatable parts. It feeds both parts into a message
 * digest, the source before the signature, and bases equality and hashing on both parts.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements DigestUpdatable {

    public final DigestUpdatable sourceKey;
    public final DigestUpdatable SIGNATURE;

    public DataCacheKey(DigestUpdatable sourceKey, DigestUpdatable SIGNATURE) {
        this.sourceKey = sourceKey;
        this.SIGNATURE = SIGNATURE;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        sourceKey.updateDigest(messageDigest);
        SIGNATURE.updateDigest(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        // Any other type, or null, gives false. equals and hashCode are called on both parts, so
        // neither part may be null.
        if (o instanceof DataCacheKey) {
            DataCacheKey other = (DataCacheKey) o;
            return sourceKey.equals(other.sourceKey) && SIGNATURE.equals(other.SIGNATURE);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = sourceKey.hashCode();
        result = 31 * result + SIGNATURE.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" +
                "sourceKey=" + sourceKey +
                ", signature=" + SIGNATURE +
                '}';
    }
}
