package unnamed;

/**
 * The value a ConfigBase holds; ConfigBase compares and hashes by it.
 */
public class ConfigData {
}
