/*
 * Wraps a Workspace by passing it unchanged to WorkspaceEntry2's constructor.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;

public class WorkspaceItem extends WorkspaceEntry2 {
    public WorkspaceItem(Workspace workspace) {
        super(workspace);
    }
}
