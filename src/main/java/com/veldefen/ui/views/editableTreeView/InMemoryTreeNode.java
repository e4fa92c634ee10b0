/*
 * Holds one node of the in-memory tree: a fixed id, parent id and depth, a visibility flag that
 * can change, and the ordered list of child nodes. Child ids are also kept in a list that
 * getChildIdList builds only when asked. Each method here that changes the children sets that list
 * back to null, so it always matches children index for index. The methods that add, remove or
 * clear children, and the one that builds the id list, synchronize on the node.
 */
package com.veldefen.ui.views.editableTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of an InMemoryTreeStateManager: its id, parent, level, children and whether it is
 * shown (its parent expanded).
 */
public class InMemoryTreeNode<T> {
    public final T id;
    public final T parent;
    public final int level;
    public boolean visible = true;
    public final List<InMemoryTreeNode<T>> children = new ArrayList<>();
    /**
     * Child ids in the same order as children. Null means the list is rebuilt on the next
     * getChildIdList call.
     */
    public List<T> childIdListCache;

    public InMemoryTreeNode(T id, T parent, int level, boolean visible) {
        this.id = id;
        this.parent = parent;
        this.level = level;
        this.visible = visible;
    }

    public T getId() {
        return id;
    }

    /** The item this node shows: its id. */
    public T getItem() {
        return id;
    }

    public T getParent() {
        return parent;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isWithChildren() {
        return !children.isEmpty();
    }

    public int getChildrenListSize() {
        return children.size();
    }

    public List<InMemoryTreeNode<T>> getChildren() {
        return children;
    }

    /**
     * After a change this returns a new list, so a caller still holding an older list sees the
     * children as they were then.
     */
    public synchronized List<T> getChildIdList() {
        if (childIdListCache == null) {
            childIdListCache = new ArrayList<>();
            for (InMemoryTreeNode<T> child : children) {
                childIdListCache.add(child.getId());
            }
        }
        return childIdListCache;
    }

    /**
     * The new node's parent is this node's id and its level is one deeper, so a child of the top
     * sentinel (level -1) gets level 0. The index follows List.add: it must be from 0 to the
     * current size, or an IndexOutOfBoundsException is thrown.
     */
    public synchronized InMemoryTreeNode<T> add(int index, T child, boolean visible) {
        childIdListCache = null;
        InMemoryTreeNode<T> node = new InMemoryTreeNode<>(child, getId(), getLevel() + 1, visible);
        children.add(index, node);
        return node;
    }

    public synchronized boolean removeChild(T child) {
        // Finds the child by id in the cached list, whose positions match children, and then
        // removes it by position.
        int index = getChildIdList().indexOf(child);
        if (index != -1) {
            children.remove(index);
            childIdListCache = null;
            return true;
        }
        return false;
    }

    public synchronized void clearChildren() {
        children.clear();
        childIdListCache = null;
    }

    @Override
    public String toString() {
        return "InMemoryTreeNode [id=" + id + ", parent=" + parent + ", level=" + level + ", visible=" + visible
                + ", children=" + children.size() + "]";
    }
}
