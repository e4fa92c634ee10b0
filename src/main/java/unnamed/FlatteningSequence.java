/*
 * Lazily flattens a sequence. Each outer element goes through transformer, the result goes through
 * iterator to get an Iterator, and the elements of those iterators come out in order, with empty
 * ones skipped. Nothing is pulled from the outer sequence until hasNext or next asks for it. Each
 * iterator() call starts a fresh pass over sequence, and the returned iterator rejects remove.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.functions.Function1;

public final class FlatteningSequence implements ItemIterable {

    public final ItemIterable sequence;

    public final Function1 transformer;

    /**
     * Must return a java.util.Iterator for the transformed value; advance casts the result, so
     * anything else fails with ClassCastException.
     */
    public final Function1 iterator;

    public FlatteningSequence(ItemIterable sequence, Function1 transformer, Function1 iterator) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.sequence = sequence;
        this.transformer = transformer;
        this.iterator = iterator;
    }

    public static final Function1 getIterator(FlatteningSequence flatteningSequence) {
        return flatteningSequence.iterator;
    }

    public static final ItemIterable getSequence(FlatteningSequence flatteningSequence) {
        return flatteningSequence.sequence;
    }

    public static final Function1 getTransformer(FlatteningSequence flatteningSequence) {
        return flatteningSequence.transformer;
    }

    @Override
    public Iterator iterator() {
        return new FlatteningIterator();
    }

    private final class FlatteningIterator implements Iterator, KMappedMarker {

        private final Iterator outerIterator;

        // 0 = not yet computed, 1 = next element ready, 2 = exhausted
        private int state;

        private Iterator currentIterator;

        FlatteningIterator() {
            this.outerIterator = FlatteningSequence.getSequence(FlatteningSequence.this).iterator();
        }

        /**
         * Keeps the current inner iterator while it still has elements; otherwise it pulls outer
         * elements until one yields a non-empty iterator. For outer [a, b, c] where b maps to an
         * empty iterator, b is skipped and c's elements follow a's. On exhaustion it sets state 2
         * and drops currentIterator, so later calls return false without touching the outer
         * iterator again.
         */
        private final boolean advance() {
            Iterator it;
            Iterator it2 = this.currentIterator;
            if (it2 == null || !it2.hasNext()) {
                while (true) {
                    if (!this.outerIterator.hasNext()) {
                        break;
                    }
                    it = (Iterator) FlatteningSequence.getIterator(FlatteningSequence.this).invoke(FlatteningSequence.getTransformer(FlatteningSequence.this).invoke(this.outerIterator.next()));
                    if (it.hasNext()) {
                        this.currentIterator = it;
                        this.state = 1;
                        return true;

                    }

                }
            } else {
                this.state = 1;
                return true;
            }
            this.state = 2;
            this.currentIterator = null;
            return false;
        }


        @Override
        public boolean hasNext() {
            int i = this.state;
            // State 1 means an element is already known to be ready, so repeated hasNext calls do
            // not advance.
            if (i == 1) {
                return true;
            }
            if (i != 2) {
                return advance();
            }
            return false;
        }


        @Override
        public Object next() {
            int i = this.state;
            if (i == 2) {
                throw new NoSuchElementException();
            }
            if (i == 0 && !advance()) {
                throw new NoSuchElementException();
            }
            // Resetting to 0 makes the next call check again. Reaching this line with state 0 or 1
            // guarantees that currentIterator has an element, which the null check relies on.
            this.state = 0;
            Iterator iterator2 = this.currentIterator;
            Intrinsics.checkNotNull(iterator2);
            return iterator2.next();
        }


        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
