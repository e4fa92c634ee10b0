package unnamed;

/**
 * One custom property of the user to store on the exchange: its name and its value.
 */
public final class CustomPropertyInput {
    public final String property;
    public final String value;

    public CustomPropertyInput(String property, String value) {
        this.property = property;
        this.value = value;
    }

    public String getProperty() {
        return property;
    }

    public String getValue() {
        return value;
    }
}
