/*
 * A queue that delegates to a chain of LockFreeNode segments, with the current segment held in one
 * volatile field updated by compare-and-set. Each operation works on the current node, and when
 * that node reports it is frozen, the operation swings the field to cur.next() and retries.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");
    private volatile Object _cur$volatile;

    public LockFreeQueue(boolean singleConsumer) {
        // The first node is created with the consumer mode passed in.
        this._cur$volatile = new LockFreeNode(8, singleConsumer);
    }

    public static final AtomicReferenceFieldUpdater getUpdater() {
        return updater;
    }

    public final boolean add(Object element) {
        LockFreeNode cur;
        while (true) {
            cur = (LockFreeNode) getUpdater().get(this);
            // 0: added, 1: node frozen (move on to the next node), 2: queue closed
            int addResult = cur.add(element);
            if (addResult == 0) {
                return true;
            }

            // Results other than 0, 1 or 2 retry on the same node without advancing.
            if (addResult != 1) {
                if (addResult == 2) {
                    return false;
                }
                continue;
            }
            // A failed compare-and-set means another thread already moved the field, so the loop
            // simply rereads it.
            getUpdater().compareAndSet(this, cur, cur.next());
        }
    }

    public final void close() {
        while (true) {
            LockFreeNode cur = (LockFreeNode) getUpdater().get(this);
            if (cur.close()) {
                return;
            }
            getUpdater().compareAndSet(this, cur, cur.next());
        }
    }

    public final int getSize() {
        // Only the current node is counted.
        return ((LockFreeNode) getUpdater().get(this)).getSize();
    }

    public final Object removeFirstOrNull() {
        while (true) {
            LockFreeNode cur = (LockFreeNode) getUpdater().get(this);
            Object result = cur.removeFirstOrNull();
            if (result != LockFreeNode.REMOVE_FROZEN) {
                return result;
            }
            getUpdater().compareAndSet(this, cur, cur.next());
        }
    }
}
