/*
 * Mutable holder for one object of any type, which may be null, read and replaced through a getter
 * and a setter.
 */
package unnamed;

public class ValueHolder {

    public Object value;

    public ValueHolder(Object val) {
        this.value = val;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
