package unnamed;

import com.veldefen.ui.views.editableTreeView.TreeStateManager;

/**
 * Builds a tree in a TreeStateManager: either node by node in tree order, each at its level, or
 * each under a parent given.
 */
public class TreeHost {
    public final TreeStateManager manager;
    public Object lastAddedId;
    public int lastLevel = -1;

    public TreeHost(TreeStateManager manager) {
        this.manager = manager;
    }

    public void clear() {
        manager.clear();
        lastAddedId = null;
        lastLevel = -1;
    }

    /**
     * Adds the node after the last one added: at a deeper level as its child, otherwise after the
     * last node added at the same level. The first node added sets the top level.
     */
    public synchronized void addNode(Object id, int level) {
        if (lastAddedId == null) {
            manager.addAfterChild(null, id, null);
        } else if (level > lastLevel) {
            manager.addAfterChild(lastAddedId, id, null);
        } else {
            Object parent = manager.getParent(lastAddedId);
            for (int l = lastLevel; l > level && parent != null; l--) {
                parent = manager.getParent(parent);
            }
            manager.addAfterChild(parent, id, null);
        }
        lastAddedId = id;
        lastLevel = level;
    }

    /** Adds the node as the last child of parent (null: at the top level). */
    public synchronized void addNode(Object id, Object parent, int level) {
        manager.addAfterChild(parent, id, null);
        lastAddedId = id;
        lastLevel = level;
    }
}
