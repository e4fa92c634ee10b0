package unnamed;

import android.content.Context;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;

/**
 * Reads a quote list's stored items back: what Workspace.saveItems kept in its definition, which
 * the configuration brings back on load.
 */
public final class WorkspaceLoader {
    private WorkspaceLoader() {
    }

    /** Gives the workspace a new item collection holding its definition's stored items; empty when none are stored. */
    public static void load(Context context, Workspace workspace, UserAccount account, Countable ids, String accountId,
            AbstractShortMapper fieldMapper) {
        WorkspaceItems stored = workspace.getBasic().savedItems;
        WorkspaceItems items = new WorkspaceItems();
        items.addItems(0, stored.primary);
        items.addSecondaryItems(0, stored.secondary);
        for (WorkspaceItem item : stored.custom) {
            items.addCustomItem(item);
        }
        workspace.setItems(items);
    }
}
