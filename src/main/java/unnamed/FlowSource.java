/*
 * Exposes a coroutine Job through getFlow.
 */
package unnamed;

public interface FlowSource {
    kotlinx.coroutines.Job getFlow();
}
