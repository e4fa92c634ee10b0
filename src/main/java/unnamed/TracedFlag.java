/*
 * Keeps a boolean as a volatile int holding 0 or 1, and reports each change to an event subscriber
 * unless the subscriber is the default one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A boolean variable with a tracer subscriber function.
 */
public final class TracedFlag {

    public static final Companion Companion = new Companion(null);

    // the updater looks the state field up by its name "b"
    public static final AtomicIntegerFieldUpdater<TracedFlag> STATE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(TracedFlag.class, "b");
    public final EventSubscriber trace;
    /**
     * Holds 1 for active and 0 for inactive.
     */
    public volatile int b;

    public TracedFlag(boolean active, EventSubscriber trace) {
        Intrinsics.checkNotNullParameter(trace, "trace");
        this.trace = trace;
        this.b = active ? 1 : 0;
    }

    public final boolean isActive() {
        return this.b != 0;
    }

    /**
     * The value is stored before the event is sent. A subscriber therefore sees the new state; for
     * example, setActive(true) sends "set(true)".
     */
    public final void setActive(boolean newValue) {
        this.b = newValue ? 1 : 0;
        // This is a reference comparison, so only the exact Default.INSTANCE object suppresses
        // tracing.
        if (trace != EventSubscriber.Default.INSTANCE) {
            this.trace.onEvent("set(" + newValue + ')');
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Gives "true" or "false".
        return String.valueOf(isActive());
    }

    /**
     * Has no members; the second constructor only forwards to the no-argument one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {

        }
    }

}
