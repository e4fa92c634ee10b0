package unnamed;

import java.util.Arrays;

/**
 * Domain of a parameter that takes one of a fixed set of values, such as a choice of averaging
 * algorithm. Its value type is the element type of the array it is built from.
 */
public class DomainSet implements ValueRange {
    private final Object[] values;

    public DomainSet(Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Incorect domain set values");
        }
        this.values = values;
    }

    public Object[] getValues() {
        return values;
    }

    public Class getValueType() {
        return values.getClass().getComponentType();
    }

    @Override
    public Class getType() {
        return getValueType();
    }

    @Override
    public Object getMin() {
        return values[0];
    }

    @Override
    public Object getMax() {
        return values[values.length - 1];
    }

    @Override
    public Object getDefault() {
        return values[0];
    }

    @Override
    public boolean isInRange(Object value) {
        for (Object v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "DomainSet [values=" + Arrays.toString(values) + "]";
    }
}
