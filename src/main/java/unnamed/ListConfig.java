package unnamed;

/**
 * The configuration a list adapter is built with.
 */
public interface ListConfig {
}
