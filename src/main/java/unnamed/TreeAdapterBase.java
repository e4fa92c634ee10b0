package unnamed;

import android.app.Activity;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.veldefen.ui.views.editableTreeView.InMemoryTreeNode;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeStateManager;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;

import java.util.HashMap;

/**
 * Adapter of a tree list: the rows are the visible nodes of the state manager, in order. Subclasses
 * create a row (createView) and fill it (bindView); the base indents it, sizes it and colours it,
 * and a click on a node with children expands or collapses it.
 */
public abstract class TreeAdapterBase extends BaseAdapter {
    public final Activity activity;
    public final TreeStateManager manager;
    public final int levelCount;
    public final Object root;
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public TreeAdapterBase(Activity activity, TreeStateManager manager, int levelCount, Object root) {
        this.activity = activity;
        this.manager = manager;
        this.levelCount = levelCount;
        this.root = root;
        manager.registerDataSetObserver(observer);
    }

    public abstract View createView(TreeNodeInfo info);

    public abstract View bindView(View view, TreeNodeInfo info);

    /** Takes the node out of the tree; a subclass that can do so overrides it. */
    public void remove(Object node) {
    }

    public final Activity getActivity() {
        return activity;
    }

    public final TreeStateManager getStateManager() {
        return manager;
    }

    public final Object getRoot() {
        return root;
    }

    public final int getLevelCount() {
        return levelCount;
    }

    /** Row height in pixels; -1 leaves it to the row's layout. */
    public int getItemHeight(TreeNodeInfo info) {
        return -1;
    }

    public int getItemIndent(TreeNodeInfo info) {
        return 40 * info.getLevel();
    }

    /** Transparent: the row shows the list's background unless a subclass colours it. */
    public int getBackgroundColor(TreeNodeInfo info) {
        return Color.TRANSPARENT;
    }

    /** What a subclass keeps across the expansion change of node; null keeps nothing. */
    public HashMap getNodeState(InMemoryTreeNode node, boolean willBeExpanded) {
        return null;
    }

    public void restoreState(HashMap state) {
    }

    public void selectItem(Object item) {
        manager.setSelectedNode(item);
        refresh();
    }

    public final void setSelectedIndex(int index) {
        if (index >= 0 && index < getCount()) {
            selectItem(getItem(index));
        }
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    /** Expands or collapses the node of the row; a node without children is selected. */
    public void handleItemClick(int position) {
        Object id = getItem(position);
        TreeNodeInfo info = manager.getNodeInfo(id);
        if (!info.isWithChildren()) {
            selectItem(id);
            return;
        }
        HashMap state = manager instanceof InMemoryTreeStateManager
                ? getNodeState(((InMemoryTreeStateManager) manager).getNode(id), !info.isExpanded()) : null;
        if (info.isExpanded()) {
            manager.collapseChildren(id);
        } else {
            manager.expandDirectChildren(id);
        }
        if (state != null) {
            restoreState(state);
        }
    }

    public final void attachTo(AbsListView listView) {
        manager.attachListView(listView);
        listView.setAdapter(this);
    }

    @Override
    public int getCount() {
        return manager.getVisibleCount();
    }

    @Override
    public Object getItem(int position) {
        return manager.getNodeList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNodeInfo info = manager.getNodeInfo(getItem(position));
        View view = bindView(convertView == null ? createView(info) : convertView, info);
        view.setPadding(getItemIndent(info), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        view.setBackgroundColor(getBackgroundColor(info));
        int height = getItemHeight(info);
        if (height > 0) {
            view.setMinimumHeight(height);
        }
        return view;
    }
}
