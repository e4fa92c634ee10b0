/*
 * Wraps a SerialDescriptor's element descriptors or element names as Iterables for for-each loops.
 * Each iterator() call creates a fresh iterator that starts over, so one Iterable can be walked
 * many times, and each walk reads the descriptor as it stands then. KMappedMarker presents both
 * types to Kotlin as read-only.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ReverseIterables {
    public static final Iterable reversed(final SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        final class ReversedElements implements Iterable, KMappedMarker {
            @Override
            public Iterator iterator() {
                return new ReversedElementIterator(descriptor);
            }
        }
        return new ReversedElements();
    }

    public static final Iterable reversedStrings(final SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        final class ReversedStrings implements Iterable, KMappedMarker {
            @Override
            public Iterator iterator() {
                return new ReversedStringIterator(descriptor);
            }
        }
        return new ReversedStrings();
    }
}
