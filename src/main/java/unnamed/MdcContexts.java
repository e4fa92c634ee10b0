package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class MdcContexts {
    // Returns the continuation's context element, or the empty context when it has none.
    public static final Object getMdcContext(Continuation<?> continuation) {
        // The key lookup yields null when the context has no such element, and that is the case
        // the next line handles.
        CoroutineMdcContext coroutineMdcContext = (CoroutineMdcContext) continuation.getContext().get(CoroutineMdcContext.key);
        return coroutineMdcContext == null ? EmptyCoroutineContext.INSTANCE : coroutineMdcContext;
    }
}
