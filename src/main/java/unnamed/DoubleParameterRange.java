/*
 * Holds a real parameter domain as boxed Double bounds and step: getDefault returns min, getStep
 * exposes the step, and isInRange tests only the closed interval between min and max.
 */
package unnamed;

/**
 * Domain of a real study parameter: min to max, both included, moved in steps of step.
 */
public class DoubleParameterRange implements ValueRange {
    private final Double min;
    private final Double max;
    private final Double step;

    public DoubleParameterRange(Double min, Double max, Double step) {
        // All three values are required, so the unboxing in isInRange cannot meet a null bound.
        if (min == null || max == null || step == null) {
            throw new IllegalArgumentException("Incorect domain range values");
        }
        this.min = min;
        this.max = max;
        this.step = step;
    }

    @Override
    public Class getType() {
        return Double.class;
    }

    @Override
    public Object getMin() {
        return min;
    }

    @Override
    public Object getMax() {
        return max;
    }

    @Override
    public Object getDefault() {
        return min;
    }

    public Double getStep() {
        return step;
    }

    @Override
    public boolean isInRange(Object value) {
        // Only a boxed Double passes, so an Integer 5 is out of range even when min is 0 and max
        // is 10.
        if (!(value instanceof Double)) {
            return false;
        }
        double v = (Double) value;
        // The step is not consulted: with min 0, max 1 and step 0.1, the value 0.15 still passes.
        // NaN fails both comparisons.
        return v >= min && v <= max;
    }

    @Override
    public String toString() {
        return "DoubleParameterRange [min=" + min + ", max=" + max + ", step=" + step + "]";
    }
}
