/*
 * Base item with a mutable integer code, a label and an enabled flag.
 */
package unnamed;

public abstract class LabeledItem {

    public int code;
    public String label;
    /**
     * The constructor does not set this, so new items start disabled until setEnabled(true) is
     * called.
     */
    public boolean enabled;

    public LabeledItem(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
