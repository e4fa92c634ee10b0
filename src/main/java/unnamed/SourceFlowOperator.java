/*
 * Flow operator that collects its upstream flow directly into the downstream collector, keeping
 * context, capacity and overflow settings for channel fusion. create makes a copy around the same
 * upstream with new settings, and dropChannelOperators returns the upstream itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class SourceFlowOperator extends ChannelFlowOperator {
    public SourceFlowOperator(Collector flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

    @Override
    public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new SourceFlowOperator(this.flow, context, capacity, onBufferOverflow);
    }

    @Override
    public Collector dropChannelOperators() {
        return this.flow;
    }

    @Override
    public Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.flow.collect(flowCollector, continuation);
        // Passes the suspension marker back so the caller suspends; a collection that finished at
        // once returns Unit instead.
        if (collect == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return UnitObject.INSTANCE;
    }

    /**
     * Bit 2 of mask substitutes EmptyCoroutineContext, bit 4 substitutes capacity -3, and bit 8
     * substitutes BufferOverflow.SUSPEND. For example, mask 6 replaces the context and capacity
     * but keeps the given overflow setting.
     */
    public SourceFlowOperator(Collector collector, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow, int mask, DefaultConstructorMarker marker) {
        this(collector, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (mask & 4) != 0 ? -3 : capacity, (mask & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }
}
