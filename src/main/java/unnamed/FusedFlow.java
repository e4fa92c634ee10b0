/*
 * Wraps a SourceFlow so that it can also be fused. collect forwards straight to the upstream flow.
 * fuse passes this flow, with the requested context, capacity and overflow policy, to
 * FlowOperators.fuseSharedFlow.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.FusibleFlow;

public final class FusedFlow implements SourceFlow, Collector, FusibleFlow {

	public final SourceFlow upstream;
	public final kotlinx.coroutines.Job context;

	public FusedFlow(SourceFlow upstream, kotlinx.coroutines.Job context) {
		this.upstream = upstream;
		this.context = context;
	}

	@Override
	public Collector fuse(kotlin.coroutines.CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
		return FlowOperators.fuseSharedFlow(this, coroutineContext, capacity, bufferOverflow);
	}

	@Override
	public Object collect(FlowCollector collector, Continuation completion) {
		// No buffering or context switch is added here; the upstream's result is returned as is.
		return upstream.collect(collector, completion);
	}
}
