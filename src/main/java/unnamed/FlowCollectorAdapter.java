/*
 * Flow collector that forwards every emitted value to a send channel and passes the channel's
 * suspension through to the caller.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FlowCollectorAdapter implements FlowCollector {
    public final SendChannel channel;

    public FlowCollectorAdapter(SendChannel sendChannel) {
        this.channel = sendChannel;
    }

    @Override
    public Object emit(Object t, Continuation continuation) {
        Object send = this.channel.send(t, continuation);
        // If send suspended, its marker is returned so the calling coroutine suspends too;
        // otherwise the emit completes with Unit.
        return send == CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? send : UnitObject.INSTANCE;
    }
}
