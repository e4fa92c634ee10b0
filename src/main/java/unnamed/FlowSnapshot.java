package unnamed;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The current state of an event flow (MutableEventFlow.getSnapshot): kotlinx's StateFlow.
 */
public interface FlowSnapshot extends StateFlow {
}
