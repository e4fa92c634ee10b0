/*
 * A lock-free linked list node carrying a fixed int index.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class IndexedNode2 extends LockFreeLinkedListNode {
    public final int index;

    public IndexedNode2(int index) {
        this.index = index;
    }
}
