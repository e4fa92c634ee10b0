package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Data for one menu row: title and subtitle, icon, click listener, check state, nesting level,
 * expansion state and enabled state.
 */
public class MenuItem {

    public Object tag;
    public String subtitle;
    /**
     * Defaults to the shared title resource from LayoutResources.
     */
    public int titleResId = LayoutResources.menuItemTitle;
    public String title;

    /**
     * Fixed at construction. The one- and two-argument constructors make the item non-checkable.
     */
    public final boolean checkable;
    /**
     * The one- and two-argument constructors leave this false.
     */
    public boolean checked;

    public android.view.View.OnClickListener clickListener;
    /**
     * Both index and group start at -1. In this class only the five-argument constructor assigns
     * group, and no method assigns index.
     */
    public int index = -1;
    public int group = -1;

    public int level = 0;

    public Drawable icon = null;
    public String contentDescription;

    /**
     * Shared default row layout taken from ItemLayoutResources.
     */
    public static final int DEFAULT_ITEM_LAYOUT = ItemLayoutResources.defaultItem;

    public boolean expanded = false;
    public boolean enabled = true;

    public MenuItem(String title) {
        this.title = title;
        this.clickListener = null;
        this.checkable = false;
    }

    public MenuItem(String title, android.view.View.OnClickListener clickListener) {
        this.title = title;
        this.clickListener = clickListener;
        this.checkable = false;
    }

    /**
     * Nothing here ties checked to checkable, so an item can be built checked even when checkable
     * is false.
     */
    public MenuItem(String title, android.view.View.OnClickListener clickListener, boolean checkable, boolean checked) {
        this.title = title;
        this.clickListener = clickListener;
        this.checkable = checkable;
        this.checked = checked;
    }

    public MenuItem(String title, android.view.View.OnClickListener clickListener, boolean checkable, boolean checked, int group) {
        this.title = title;
        this.clickListener = clickListener;
        this.checkable = checkable;
        this.checked = checked;
        this.group = group;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * No check against checkable is made, so a non-checkable item can still be marked checked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Read out for the item; its title unless set. */
    public String getContentDescription() {
        return contentDescription != null ? contentDescription : title;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Lists only the title, check state, index and group. The subtitle, tag, icon and level
        // are left out.
        return "MenuItem={[name:" + title +
                ", checked:" + checked +
                ", index:" + index +
                ", group:" + group + "]}";
    }

}
