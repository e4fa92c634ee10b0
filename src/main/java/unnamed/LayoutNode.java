package unnamed;

/**
 * The parent a LayoutState belongs to.
 */
public class LayoutNode {
}
