/*
 * Lock-free list node base whose p override returns false.
 */
package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class LinkedNodeBase extends LockFreeLinkedListNode {
    @Override
    public boolean p() {
        return false;
    }
}
