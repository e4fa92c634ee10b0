package unnamed;

/**
 * Numeric parameter of an alert function (index, period): its value and, in a function's
 * definition, the bounds the value may take.
 */
public class FunctionParameter extends NamedParameter {
    public final Number value;
    public final Number minValue;
    public final Number maxValue;

    public FunctionParameter(String name, Number value) {
        this(name, value, null, null);
    }

    public FunctionParameter(String name, Number value, Number minValue, Number maxValue) {
        super(name);
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public Object getValue() {
        return value;
    }

    public Number getMinValue() {
        return minValue;
    }

    public Number getMaxValue() {
        return maxValue;
    }
}
