/*
 * Base subscriber whose onEvent only rejects a null event; Default inherits that behaviour
 * unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class EventSubscriber {

    public static final class Default extends EventSubscriber {

        public static final Default INSTANCE = new Default();
    }

    public void onEvent(Object event) {
        Intrinsics.checkNotNullParameter(event, "event");
    }
}
