package unnamed;

/**
 * Parameter of an alert operand, known by its name.
 */
public abstract class NamedParameter {
    public final String name;

    public NamedParameter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Object getValue();

    /** The value as a function's description shows it. */
    public String getLabel() {
        return String.valueOf(getValue());
    }
}
