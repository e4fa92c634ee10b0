package unnamed;

/**
 * Single on/off flag: setEnabled writes it and isEnabled reads it.
 */
public interface Toggleable {
    boolean isEnabled();
    void setEnabled(boolean enabled);
}
