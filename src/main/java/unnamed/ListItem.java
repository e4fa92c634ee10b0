package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

/**
 * One instrument row of the editable quote trees: its kind, shown name, key and the workspace
 * item it stands for (null for rows that only carry an id).
 */
public class ListItem {
    public final int type;
    public final String name;
    public final String key;
    public final WorkspaceItem workspaceItem;

    public ListItem(int type, String name, String key, WorkspaceItem workspaceItem) {
        this.type = type;
        this.name = name;
        this.key = key;
        this.workspaceItem = workspaceItem;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public WorkspaceItem getWorkspaceItem() {
        return workspaceItem;
    }

    /** Rows sort by their shown name. */
    public String getSortKey() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
