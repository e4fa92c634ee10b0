package unnamed;

/**
 * An entry of a configuration's source list (for example a provider's copyright).
 */
public abstract class SourceEntry {
}
