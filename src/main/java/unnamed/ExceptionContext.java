/*
 * Pairs a coroutine context with a throwable. Every CoroutineContext operation is forwarded to the
 * wrapped delegate, so the stored exception only travels along and never affects lookups, folds or
 * merges.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext delegate;

    public final Throwable exception;

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        // minusKey and plus return the delegate's own results, so any context derived from this
        // one no longer carries the stored exception.
        return this.delegate.minusKey(key);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public Object fold(Object obj, Function2 function2) {
        return this.delegate.fold(obj, function2);
    }

    public ExceptionContext(Throwable th, CoroutineContext coroutineContext) {
        this.delegate = coroutineContext;
        this.exception = th;
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }
}
