/*
 * Immutable holder pairing an integer code with a text label, both fixed at construction.
 */
package unnamed;

public class CodeLabel {

    private final int code;
    private final String label;

    public CodeLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
