package unnamed;

/**
 * The second source of a DualSource.
 */
public interface SecondarySource {
}
