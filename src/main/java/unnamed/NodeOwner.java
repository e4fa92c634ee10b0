package unnamed;

/**
 * What owns an IndexedNode.
 */
public interface NodeOwner {
}
