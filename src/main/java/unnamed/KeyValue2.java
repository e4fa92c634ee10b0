/*
 * Holds a mutable string key and value pair; both setters return the same object, so calls can be
 * chained.
 */
package unnamed;

public class KeyValue2 {
    public String key;
    public String value;

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public KeyValue2 setValue(String value) {
        this.value = value;
        return this;
    }

    public KeyValue2 setKey(String key) {
        this.key = key;
        return this;
    }
}
