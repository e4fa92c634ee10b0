/*
 * Flow source that also takes values through tryEmit or a suspending emit, with a snapshot and
 * reset.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface MutableEventFlow extends SourceFlow, FlowCollector {


    boolean tryEmit(Object value);

    FlowSnapshot getSnapshot();

    @Override
    Object emit(Object obj, Continuation continuation);


    void reset();

}
