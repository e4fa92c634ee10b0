package unnamed;

/**
 * A condition's code (C1, C2, ...) in an alert expression.
 */
public class CodeTerm extends NamedValue2 {

    public CodeTerm(String code) {
        super(code);
    }
}
