/*
 * Static helpers that turn a FlowSource into a DataFlow by wrapping it with FlowSources and
 * passing the wrapper to the FlowFactory singleton.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class FlowConvertersKt {

    public static final DataFlow toFlow(FlowSource source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return FlowFactory.INSTANCE.create(FlowSources.wrap(source));
    }

    public static final DataFlow toFlowWithLimit(FlowSource source, int limit) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return FlowFactory.INSTANCE.create(FlowSources.wrapWithLimit(source, limit));
    }
}
