package com.veldefen.ui.views.editableTreeView;

/**
 * Thrown when a node is added to a tree that already holds it.
 */
public class NodeAlreadyInTreeException extends RuntimeException {
    public NodeAlreadyInTreeException(String id, String oldNode) {
        super("The node has already been added to the tree: " + id + ". Old node is:" + oldNode);
    }
}
