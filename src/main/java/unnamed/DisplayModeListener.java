/*
 * Callback that receives a workspace display mode when it changes.
 */
package unnamed;

import com.veldefen.core.data.model.Workspace;

public interface DisplayModeListener {
    void onDisplayModeChanged(Workspace.DisplayMode mode);
}
