/*
 * Wraps another Sequence and lazily yields only the items whose predicate result equals
 * sendWhenMatch: true keeps the matches, and false keeps the rejects. Each call to iterator()
 * opens a fresh iterator on the wrapped sequence, so it can be iterated more than once. The
 * wrapped sequence is read one item at a time, only as hasNext or next asks for it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringSequence implements Sequence {

    public final Sequence sequence;
    public final boolean sendWhenMatch;
    public final Function1 predicate;

    public FilteringSequence(Sequence sequence, boolean sendWhenMatch, Function1 predicate) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        this.sequence = sequence;
        this.sendWhenMatch = sendWhenMatch;
        this.predicate = predicate;
    }

    /**
     * Static accessors expose the constructor's three values to callers outside the class.
     */
    public static final Function1 getPredicate(FilteringSequence filteringSequence) {
        return filteringSequence.predicate;
    }

    public static final boolean getSendWhenMatch(FilteringSequence filteringSequence) {
        return filteringSequence.sendWhenMatch;
    }

    public static final Sequence getSequence(FilteringSequence filteringSequence) {
        return filteringSequence.sequence;
    }

    @Override
    public Iterator iterator() {
        final class FilteringIterator implements Iterator, KMappedMarker {
            public Object nextItem;
            public final Iterator iterator;
            /**
             * -1 means the next item is not yet known, 1 means nextItem holds a match, and 0 means
             * the wrapped iterator is used up.
             */
            public int state;

            {
                this.iterator = sequence.iterator();
                this.state = -1;
            }

            public final void computeNext() {
                while (this.iterator.hasNext()) {
                    Object item = this.iterator.next();
                    // The predicate must return a Boolean, or the cast throws. With sendWhenMatch
                    // false, an item that returns false is the one that gets kept.
                    if (((Boolean) predicate.invoke(item)).booleanValue() == sendWhenMatch) {
                        this.nextItem = item;
                        this.state = 1;
                        return;
                    }
                }
                // Once the state is 0, hasNext keeps returning false and next throws, without
                // reading the wrapped iterator again.
                this.state = 0;
            }

            @Override
            public boolean hasNext() {
                if (this.state == -1) {
                    computeNext();
                }
                return this.state == 1;
            }

            @Override
            public Object next() {
                if (this.state == -1) {
                    computeNext();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object t = this.nextItem;
                // Clearing the buffer drops the reference to the returned item. Resetting to -1
                // makes the next call search again.
                this.nextItem = null;
                this.state = -1;
                return t;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new FilteringIterator();
    }
}
