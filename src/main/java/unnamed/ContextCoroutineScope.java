/*
 * Wraps one Kotlin CoroutineContext as a CoroutineScoped, returning it unchanged and printing it
 * as CoroutineScope(coroutineContext=...).
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextCoroutineScope implements CoroutineScoped {
    public final CoroutineContext coroutineContext;

    public ContextCoroutineScope(CoroutineContext context) {
        this.coroutineContext = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + getCoroutineContext() + ")";
    }
}
