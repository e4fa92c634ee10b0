/*
 * Declares a named node that knows its parent and level.
 */
package unnamed;

public interface HierarchyNode {
    public String getName();
    public HierarchyNode getParent();
    public int getLevel();
}
