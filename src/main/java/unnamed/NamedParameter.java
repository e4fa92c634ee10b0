package unnamed;

/**
 * Parameter of an alert operand, known by its name.
 */
public class NamedParameter {
    public final String name;

    public NamedParameter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
