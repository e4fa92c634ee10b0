/*
 * Builds buffered, conflated or context-shifted flow operators. buffer and flowOn validate their
 * arguments, then either fuse the new settings into a MergeableFlow or wrap the flow in a new
 * OperatorFlow. conflate goes through the defaulting buffer entry point.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class FlowContexts {
    public static final FlowSource buffer(FlowSource flow, int capacity, BufferOverflow bufferOverflow) {
        // Accepted capacities are zero or more, -2 (BUFFERED) and -1 (CONFLATED); for example, -3
        // throws.
        if (capacity < 0 && capacity != -2 && capacity != -1) {
            String message = "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + capacity;
            throw new IllegalArgumentException(message.toString());
        }
        // CONFLATED already fixes its overflow policy, so any explicit policy other than SUSPEND
        // is rejected.
        if (capacity == -1 && bufferOverflow != BufferOverflow.SUSPEND) {
            throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
        }
        // CONFLATED means a zero-sized buffer that drops the oldest value
        if (capacity == -1) {
            bufferOverflow = BufferOverflow.DROP_OLDEST;
            capacity = 0;
        }
        BufferOverflow overflow = bufferOverflow;
        // A mergeable flow absorbs the new capacity and policy instead of gaining another operator
        // layer.
        if (flow instanceof MergeableFlow) {
            return MergeableFlow.DefaultImpls.fuse$default((MergeableFlow) flow, null, capacity, overflow, 1, null);
        }
        return new OperatorFlow(flow, null, capacity, overflow, 2, null);
    }

    /**
     * Bit 1 of mask replaces capacity with -2 (BUFFERED); bit 2 replaces the policy with SUSPEND.
     */
    public static FlowSource buffer$default(FlowSource flow, int capacity, BufferOverflow bufferOverflow, int mask, Object marker) {
        return Flows.buffer(flow, (mask & 1) != 0 ? -2 : capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    public static final void checkFlowContext(CoroutineContext context) {
        // Only a Job element is rejected; dispatchers and other elements pass.
        if (context.get(Job.Key) != null) {
            String message = "Flow context cannot contain job in it. Had " + context;
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final FlowSource conflate(FlowSource flow) {
        // Mask 2 turns the null policy into SUSPEND, the one policy that CONFLATED (-1) accepts.
        return Flows.buffer$default(flow, -1, null, 2, null);
    }

    public static final FlowSource flowOn(FlowSource flow, CoroutineContext context) {
        checkFlowContext(context);
        // An empty context changes nothing, so the same flow is returned without wrapping.
        if (Intrinsics.areEqual(context, EmptyCoroutineContext.INSTANCE)) {
            return flow;
        }
        if (flow instanceof MergeableFlow) {
            return MergeableFlow.DefaultImpls.fuse$default((MergeableFlow) flow, context, 0, null, 6, null);
        }
        return new OperatorFlow(flow, context, 0, null, 12, null);
    }
}
