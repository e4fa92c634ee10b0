/*
 * Declares one accessor that returns the implementer's CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineScoped {
    CoroutineContext getCoroutineContext();
}
