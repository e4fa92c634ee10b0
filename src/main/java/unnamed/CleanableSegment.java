/*
 * Node of a kotlinx.coroutines concurrent linked list that packs two counters into one atomic int:
 * live pointers in the bits from 16 up, cleaned slots in the low 16 bits. The segment counts as
 * removed once that int equals getMaxSlots(), meaning every slot is cleaned and no pointer
 * remains, and it is not the tail. Subclasses supply the slot count and the per-slot cleanup.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.NotCompleted;
import kotlinx.coroutines.internal.ConcurrentLinkedListNode;

public abstract class CleanableSegment extends ConcurrentLinkedListNode<CleanableSegment> implements NotCompleted {
    public static final AtomicIntegerFieldUpdater CLEANED_AND_POINTERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CleanableSegment.class, "cleanedAndPointers$volatile");
    // Pointer count lives in the bits above 16, cleaned slot count below.
    private volatile int cleanedAndPointers$volatile;
    public final long id;

    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater() {
        return CLEANED_AND_POINTERS_UPDATER;
    }

    public abstract int getMaxSlots();

    public abstract void cleanupSlot(int index, Throwable cause, CoroutineContext context);

    public CleanableSegment(long j, CleanableSegment segment, int i) {
        super(segment);
        this.id = j;
        // The starting pointer count goes into the upper bits; for example i = 2 stores 131072 and
        // a cleaned count of 0.
        this.cleanedAndPointers$volatile = i << 16;
    }

    /**
     * Each successful compare-and-set adds 65536, which is one pointer. The loop gives up once the
     * segment is removed, so a dead segment cannot gain pointers again.
     */
    public final boolean tryIncrementPointers() {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = CLEANED_AND_POINTERS_UPDATER;
        int i;
        do {
            i = atomicIntegerFieldUpdater.get(this);
            if (i == getMaxSlots() && !isTail()) {
                return false;
            }
        } while (!atomicIntegerFieldUpdater.compareAndSet(this, i, i + 65536));
        return true;
    }

    /**
     * Adds one cleaned slot. With getMaxSlots() = 32, no pointers and 31 slots already cleaned,
     * the sum reaches 32 and the segment unlinks itself.
     */
    public final void incrementPointers() {
        if (CLEANED_AND_POINTERS_UPDATER.incrementAndGet(this) == getMaxSlots()) {
            remove();
        }
    }

    /**
     * Drops one pointer. A true result means the last pointer left a fully cleaned non-tail
     * segment, and the caller must do the removal, since this method does not.
     */
    public final boolean tryDecrementPointers() {
        if (!(CLEANED_AND_POINTERS_UPDATER.addAndGet(this, -65536) == getMaxSlots()) || isTail()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isRemoved() {
        return CLEANED_AND_POINTERS_UPDATER.get(this) == getMaxSlots() && !isTail();
    }
}
