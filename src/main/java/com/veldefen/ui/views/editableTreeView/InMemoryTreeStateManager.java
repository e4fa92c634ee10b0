/*
 * Keeps a tree of ids in memory for a list adapter. allNodes maps each id to its node, and a
 * sentinel node with a null id stands above the top level, so a null parent means the top.
 * Visibility is stored on each node. getNodeList walks down from the sentinel and takes a node
 * only when it and every ancestor are visible and it passes the filter, then caches that list.
 * Changes that alter the shown rows end in internalDataSetChanged, which drops the cache and
 * notifies each observer. Most interface methods synchronize on the manager.
 */
package com.veldefen.ui.views.editableTreeView;

import android.database.DataSetObserver;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.TreeNodeInfo;

/**
 * Keeps the whole tree in memory. Observers (the adapter) hear of every change.
 */
public class InMemoryTreeStateManager<T> implements TreeStateManager<T> {
    public final Map<T, InMemoryTreeNode<T>> allNodes = new HashMap<>();
    /**
     * Level -1 gives top-level nodes level 0. The sentinel is never put in allNodes, and nothing
     * here ever hides it.
     */
    public final InMemoryTreeNode<T> topSentinel = new InMemoryTreeNode<>(null, null, -1, true);
    public final Set<DataSetObserver> observers = new LinkedHashSet<>();
    public final Set<T> selected = new HashSet<>();
    /**
     * Empty means no filtering. Otherwise only ids in the set are listed, and a node outside it
     * hides its whole subtree.
     */
    public Set<T> filter = new HashSet<>();
    public List<T> visibleListCache;
    public List<T> unmodifiableVisibleList;
    /** The list view showing this tree, once attached. */
    public AbsListView lv;
    public boolean visibleByDefault = true;

    /**
     * Both caches are cleared before observers run, so an observer that calls getNodeList during
     * onChanged gets a freshly built list.
     */
    public synchronized void internalDataSetChanged() {
        visibleListCache = null;
        unmodifiableVisibleList = null;
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    public InMemoryTreeNode<T> getNode(T id) {
        // A null id maps to the sentinel, so methods that take a parent accept null for the top
        // level. Any other id must already be in the tree.
        return id == null ? topSentinel : getNodeFromTreeOrThrow(id);
    }

    public InMemoryTreeNode<T> getNodeFromTreeOrThrow(T id) {
        if (id == null) {
            throw new NodeNotInTreeException("(null)");
        }
        InMemoryTreeNode<T> node = allNodes.get(id);
        if (node == null) {
            throw new NodeNotInTreeException(id.toString());
        }
        return node;
    }

    public void expectNodeNotInTreeYet(T id) {
        InMemoryTreeNode<T> node = allNodes.get(id);
        if (node != null) {
            throw new NodeAlreadyInTreeException(id.toString(), node.toString());
        }
    }

    @Override
    public synchronized TreeNodeInfo getNodeInfo(T id) {
        InMemoryTreeNode<T> node = getNodeFromTreeOrThrow(id);
        List<T> children = node.getChildIdList();
        // Expanded is read from the first child alone, because expanding and collapsing set all
        // direct children alike and new children copy their siblings. A node with no children is
        // never reported as expanded.
        boolean expanded = !children.isEmpty() && getNodeFromTreeOrThrow(children.get(0)).isVisible();
        return new TreeNodeInfo(id, node.getLevel(), !children.isEmpty(), node.isVisible(), expanded, selected.contains(id));
    }

    @Override
    public synchronized List<T> getChildren(T id) {
        return getNode(id).getChildIdList();
    }

    @Override
    public synchronized T getParent(T id) {
        return getNodeFromTreeOrThrow(id).getParent();
    }

    @Override
    public synchronized T getNextSibling(T id) {
        List<T> siblings = getChildren(getParent(id));
        int index = siblings.indexOf(id);
        // With siblings [a, b, c], the next sibling of b is c, and for c the index plus one equals
        // the size, so null is returned.
        return index + 1 < siblings.size() ? siblings.get(index + 1) : null;
    }

    @Override
    public synchronized T getPreviousSibling(T id) {
        List<T> siblings = getChildren(getParent(id));
        int index = siblings.indexOf(id);
        return index > 0 ? siblings.get(index - 1) : null;
    }

    @Override
    public synchronized int getLevel(T id) {
        return getNode(id).getLevel();
    }

    @Override
    public synchronized boolean isInTree(T id) {
        return allNodes.containsKey(id);
    }

    @Override
    public synchronized void addAfterChild(T parent, T id, T afterChild) {
        expectNodeNotInTreeYet(id);
        InMemoryTreeNode<T> parentNode = getNode(parent);
        // The visibility is chosen before the node is added, from the siblings already there.
        boolean visibility = getChildVisibility(parentNode);
        InMemoryTreeNode<T> added;
        if (afterChild == null) {
            added = parentNode.add(parentNode.getChildrenListSize(), id, visibility);
        } else {
            int index = parentNode.getChildIdList().indexOf(afterChild);
            // An afterChild that is not a child of parent is treated like null, and the node goes
            // last. With children [a, b] and afterChild a, the index is 1, giving a, new, b.
            added = parentNode.add(index == -1 ? parentNode.getChildrenListSize() : index + 1, id, visibility);
        }
        allNodes.put(id, added);
        // A hidden node adds no row, so observers are not notified.
        if (visibility) {
            internalDataSetChanged();
        }
    }

    /** A new child is shown when its siblings are, or, as the first child, when its parent is. */
    public boolean getChildVisibility(InMemoryTreeNode<T> node) {
        List<InMemoryTreeNode<T>> children = node.getChildren();
        // With no sibling to copy, a top-level child is always shown, while a deeper first child
        // is shown only if its parent is visible and visibleByDefault is set.
        if (children.isEmpty()) {
            return node == topSentinel || (node.isVisible() && visibleByDefault);
        }
        return children.get(0).isVisible();
    }

    @Override
    public synchronized void removeNodeRecursively(T id) {
        InMemoryTreeNode<T> node = getNodeFromTreeOrThrow(id);
        boolean visibleNodeChanged = removeNodeRecursively(node);
        getNode(node.getParent()).removeChild(id);
        if (visibleNodeChanged) {
            internalDataSetChanged();
        }
    }

    /**
     * Clears the subtree depth first. Each removed id is dropped from allNodes and from selected.
     * The result is true if any removed node was visible.
     */
    public boolean removeNodeRecursively(InMemoryTreeNode<T> node) {
        boolean visibleNodeChanged = false;
        for (InMemoryTreeNode<T> child : new ArrayList<>(node.getChildren())) {
            if (removeNodeRecursively(child)) {
                visibleNodeChanged = true;
            }
        }
        node.clearChildren();
        // The sentinel has a null id, so clearing from it only empties its children.
        if (node.getId() != null) {
            allNodes.remove(node.getId());
            selected.remove(node.getId());
            if (node.isVisible()) {
                visibleNodeChanged = true;
            }
        }
        return visibleNodeChanged;
    }

    @Override
    public synchronized void clear() {
        allNodes.clear();
        selected.clear();
        // The sentinel stays and only loses its children, so the tree can be filled again with
        // addAfterChild.
        topSentinel.clearChildren();
        internalDataSetChanged();
    }

    /**
     * Only the children's flags change and the node's own flag is left alone. With recursive,
     * every descendant is set as well.
     */
    public void setChildrenVisibility(InMemoryTreeNode<T> node, boolean visible, boolean recursive) {
        for (InMemoryTreeNode<T> child : node.getChildren()) {
            child.setVisible(visible);
            if (recursive) {
                setChildrenVisibility(child, visible, true);
            }
        }
    }

    @Override
    public synchronized void expandDirectChildren(T id) {
        setChildrenVisibility(getNode(id), true, false);
        internalDataSetChanged();
    }

    /** Shows the node: every node on its path is expanded. */
    @Override
    public synchronized void expandNode(T id) {
        InMemoryTreeNode<T> node = getNodeFromTreeOrThrow(id);
        // Walks up through the ancestors, showing each one's direct children, and stops after
        // handling the null parent (the sentinel). For n under p under q: first p's children are
        // shown, then q's, then the top level.
        for (T parent = node.getParent(); ; parent = getNodeFromTreeOrThrow(parent).getParent()) {
            setChildrenVisibility(getNode(parent), true, false);
            if (parent == null) {
                break;
            }
        }
        internalDataSetChanged();
    }

    @Override
    public synchronized void expandEverythingBelow(T id) {
        setChildrenVisibility(getNode(id), true, true);
        internalDataSetChanged();
    }

    /** Hides every node below id; below the root that leaves the top level shown. */
    @Override
    public synchronized void collapseChildren(T id) {
        InMemoryTreeNode<T> node = getNode(id);
        if (node == topSentinel) {
            for (InMemoryTreeNode<T> child : node.getChildren()) {
                setChildrenVisibility(child, false, true);
            }
        } else {
            // For any other node the whole subtree is hidden, so a later expandDirectChildren
            // shows only its first level again.
            setChildrenVisibility(node, false, true);
        }
        internalDataSetChanged();
    }

    @Override
    public synchronized Collection<T> getAllNodes() {
        // A new list in depth-first pre-order that also includes hidden and filtered-out nodes.
        List<T> nodes = new ArrayList<>();
        collectAll(topSentinel, nodes);
        return nodes;
    }

    public void collectAll(InMemoryTreeNode<T> node, List<T> into) {
        for (InMemoryTreeNode<T> child : node.getChildren()) {
            into.add(child.getId());
            collectAll(child, into);
        }
    }

    @Override
    public synchronized Collection<T> getNodes() {
        // Returns the map's key set, in HashMap order rather than tree order; it reflects later
        // adds and removes.
        return allNodes.keySet();
    }

    @Override
    public synchronized List<T> getNodeList() {
        // The returned list is the cache itself, which is kept until the next
        // internalDataSetChanged.
        if (visibleListCache == null) {
            visibleListCache = new ArrayList<>();
            collectVisible(topSentinel, visibleListCache);
        }
        return visibleListCache;
    }

    public void collectVisible(InMemoryTreeNode<T> node, List<T> into) {
        for (InMemoryTreeNode<T> child : node.getChildren()) {
            // A node that is hidden or outside a non-empty filter is skipped with all its
            // descendants, even if they are in the filter. With filter {child}, a child whose
            // parent is not in the filter is not listed.
            if (child.isVisible() && (filter.isEmpty() || filter.contains(child.getId()))) {
                into.add(child.getId());
                collectVisible(child, into);
            }
        }
    }

    @Override
    public synchronized int getVisibleCount() {
        return getNodeList().size();
    }

    @Override
    public synchronized void setFilter(Set<T> filter) {
        // Null means no filter. A non-null set is kept as passed, not copied.
        this.filter = filter == null ? new HashSet<T>() : filter;
        internalDataSetChanged();
    }

    @Override
    public synchronized Set<T> getSelectedNodes() {
        // Returns a copy, so changing it does not change the selection.
        return new HashSet<>(selected);
    }

    @Override
    public synchronized void setSelectedNodes(Set<T> nodes) {
        selected.clear();
        if (nodes != null) {
            selected.addAll(nodes);
        }
        internalDataSetChanged();
    }

    @Override
    public synchronized void setSelectedNode(T id) {
        selected.clear();
        if (id != null) {
            selected.add(id);
        }
        internalDataSetChanged();
    }

    @Override
    public void attachListView(AbsListView listView) {
        this.lv = listView;
    }

    @Override
    public void attachView(AbsListView listView) {
        attachListView(listView);
    }

    @Override
    public synchronized void registerDataSetObserver(DataSetObserver observer) {
        // Observers are called in registration order, once per change, and registering the same
        // observer twice has no effect.
        observers.add(observer);
    }

    @Override
    public synchronized void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    @Override
    public String toString() {
        return "InMemoryTreeStateManager [visibleByDefault=" + visibleByDefault + ", nodes=" + allNodes.size() + "]";
    }
}
