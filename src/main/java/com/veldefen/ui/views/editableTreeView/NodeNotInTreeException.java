package com.veldefen.ui.views.editableTreeView;

/**
 * Thrown when a node the tree does not hold is asked about.
 */
public class NodeNotInTreeException extends RuntimeException {
    public NodeNotInTreeException(String id) {
        super("The tree does not contain the node specified: " + id);
    }
}
