package unnamed;

/**
 * Options an owner gives when it takes an interest in an instrument; may be null.
 */
public interface InterestOwner {
}
