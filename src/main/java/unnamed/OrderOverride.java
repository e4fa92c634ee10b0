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
            // Reads the field directly, since getOverrideValue unboxes and would throw
            // NullPointerException when the other override also has no value.
            overrideValue = override.overrideValue;
        }

        super.fillDefaults(override);
    }
}
