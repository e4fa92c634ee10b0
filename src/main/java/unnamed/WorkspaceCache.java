package unnamed;

import com.veldefen.core.data.model.Workspace;

import java.util.HashMap;
import java.util.Map;

/**
 * Workspaces kept by id for reuse. An entry that no longer matches what was edited is dropped, so
 * the next use loads it again.
 */
public class WorkspaceCache {
    public final Map<Integer, Workspace> entries = new HashMap<Integer, Workspace>();

    public synchronized void invalidate(int id) {
        entries.remove(id);
    }
}
