package unnamed;

/**
 * The first source of a DualSource.
 */
public interface PrimarySource {
}
