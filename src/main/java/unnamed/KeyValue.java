/*
 * Holds a mutable int key paired with an arbitrary object value.
 */
package unnamed;

public class KeyValue {

    public int key;
    public Object value;

    public KeyValue(int k, Object v) {
        key = k;
        value = v;
    }

    public int getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
