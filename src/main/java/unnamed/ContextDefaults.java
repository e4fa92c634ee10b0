package unnamed;

/**
 * The default values of a configuration, created on first use.
 */
public class ContextDefaults {
}
