/*
 * Holds a value range's lower bound, upper bound and default in final fields set once, returned
 * unchanged by the ValueRange getters.
 */
package unnamed;

public abstract class AbstractRange implements ValueRange {
    public final Object min;
    public final Object max;
    public final Object value;
    public AbstractRange(Object domainMin, Object domainMax, Object defaultValue) {
        // Any null argument throws before fields are set, so no getter returns null.
        if(domainMin == null || domainMax == null || defaultValue == null) {
            throw new IllegalArgumentException("Incorect domain range values");
        }
        this.min = domainMin;
        this.max = domainMax;
        this.value = defaultValue;
    }

    @Override
    public  Object getMin() {
        return min;
    }
    
    @Override
    public Object getMax() {
        return max;
    }
    
    @Override
    public Object getDefault() {
        return value;
    }
}
