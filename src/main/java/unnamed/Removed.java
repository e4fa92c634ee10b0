/*
 * Wraps a LockFreeLinkedListNode to print as Removed[node]; the node is stored as given, and null
 * prints as Removed[null].
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class Removed {
    public final LockFreeLinkedListNode node;

    public Removed(LockFreeLinkedListNode lockFreeLinkedListNode) {
        this.node = lockFreeLinkedListNode;
    }

    @Override
    public String toString() {
        return "Removed[" + this.node + ']';
    }
}
