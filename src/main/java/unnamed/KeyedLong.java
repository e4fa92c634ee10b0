/*
 * Holds an immutable pair of a string key and a long value.
 */
package unnamed;

public final class KeyedLong {

    public final String key;
    public final long value;


    public KeyedLong(String key, long value) {
        this.key = key;
        this.value = value;
    }

}
