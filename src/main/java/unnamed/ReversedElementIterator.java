/*
 * Iterates a SerialDescriptor's element descriptors with a countdown that starts at the element
 * count.
 */
package unnamed;

import java.util.Iterator;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReversedElementIterator implements Iterator, KMappedMarker {
    public final SerialDescriptor descriptor;
    public int index;

    public ReversedElementIterator(SerialDescriptor $receiver) {
        this.descriptor = $receiver;
        this.index = $receiver.getElementsCount();
    }

    public SerialDescriptor next() {
        SerialDescriptor descriptor = this.descriptor;
        int i = this.index;
        this.index = i - 1;
        // Maps the countdown to a forward index: with 3 elements, index 3, 2, 1 yields elements 0,
        // 1, 2, and then hasNext turns false.
        return descriptor.getElementDescriptor(descriptor.getElementsCount() - i);
    }

    public boolean hasNext() {
        return this.index > 0;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
