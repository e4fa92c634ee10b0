package com.veldefen.ui.views.editableTabs;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import unnamed.BaseAppController;

/**
 * One tab of the hub. TabManager keeps the list and stores it serialized in the preferences; the
 * hub shows the visible ones, each running the activity its intent names. The id is the workspace
 * or screen the tab stands for and never changes; the name is only what the tab shows.
 */
public class TabItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public final String id;
    /** The group the tab is listed under when the tabs are edited. */
    public String parent;
    public int iconId;
    public final Class activityClass;
    public boolean visible = true;
    /** A locked tab keeps its visibility when the tab order is applied. */
    public final boolean locked;
    public boolean custom;
    public boolean general;

    public TabItem(String name, String parent, String id, int iconId, Class activityClass, boolean visible) {
        this.name = name;
        this.parent = parent;
        this.id = id;
        this.iconId = iconId;
        this.activityClass = activityClass;
        this.visible = visible;
        this.locked = false;
    }

    /** A tab of the hub's own kinds (trade, news, markets, ...): shown until the user hides it. */
    public TabItem(String name, String id, boolean locked) {
        this.name = name;
        this.id = id;
        this.activityClass = null;
        this.visible = true;
        this.locked = locked;
    }

    /**
     * The intent the tab's content runs: its activity, with the tab id under "quoteListCode" as
     * the list and browser screens read it. Null when the tab names no activity.
     */
    public Intent createIntent(BaseAppController session, Context ctx) {
        if (activityClass == null) {
            return null;
        }
        final Intent intent = new Intent(ctx, activityClass);
        intent.putExtra("quoteListCode", id);
        return intent;
    }

    /**
     * Whether the tab has nothing to show for this session; such tabs are dropped from the list.
     */
    public boolean isUnavailable(BaseAppController session) {
        return false;
    }

    /**
     * Tabs of the user's own workspaces are the ones the user added.
     */
    public boolean isUserAdded() {
        return custom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setGroup(String group) {
        this.parent = group;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setGeneral(boolean general) {
        this.general = general;
    }

    /**
     * Tabs are the same when their ids are, so a restored tab and a freshly built one match.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof TabItem && id != null && id.equals(((TabItem) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
