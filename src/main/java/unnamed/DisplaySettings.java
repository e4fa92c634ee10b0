package unnamed;

/**
 * The display section of a configuration.
 */
public class DisplaySettings {
}
