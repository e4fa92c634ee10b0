/*
 * Iterates a SerialDescriptor's element names with a countdown that starts at the element count
 * read at construction.
 */
package unnamed;

import java.util.Iterator;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReversedStringIterator implements Iterator, KMappedMarker {
    public final SerialDescriptor descriptor;

    public int i;

    public ReversedStringIterator(SerialDescriptor $receiver) {
        this.descriptor = $receiver;
        this.i = $receiver.getElementsCount();
    }

    public String next() {
        SerialDescriptor descriptor = this.descriptor;
        int i = this.i;
        this.i = i - 1;
        // Forward order: for names a and b (count 2), i = 2 gives index 0 ("a"), i = 1 gives index
        // 1 ("b"), and then i is 0 and iteration ends.
        return descriptor.getElementName(descriptor.getElementsCount() - i);
    }

    public boolean hasNext() {
        return this.i > 0;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
