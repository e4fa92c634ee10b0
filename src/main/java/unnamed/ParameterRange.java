/*
 * Holds an inclusive integer domain from min to max plus a step size, and reports min as the
 * default and which values fall inside the bounds.
 */
package unnamed;

/**
 * Domain of an integer study parameter: min to max, both included, moved in steps of step.
 */
public class ParameterRange implements ValueRange {
    /**
     * These are boxed, but the constructor rejects null, so isInRange can unbox min and max
     * without a null check.
     */
    private final Integer min;
    private final Integer max;
    private final Integer step;

    public ParameterRange(Integer min, Integer max, Integer step) {
        // Only null is refused; the order of min and max and the sign of step are not checked
        // here.
        if (min == null || max == null || step == null) {
            throw new IllegalArgumentException("Incorect domain range values");
        }
        this.min = min;
        this.max = max;
        this.step = step;
    }

    @Override
    public Class getType() {
        return Integer.class;
    }

    @Override
    public Object getMin() {
        return min;
    }

    @Override
    public Object getMax() {
        return max;
    }

    /**
     * The default is the lower bound, so it is inside the range whenever min is not above max.
     */
    @Override
    public Object getDefault() {
        return min;
    }

    public Integer getStep() {
        return step;
    }

    @Override
    public boolean isInRange(Object value) {
        // Any non-Integer, such as a Long or a Double, is out of range even when its number lies
        // between the bounds.
        if (!(value instanceof Integer)) {
            return false;
        }
        int v = (Integer) value;
        // Only the bounds are tested, not the step: with min 2, max 10 and step 4, the value 5
        // passes.
        return v >= min && v <= max;
    }

    @Override
    public String toString() {
        return "ParameterRange [min=" + min + ", max=" + max + ", step=" + step + "]";
    }
}
