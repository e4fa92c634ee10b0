/*
 * Coroutine that fulfils ResponseScope: awaitResponse suspends through the coroutine's
 * awaitInternal until it completes, and getData returns this.W().
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public class AwaitableChannelCoroutine extends kotlinx.coroutines.AbstractCoroutine implements ResponseScope {

    public AwaitableChannelCoroutine(CoroutineContext parentContext, boolean active) {
        // The true passed up asks AbstractCoroutine to attach to the parent job in parentContext,
        // and active chooses whether the coroutine starts active.
        super(parentContext, true, active);
    }

    public static Object awaitResult(AwaitableChannelCoroutine receiver, Continuation continuation) {
        Object result = receiver.awaitInternal(continuation);
        CoroutineIntrinsics.suspendedMarker();
        return result;
    }

    @Override
    public Object awaitResponse(Continuation continuation) {
        return awaitResult(this, continuation);
    }

    @Override
    public Object getData() {
        return this.W();
    }
}
