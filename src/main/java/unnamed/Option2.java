/*
 * Pairs a non-empty string key with a value and an updater that feeds the key's bytes and a value
 * into a MessageDigest. Two options are equal when their keys are, whatever their values or
 * updaters. The key bytes are encoded on first use and then reused by every later update call.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A keyed option with a default value whose key bytes and a value can be written into a
 * {@link MessageDigest}.
 *
 * @param <T> The type of data associated with the option.
 */
public final class Option2<T> {

    public final T value;
    public final String key;
    public final CacheKeyUpdater<T> cacheKeyUpdater;

    /**
     * Being volatile, a thread sees either null or a finished array. Two threads may both encode
     * on first use, which gives arrays with the same content.
     */
    public volatile byte[] keyBytes;


    public static <T> Option2<T> create(String key, T defaultValue,
                                       CacheKeyUpdater<T> cacheKeyUpdater) {
        return new Option2<>(key, defaultValue, cacheKeyUpdater);
    }

    /**
     * Leaves the digest unchanged, so an option built with it adds nothing to a digest.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
            // Do nothing.
        }
    };

    @SuppressWarnings(value = "unchecked")
    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        // The unchecked cast cannot fail in use because this updater never reads the value.
        return (CacheKeyUpdater<T>) EMPTY_UPDATER;
    }

    public static <T> Option2<T> of(String key) {
        return new Option2<T>(key, null, emptyUpdater());
    }

    public static <T> Option2<T> of(String key, T value) {
        return new Option2<T>(key, value, emptyUpdater());
    }

    @SuppressWarnings(value = "unchecked")
    public Option2(String key, T value, CacheKeyUpdater<T> cacheKeyUpdater) {
        // Rejects a null or empty key when the option is built; equals and hashCode rely on key
        // being non-null.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.cacheKeyUpdater = (CacheKeyUpdater<T>) Preconditions.checkNotNull(cacheKeyUpdater);
    }

    public T getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(DigestUpdatable.UTF_8_CHARSET);
        }
        return keyBytes;
    }
    /**
     * Uses the value passed in, not the option's stored default.
     */
    public void update(T value, MessageDigest messageDigest) {
        cacheKeyUpdater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option2<?>) {
            Option2<?> other = (Option2<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }

    /** Writes an option's key bytes and value into a message digest. */
    public interface CacheKeyUpdater<T> {
        void update(
                byte[] keyBytes,
                T value,
                MessageDigest messageDigest);
    }

}
