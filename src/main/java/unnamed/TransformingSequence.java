/*
 * Wraps an ItemIterable so that each iteration yields the transformer's result for every element
 * of the wrapped sequence, in the same order and count.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.functions.Function1;

public final class TransformingSequence implements ItemIterable {
    public final ItemIterable sequence;
    public final Function1 transformer;

    public TransformingSequence(ItemIterable sequence, Function1 transformer) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.sequence = sequence;
        this.transformer = transformer;
    }

    /**
     * Static accessors that the inner iterator uses to reach the outer instance's fields.
     */
    public static final ItemIterable getSequence(TransformingSequence $this) {
        return $this.sequence;
    }

    public static final Function1 getTransformer(TransformingSequence $this) {
        return $this.transformer;
    }

    @Override
    public Iterator iterator() {
        // Applies the transformer lazily to each element of the underlying sequence.
        final class TransformingIterator implements Iterator, KMappedMarker {
            /**
             * Each iterator() call creates a fresh delegate, so the wrapped sequence is iterated
             * anew every time.
             */
            public final Iterator delegate = getSequence(TransformingSequence.this).iterator();

            @Override
            public boolean hasNext() {
                return this.delegate.hasNext();
            }

            @Override
            public Object next() {
                // The transformer runs on every next call without caching, so iterating twice
                // invokes it twice per element; an exhausted delegate's exception propagates.
                return getTransformer(TransformingSequence.this).invoke(this.delegate.next());
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
