/*
 * Factory functions that build TracedFlag and TracedAtomicRef instances. The plain forms pass
 * EventSubscriber.Default.INSTANCE as the subscriber, and the traced forms reject a null
 * subscriber before constructing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class TracedFactoryKt {
    public static final TracedAtomicRef wrap(Object obj) {
        return wrapTraced(obj, EventSubscriber.Default.INSTANCE);
    }

    public static final TracedFlag create(boolean z) {
        return createTraced(z, EventSubscriber.Default.INSTANCE);
    }

    public static final TracedFlag createTraced(boolean z, EventSubscriber eventSubscriber) {
        // A null subscriber fails here, reported under the name trace.
        Intrinsics.checkNotNullParameter(eventSubscriber, "trace");
        return new TracedFlag(z, eventSubscriber);
    }

    public static final TracedAtomicRef wrapTraced(Object obj, EventSubscriber eventSubscriber) {
        Intrinsics.checkNotNullParameter(eventSubscriber, "trace");
        return new TracedAtomicRef(obj, eventSubscriber);
    }
}
