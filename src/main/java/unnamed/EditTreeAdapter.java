package unnamed;

import android.app.Activity;
import android.widget.AbsListView;

import com.veldefen.ui.views.editableTreeView.TreeStateManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tree adapter of an editor list: the user ticks rows, and the tree state tells which ids are
 * ticked and which row the last search went to.
 */
public abstract class EditTreeAdapter extends TreeAdapterBase {
    public final TreeState treeState = new TreeState();

    /** The row a search found; the list scrolls to it. */
    public Object focusId;

    public EditTreeAdapter(Activity activity, TreeStateManager manager, int levelCount, Object root) {
        super(activity, manager, levelCount, root);
    }

    public final TreeState getTreeState() {
        return treeState;
    }

    /** The state of the tree as the editor reads it. */
    public final class TreeState {

        public void attachTo(AbsListView listView) {
            getStateManager().attachListView(listView);
        }

        /** The node of id, or null when the tree does not hold it. */
        public TreeNodeInfo findNode(Object id) {
            return getStateManager().isInTree(id) ? getStateManager().getNodeInfo(id) : null;
        }

        /** The ticked ids, in tree order. */
        public List getSelectedIds() {
            List ids = new ArrayList();
            Iterator it = getStateManager().getAllNodes().iterator();
            while (it.hasNext()) {
                Object id = it.next();
                if (getStateManager().getNodeInfo(id).isSelected()) {
                    ids.add(id);
                }
            }
            return ids;
        }

        /** The shown position of the row the last search found, -1 if none. */
        public int getSelectedPosition() {
            return focusId == null ? -1 : getStateManager().getNodeList().indexOf(focusId);
        }
    }
}
