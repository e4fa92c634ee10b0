package unnamed;

/**
 * A deposit property as a name and its value (ModelMappingKt.toModel makes it from a payment
 * route's fiat deposit property).
 */
public final class PropertyValue {
    public final String name;
    public final String value;

    public PropertyValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
