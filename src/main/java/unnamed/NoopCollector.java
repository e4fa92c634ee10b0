/*
 * Collects a flow by ignoring each emitted value and returning UnitObject.INSTANCE at once.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoopCollector implements FlowCollector {
    public static final NoopCollector INSTANCE = new NoopCollector();

    @Override
    public Object emit(Object obj, Continuation continuation) {
        return UnitObject.INSTANCE;
    }
}
