/*
 * Mutable holder pairing a string key with a long timestamp; it does not override equals or
 * hashCode, so two instances compare by identity.
 */
package unnamed;

public
class TimestampedKey {

    public String key;
    
    public long timestamp;

    public
    TimestampedKey(String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    public
    long getTimestamp() {
        return timestamp;
    }

    public
    String getKey() {
        return key;
    }

    public
    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public
    void setKey(String key) {
        this.key = key;
    }
}
