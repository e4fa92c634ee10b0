/*
 * Pairs a workspace with a watchlist menu and an optional display label. It also holds a mutable
 * enabled flag, which starts false and is the only field that can change after construction.
 */
package unnamed;

import com.veldefen.core.config.user.workspace.WorkspaceItem;

public class WorkspaceEntry {
    public final WorkspaceItem workspace;
    public final WatchlistMenu settings;
    public final String label;
    public boolean enabled;

    public WorkspaceEntry(String label, WorkspaceItem workspace, WatchlistMenu watchlistTab) {
        this.label = label;
        this.workspace = workspace;
        this.settings = watchlistTab;
    }

    public String getLabel() {
        // A null label falls back to the workspace's name, so workspace must be non-null whenever
        // label is null, or this call throws NullPointerException.
        return label == null ? workspace.getName() : label;
    }

    public WatchlistMenu getSettings() {
        return settings;
    }

    public WorkspaceItem getWorkspace() {
        return workspace;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
