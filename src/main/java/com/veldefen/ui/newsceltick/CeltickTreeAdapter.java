/*
 * A tree list of tri-state check boxes, one per child node. Each node's state lives on its
 * StateOwner. Changing a box pushes the new state down to every descendant and recomputes the
 * ancestors. The adapter then redraws and tells the listener. The adapter also turns a set of
 * nodes into a filter that keeps them with their ancestors and the root.
 */
package com.veldefen.ui.newsceltick;

import android.app.Activity;
import android.view.View;

import com.veldefen.ui.views.CheckBoxTriState;
import com.veldefen.ui.views.State;
import com.veldefen.ui.views.editableTreeView.NodeNotInTreeException;
import com.veldefen.ui.views.editableTreeView.TreeStateManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AbstractTreeListAdapter;
import unnamed.StateOwner;
import unnamed.TreeHost;
import unnamed.TreeNodeInfo;

public class CeltickTreeAdapter extends AbstractTreeListAdapter {
    public SelectionListener listener;

    public CeltickTreeAdapter(Activity context, TreeStateManager treeStateManager, StateOwner root, TreeHost treeHost) {
        super(context, treeStateManager, 4, root, treeHost);
    }

    /**
     * The order matters. The node's own state is set first, because the parent calculation reads
     * it. The subtree follows, and refresh runs once every state has changed. The listener gets
     * the clicked node last.
     */
    public CheckBoxTriState.OnStateChangeListener checkListener = new CheckBoxTriState.OnStateChangeListener() {
        @Override
        public void onStateChanged(CheckBoxTriState cb, State state) {
            TreeNodeInfo tag = (TreeNodeInfo) cb.getTag();
            StateOwner node = (StateOwner) tag.getId();

            node.setState(state);

            updateParentStates(node);

            setChildrenState(tag, state);

            refresh();

            if (listener != null) {
                listener.onSelected(node);
            }
        }
    };

    @Override
    public View createChildView(TreeNodeInfo node) {
        CheckBoxTriState cb = AbstractTreeListAdapter.createTriStateCheckBox(getActivity());
        cb.setTag(node);
        cb.setOnStateChangeListener(checkListener);
        cb.setState(((StateOwner) node.getId()).getState());
        return cb;
    }

    @Override
    public void bindChildView(View view, TreeNodeInfo node) {
        // The tag is reset on every bind because a reused view may now show another node, and the
        // listener reads the node from the tag.
        view.setTag(node);
        ((CheckBoxTriState) view).setState(((StateOwner) node.getId()).getState());
    }

    // Collects the given nodes (only checked ones when requested) together with all their ancestors and the root.
    public final Set collectCheckedNodes(boolean checked, Set source) {
        Set set = new HashSet();

        for (StateOwner node : (Set<StateOwner>) source) {
            if (!checked || node.getState() == State.CHECKED) {
                try {
                    StateOwner p = (StateOwner) stateManager.getParent(node);
                    while (p != null) {
                        set.add(p);
                        p = (StateOwner) stateManager.getParent(p);
                    }

                    set.add(node);
                } catch (NodeNotInTreeException e) {
                    // nodes that are no longer in the tree are skipped
                }
            }
        }

        // The root is added every time, even when the source set is empty.
        set.add((StateOwner) getRoot());

        return set;
    }

    public void deleteNode(StateOwner node) {
        stateManager.removeNodeRecursively(node);
    }

    @Override
    public void remove(Object o) {
        deleteNode((StateOwner) o);
    }

    /**
     * The noneChecked flag is passed as the checked argument, so when it is true only CHECKED
     * nodes and their ancestors pass the filter. Everything is expanded when that flag is true or
     * the filter text is not empty; otherwise children are collapsed. Both calls pass null.
     */
    public void updateFilter(boolean noneChecked, String filter, Set sources) {
        Set set = collectCheckedNodes(noneChecked, sources);
        stateManager.setFilter(set);

        if (noneChecked || !filter.isEmpty()) {
            stateManager.expandEverythingBelow(null);

        } else {
            stateManager.collapseChildren(null);
        }
    }

    /**
     * Returns a new HashSet of the current nodes, so later changes to that set do not touch the
     * state manager's collection.
     */
    public Set copyNodes() {
        Set set = new HashSet();
        set.addAll(stateManager.getNodes());
        return set;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public interface SelectionListener {
        public void onSelected(StateOwner node);
    }

    /**
     * Recurses depth first, giving every descendant the same state. Nodes without children stop
     * the recursion.
     */
    public void setChildrenState(TreeNodeInfo node, State state) {
        if (node.isWithChildren()) {
            for (StateOwner n : (List<StateOwner>) stateManager.getChildren((StateOwner) node.getId())) {
                n.setState(state);
                setChildrenState(stateManager.getNodeInfo(n), state);
            }
        }
    }

    // Walks up the tree: a parent becomes partially checked when its children's states differ.
    public void updateParentStates(StateOwner node) {
        // At each level, the node's siblings on both sides are compared with the node's own state.
        // Any difference makes the parent PARTIAL_CHECKED; otherwise the parent takes that state.
        // The walk then moves up one level. For example, if the last unchecked child of a parent
        // is checked while its siblings are CHECKED, the parent becomes CHECKED. If one sibling is
        // still unchecked, the parent becomes PARTIAL_CHECKED.
        StateOwner p = (StateOwner) stateManager.getParent(node);

        while (p != null) {
            State expectedState = node.getState();

            State extractedState = expectedState;
            for (StateOwner s = (StateOwner) stateManager.getPreviousSibling(node); s != null; s = (StateOwner) stateManager.getPreviousSibling(s)) {
                if (s.getState() != expectedState) {
                    extractedState = State.PARTIAL_CHECKED;
                    break;
                }
            }

            for (StateOwner s = (StateOwner) stateManager.getNextSibling(node); s != null; s = (StateOwner) stateManager.getNextSibling(s)) {
                if (s.getState() != expectedState) {
                    extractedState = State.PARTIAL_CHECKED;
                    break;
                }
            }
            p.setState(extractedState);
            node = p;

            p = (StateOwner) stateManager.getParent(node);
        }
    }


}
