package unnamed;

import java.util.Iterator;

/**
 * Each iterator() call returns a fresh iterator, so the returned Iterable can be walked more than
 * once.
 */
public abstract class ReverseIterables {
    /**
     * Yields the element descriptors through ReversedElementIterator.
     */
    public static final Iterable reversed(final Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        final class ReversedElements implements Iterable, MarkerInterface {
            @Override
            public Iterator iterator() {
                return new ReversedElementIterator(descriptor);
            }
        }
        return new ReversedElements();
    }

    /**
     * Yields the element names through ReversedStringIterator.
     */
    public static final Iterable reversedStrings(final Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        final class ReversedStrings implements Iterable, MarkerInterface {
            @Override
            public Iterator iterator() {
                return new ReversedStringIterator(descriptor);
            }
        }
        return new ReversedStrings();
    }
}
