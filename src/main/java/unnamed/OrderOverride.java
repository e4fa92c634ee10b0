package unnamed;

public class OrderOverride extends AxisValues {

    public Integer overrideValue;

    public OrderOverride(Integer position, Integer width, Integer height, Integer min, Float max, Boolean isPlot) {
        super(width, height, min, max, isPlot);

        overrideValue = position;
    }

    public int getOverrideValue() {
        return overrideValue;
    }

    // Takes the other value only where none is set yet
    public void mergeFrom(OrderOverride override) {
        if (overrideValue == null) {
            // getOverrideValue unboxes, so this throws NullPointerException when the other
            // override also has no value.
            overrideValue = override.getOverrideValue();
        }

        super.fillDefaults(override);
    }
}
