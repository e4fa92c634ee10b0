package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A Flow that never calls its collector; one shared INSTANCE serves all callers.
 */
public final class NoOpFlowCollector implements Flow {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    // Completes at once without emitting anything to the collector.
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return UnitObject.INSTANCE;
    }
}
