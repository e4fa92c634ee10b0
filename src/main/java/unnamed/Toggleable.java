package unnamed;

/**
 * Single on/off flag: g writes it and l reads it.
 */
public interface Toggleable {
    boolean l();
    void g(boolean enabled);
}
