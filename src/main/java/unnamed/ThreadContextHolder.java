/*
 * A coroutine context element whose updateThreadContext returns the previous state, which
 * restoreThreadContext later receives.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ThreadContextHolder extends CoroutineContext.Element {
    void restoreThreadContext(CoroutineContext context, Object oldState);

    Object updateThreadContext(CoroutineContext context);
}
