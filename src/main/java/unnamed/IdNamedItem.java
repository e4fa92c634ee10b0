/*
 * Mutable descriptor for an item with a fixed short id and name, plus display attributes set after
 * construction. The label starts empty, and sortOrder and maxLength start at -1 rather than 0. The
 * other fields keep Java defaults, so a new item is neither enabled nor visible until set.
 */
package unnamed;

public class IdNamedItem {
    public final short id;
    public final String name;
    public int maxLength;
    public boolean enabled;
    public String label;
    public boolean visible;
    public int priority;
    public int sortOrder;
    public int width2;

    public IdNamedItem(short id, String name) {
        this.id = id;
        this.name = name;
        this.label = "";
        sortOrder = -1;
        maxLength = -1;
    }

    /**
     * Width is stored in width2; getWidth and setWidth are its only accessors here.
     */
    public int getWidth() {
        return width2;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getPriority() {
        return priority;
    }

    public short getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setWidth(int width) {
        width2 = width;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * getClass().getSimpleName() gives the runtime class, so subclasses print their own name; only
     * id and name are shown. The method is final, so subclasses cannot change it.
     */
    public final String toString() {
        return getClass().getSimpleName() + "[id=" + id + ", name=" + name + ']';
    }
}
