/*
 * Lazily skips the first count elements of another ItemIterable and yields the rest. Construction
 * only records the source and count. Nothing is consumed until an iterator's hasNext or next runs,
 * and each iterator gets its own source iterator and skip counter. drop merges further skips into
 * one count when the sum fits in an int.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.DropTakeSequence;

public final class TakeSequence implements ItemIterable, DropTakeSequence {

    public final ItemIterable sequence;
    public final int count;

    /**
     * A negative count is rejected after the fields are set; zero passes the source through
     * unchanged.
     */
    public TakeSequence(ItemIterable sequence, int i) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = sequence;
        this.count = i;
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    public static final int getCount(TakeSequence takeSequence) {
        return takeSequence.count;
    }

    public static final ItemIterable getSequence(TakeSequence takeSequence) {
        return takeSequence.sequence;
    }

    @Override
    public ItemIterable drop(int i) {
        // Adds the counts, so drop(2) on a sequence skipping 3 gives one skipping 5 over the same
        // source; if the sum overflows to a negative number, this sequence is nested instead.
        int i2 = this.count + i;
        return i2 < 0 ? new TakeSequence(this, i) : new TakeSequence(this.sequence, i2);
    }

    @Override
    public Iterator iterator() {
        // Skips the first count elements lazily before handing out the rest.
        final class TakeIterator implements Iterator, KMappedMarker {
            public int left;
            public final Iterator iterator;

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            public TakeIterator(TakeSequence takeSequence) {
                this.iterator = TakeSequence.getSequence(takeSequence).iterator();
                this.left = TakeSequence.getCount(takeSequence);
            }

            /**
             * Runs on the first hasNext or next and stops early when the source runs out, so a
             * count above the source length gives an empty result.
             */
            public final void skipIfNeeded() {
                while (this.left > 0 && this.iterator.hasNext()) {
                    this.iterator.next();
                    this.left--;
                }
            }

            @Override
            public boolean hasNext() {
                skipIfNeeded();
                return this.iterator.hasNext();
            }

            @Override
            public Object next() {
                skipIfNeeded();
                return this.iterator.next();
            }
        }

        return new TakeIterator(this);
    }
}
