/*
 * Pools unshared okio segments in buckets picked by thread id, each an AtomicReference to a linked
 * stack. An operation claims a bucket by swapping in EMPTY_SEGMENT and releases it by storing the
 * new top. A caller that finds the sentinel does not wait: recycle drops its segment and take
 * allocates a new one. Pooling in each bucket stops at SHARE_LIMIT bytes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

import okio.Segment;

public final class SegmentPool {
    public static final int SHARE_LIMIT = 65536;
    public static final int BUCKET_COUNT;
    public static final Segment EMPTY_SEGMENT;
    public static final AtomicReference[] buckets;
    public static final SegmentPool INSTANCE = new SegmentPool();

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        int topLimit;
        // A segment must be unlinked before it is recycled, and shared segments are not pooled.
        if (!(segment.next == null && segment.prev == null)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (!segment.shared) {
            AtomicReference bucket = INSTANCE.getBucket();
            Segment currentTop = (Segment)bucket.getAndSet(EMPTY_SEGMENT);
            if (currentTop != EMPTY_SEGMENT) {
                // The top segment's limit holds the byte count of the whole bucket.
                if (currentTop != null) {
                    topLimit = currentTop.limit;
                } else {
                    topLimit = 0;
                }

                if (topLimit >= SHARE_LIMIT) {
                    bucket.set(currentTop);
                } else {
                    segment.next = currentTop;
                    segment.pos = 0;
                    // Each pooled segment counts as 8192 bytes. An empty bucket gives 8192 and the
                    // second segment gives 16384. After eight segments the total is 65536, so
                    // later segments are dropped.
                    segment.limit = topLimit + 8192;
                    bucket.set(segment);
                }
            }
        }
    }

    public static final Segment take() {
        AtomicReference bucket = INSTANCE.getBucket();
        Segment empty = EMPTY_SEGMENT;
        Segment first = (Segment)bucket.getAndSet(empty);
        if (first == empty) {
            return new Segment();
        } else if (first == null) {
            // Null means the bucket was empty; storing null again releases the claim.
            bucket.set((Segment)null);
            return new Segment();
        } else {
            bucket.set(first.next);
            first.next = null;
            // limit held the pool's byte count, so it is reset to leave the segment empty for the
            // caller.
            first.limit = 0;
            return first;
        }
    }

    public final AtomicReference getBucket() {
        // Masking with BUCKET_COUNT - 1 acts as a modulo because BUCKET_COUNT is a power of two.
        return buckets[(int)(Thread.currentThread().getId() & (long)(BUCKET_COUNT - 1))];
    }

    static {
        EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);

        // Gives the smallest power of two that is at least the processor count: 4 processors give
        // highestOneBit(7) = 4, and 6 give highestOneBit(11) = 8.
        BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);

        AtomicReference[] atomicArray = new AtomicReference[BUCKET_COUNT];
        int index = 0;
        int length = atomicArray.length;

        while(index < length) {
            atomicArray[index] = new AtomicReference();
            ++index;
        }

        buckets = atomicArray;
    }
}
