/*
 * Immutable description of one node in a tree: its id and level, plus flags for children,
 * visibility, expansion and selection, all set once in the constructor.
 */
package unnamed;

public class TreeNodeInfo {

   /**
    * Any object may serve as the id; no null check is made.
    */
   public final Object id;

   public final int level;

   public final boolean withChildren;

   /**
    * This flag has no getter and is read through the public field.
    */
   public final boolean visible;

   public final boolean expanded;

   public final boolean selected;

   public TreeNodeInfo(Object id, int level, boolean withChildren, boolean visible, boolean expanded, boolean selected) {
      this.id = id;
      this.level = level;
      this.withChildren = withChildren;
      this.visible = visible;
      this.expanded = expanded;
      this.selected = selected;
   }

   public Object getId() {
      return this.id;
   }

   public int getLevel() {
      return this.level;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public boolean isWithChildren() {
      return this.withChildren;
   }

   /**
    * The text includes visible but leaves out selected.
    */
   public String toString() {
      return "TreeNodeInfo [id=" + this.id + ", level=" + this.level + ", withChildren=" + this.withChildren + ", visible=" + this.visible + ", expanded=" + this.expanded + "]";
   }
}
