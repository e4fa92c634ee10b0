package unnamed;

/**
 * One custom property of the user to store on the exchange, by name.
 */
public final class CustomPropertyInput {
    public final String property;

    public CustomPropertyInput(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }
}
