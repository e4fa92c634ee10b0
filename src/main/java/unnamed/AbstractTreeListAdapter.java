/*
 * Base adapter for a tree list whose rows are inflated from one layout holding a title text and an
 * accessory container; subclasses supply only the accessory, through createChildView and
 * bindChildView. createView inflates a row, inserts the accessory and then runs bindView, which
 * styles the title by level, shows a string resource or the raw node name, tags the row with its
 * node and binds the accessory. rebuildTree orders nodes by level and adds them to treeModel,
 * skipping nodes already there, while filterNodes computes the set of nodes a search keeps. Row
 * height and indent come from app settings and the node's level.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.CheckBoxTriState;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeNode;
import com.veldefen.ui.views.editableTreeView.InMemoryTreeStateManager;
import com.veldefen.ui.views.editableTreeView.NodeAlreadyInTreeException;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

abstract public class AbstractTreeListAdapter extends TreeAdapterBase {
    /**
     * Receives every node added by rebuildTree and addNodeSafely, and is emptied by resetItems.
     */
    public TreeHost treeModel;
    /**
     * The level-ordered node list from the last rebuildTree call; resetItems replaces it with an
     * empty list, and it stays null until one of them runs.
     */
    public List items;
    public Activity activity;
    /**
     * The same manager as getStateManager(), kept with its concrete type so the lookups below
     * (getAllNodes, getParent, getNode) need no cast at each call.
     */
    public InMemoryTreeStateManager stateManager;
    /**
     * Optional; when set, it is told index 2 after every notifyDataSetChanged.
     */
    public OnIndexSelectedListener changeListener;

    public AbstractTreeListAdapter(Activity activity, TreeStateManager
            manager, int levelBase,
                                   HierarchyNode root, TreeHost treeModel) {
        super(activity, manager, levelBase, root);
        this.treeModel = treeModel;
        // Requires the base class's state manager to be an InMemoryTreeStateManager; any other
        // type makes this cast throw ClassCastException.
        this.stateManager = (InMemoryTreeStateManager) getStateManager();
        this.activity = activity;
    }

    abstract public View createChildView(TreeNodeInfo info);

    abstract public void bindChildView(View view, TreeNodeInfo info);

    public static CheckBoxTriState createTriStateCheckBox(Context context) {
        CheckBoxTriState checkBox = new CheckBoxTriState(context);
        // 48 scaled by the density factor and truncated; with density 1.5 the box is 72 by 72
        // pixels, with 2.0 it is 96 by 96.
        int buttonSize = (int) (AbstractBaseApplication.density * 48);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(buttonSize, buttonSize);
        checkBox.setLayoutParams(layoutParams);
        return checkBox;
    }

    @Override
    public final View bindView(View view, TreeNodeInfo info) {
        // The view must be a row built by createView, a ViewGroup holding titleText and
        // accessoryContainer; other views fail the casts or the lookups.
        HierarchyNode node = (HierarchyNode) info.getId();
        View v = view;
        ViewGroup viewGroup = (ViewGroup) v;
        TextView text = (TextView) viewGroup.findViewById(ViewIds.titleText);

        // Level 0 rows get header styling; all deeper levels share item styling.
        if (info.getLevel() == 0) {
            ViewUtils.styleAsHeader(text);
        } else {
            ViewUtils.styleAsItem(text);
        }

        String name = node.getName();
        // A positive result is used as a string resource id, so a name with a matching resource is
        // shown localized; otherwise the name itself is shown.
        int stringId = EditableTabActivity.stringIdFor(name, text.getContext().getPackageName());
        if (stringId > 0) {
            text.setText(stringId);
        } else {
            text.setText(name);
        }
        view.setTag(info.getId());
        ViewGroup accessoryParentView = (ViewGroup) viewGroup.findViewById(ViewIds.accessoryContainer);
        // Rows from createView hold their accessory as the container's first child; this check
        // skips binding when the container is empty.
        if (accessoryParentView.getChildCount() > 0) {
            View accessoryView = accessoryParentView.getChildAt(0);
            bindChildView(accessoryView, info);
        }
        return view;
    }

    /**
     * Returns the nodes whose name contains the given text, together with all their ancestors and the root.
     */
    public Set filterNodes(CharSequence name) {
        // An empty query returns an empty set without the root, unlike any non-empty query, whose
        // result always holds the root.
        if (name.length() == 0) {
            return new HashSet();
        } else {
            // Both sides are lowercased with the default locale, so matching ignores case: "eur"
            // matches a node named "EURUSD".
            name = name.toString().toLowerCase();
            Set marks = new HashSet();
            Iterator iterator = this.stateManager.getAllNodes().iterator();

            while (iterator.hasNext()) {
                HierarchyNode node = (HierarchyNode) iterator.next();
                if (node.getName().toLowerCase().contains(name)) {
                    // Walks up parent links until getParent returns null, so a match three levels
                    // deep adds three ancestors; the set absorbs ancestors shared by several
                    // matches.
                    for (HierarchyNode parent = (HierarchyNode) this.stateManager.getParent(node);
                         parent != null;
                         parent = (HierarchyNode) this.stateManager.getParent(parent)) {
                        marks.add(parent);
                    }
                    marks.add(node);
                }
            }
            // Added even when nothing matched, so a non-empty query that hits nothing returns a
            // one-element set.
            marks.add((HierarchyNode) this.getRoot());
            return marks;
        }
    }

    @Override
    public int getItemHeight(TreeNodeInfo treeNodeInfo) {

        // Level 1 rows use the sub-row height; levels 0, 2 and deeper use the normal row height.
        int base = QuoteNavigator.getAppSettings().getRowHeight();
        if (treeNodeInfo.getLevel() == 1) {
            base = QuoteNavigator.getAppSettings().getSubRowHeight();
        }
        return base;
    }

    @Override
    public HashMap getNodeState(InMemoryTreeNode node,
                                boolean willBeExpanded
    ) {
        // Returns no per-node state, and restoreState below ignores what it receives.
        return null;
    }

    @Override
    public void restoreState(HashMap stored) {
    }

    public void resetItems() {
        // Nodes reappear only when rebuildTree or addNodeSafely adds them again.
        treeModel.clear();
        items = new ArrayList();
    }

    /**
     * Keeps the input order of the matching nodes; for nodes at levels [1, 0, 1] and level 1, the
     * result is the first and third.
     */
    public final List nodesAtLevel(List nodes, int level) {

        List stack = new ArrayList<HierarchyNode>();
        for (Object t : nodes) {
            HierarchyNode node = (HierarchyNode) t;

            if (node.getLevel() == level)
                stack.add(node);

        }
        return stack;
    }

    public boolean removeLoneNode() {
        // Children of null are the top-level nodes; only the case of exactly one of them is
        // handled, and false is returned for zero or several.
        List items = this.stateManager.getChildren(null);
        if (items.size() == 1) {
            HierarchyNode item = (HierarchyNode) items.get(0);

            // Works on a copy of the selection without the lone node, which is then passed back
            // through setSelectedNodes.
            Set selectedNodes = new HashSet<HierarchyNode>(this.stateManager.getSelectedNodes());
            selectedNodes.remove(item);
            getStateManager().setSelectedNodes(selectedNodes);
            this.setSelectedIndex(0);

            InMemoryTreeNode node = this.stateManager.getNode(item);
            this.stateManager.expandNode((HierarchyNode) node.getItem());
            return true;

        } else {
            return false;
        }
    }

    public void rebuildTree(List nodes) {

        List stack = new ArrayList<HierarchyNode>();
        // Orders nodes shallowest first for levels 0 through getLevelCount()-1; nodes at any other
        // level are left out. For [B at level 1, A at level 0] the list becomes [A, B], so a
        // parent one level up is added before its child.
        for (int i = 0; i < this.getLevelCount(); i++) {
            List group = this.nodesAtLevel(nodes, i);
            stack.addAll(group);
        }

        this.items = stack;
        for (int o = 0; o < this.items.size(); ++o) {
            HierarchyNode item = (HierarchyNode) this.items.get(o);
            // Each node is added under the parent it reports itself.
            this.addNodeSafely(item, item.getParent(), item.getLevel());
        }

    }

    public final void addNodeSafely(HierarchyNode item, HierarchyNode parent, int level) {
        try {
            this.treeModel.addNode(item, parent, level);
        } catch (NodeAlreadyInTreeException e) {
            ;
        }

    }

    @Override
    public int getItemIndent(TreeNodeInfo treeNodeInfo) {
        // 40 per level plus 60 for leaves: a leaf at level 2 gets 80 + 60 = 140, a level 2 node
        // with children gets 80.
        int indent = 40 * treeNodeInfo.getLevel();
        if (!treeNodeInfo.isWithChildren()) {
            indent += 60;
        }
        return indent;

    }

    @Override
    public final View createView(TreeNodeInfo info) {
        HierarchyNode node = (HierarchyNode) info.getId();
        Activity inf = getActivity();
        LayoutInflater layoutInflater = inf.getLayoutInflater();
        // Inflated without a parent, so the layout_ attributes on the layout's root are not
        // applied here.
        View viewInflated = layoutInflater.inflate(LayoutIds.treeListItem, null);
        RelativeLayout relative = (RelativeLayout) viewInflated;
        ViewGroup accessoryParentView = (ViewGroup) viewInflated.findViewById(ViewIds.accessoryContainer);
        View accessoryView = createChildView(info);
        // The accessory must be in the container before bindView runs, since bindView binds
        // whatever sits at child 0.
        accessoryParentView.addView(accessoryView);
        bindView(viewInflated, info);
        return relative;

    }

    public int getItemCount() {
        return stateManager.getAllNodes().size();
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (changeListener != null) {
            // The listener is told index 2 on each data change, whatever the current selection is.
            changeListener.onIndexSelected(2);
        }
    }
}
