/*
 * Holds a named Boolean for an alert function; getValue returns it as given, null included.
 */
package unnamed;

/**
 * Yes/no parameter of an alert function.
 */
public class BooleanParameter extends NamedParameter {
    public final Boolean value;

    public BooleanParameter(String name, Boolean value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
