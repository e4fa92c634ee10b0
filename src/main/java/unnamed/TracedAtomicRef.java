/*
 * Holds one volatile value that is changed through a field updater, so compare-and-set works
 * without a separate atomic wrapper object. compareAndSet and setValue report each change they
 * make to the trace subscriber as a short text event. getValue and toString read the field
 * directly without reporting anything.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Atomic reference that records successful changes to trace. Nothing is recorded when trace is
 * EventSubscriber.Default.INSTANCE.
 */
public final class TracedAtomicRef {

    public final EventSubscriber trace;

    // Accessed by name through VALUE_UPDATER.
    public volatile Object b;

    public static final Companion Companion = new Companion(null);
    /**
     * The updater finds the field by its name, "b". Renaming that field makes class initialisation
     * fail.
     */
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(TracedAtomicRef.class, Object.class, "b");

    public final boolean compareAndSet(Object expected, Object update) {
        // A failed compare-and-set returns false and reports nothing.
        boolean a = VALUE_UPDATER.compareAndSet(this, expected, update);
        if (a && this.trace != EventSubscriber.Default.INSTANCE) {
            // The event text is built only after the default-subscriber check, so untraced
            // instances skip the string work.
            this.trace.onEvent("CAS(" + expected + ", " + update + ')');
        }
        return a;
    }

    public final Object getValue() {
        return this.b;
    }

    public final void setValue(Object value) {
        // The value is written before the event, so the trace reports a change that has already
        // happened.
        this.b = value;
        if (this.trace != EventSubscriber.Default.INSTANCE) {
            this.trace.onEvent("set(" + value + ')');
        }
    }

    @Override
    public String toString() {
        return String.valueOf(this.b);
    }

    public TracedAtomicRef(Object value, EventSubscriber eventSubscriber) {
        // The trace subscriber is required; pass EventSubscriber.Default.INSTANCE to turn tracing
        // off.
        Intrinsics.checkNotNullParameter(eventSubscriber, "trace");
        this.trace = eventSubscriber;
        this.b = value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
