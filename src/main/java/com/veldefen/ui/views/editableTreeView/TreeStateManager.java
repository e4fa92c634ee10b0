package com.veldefen.ui.views.editableTreeView;

import android.database.DataSetObserver;
import android.widget.AbsListView;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import unnamed.TreeNodeInfo;

/**
 * The structure and state of a tree shown in a list: which nodes it holds under which parents,
 * which are expanded, selected and let through the filter. A null id stands for the invisible
 * root above the top level.
 */
public interface TreeStateManager<T> {

    TreeNodeInfo getNodeInfo(T id);

    List<T> getChildren(T id);

    T getParent(T id);

    T getNextSibling(T id);

    T getPreviousSibling(T id);

    int getLevel(T id);

    boolean isInTree(T id);

    /** Adds id as the last child of parent; a null parent adds it at the top level. */
    void addAfterChild(T parent, T id, T afterChild);

    void removeNodeRecursively(T id);

    void clear();

    void expandDirectChildren(T id);

    void expandNode(T id);

    void expandEverythingBelow(T id);

    void collapseChildren(T id);

    /** Every node id, in tree order. */
    Collection<T> getAllNodes();

    /** Every node id. */
    Collection<T> getNodes();

    /** The ids a list shows now, in order: expanded and let through the filter. */
    List<T> getNodeList();

    int getVisibleCount();

    /** Only these nodes are shown; an empty set shows all. */
    void setFilter(Set<T> filter);

    Set<T> getSelectedNodes();

    void setSelectedNodes(Set<T> selected);

    /** Selects only this node; null selects none. */
    void setSelectedNode(T id);

    void attachListView(AbsListView listView);

    void attachView(AbsListView listView);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
