package unnamed;

/**
 * What an Anchor is relative to.
 */
public interface AnchorTarget {
}
