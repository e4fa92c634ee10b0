/*
 * Static pass-through layer over kotlinx.coroutines flow functions. Each method hands its
 * arguments, in the same order and unchanged, to exactly one library or helper function and
 * returns whatever that gives back, adding no state, checks or defaults of its own. By signature
 * there are three kinds: some return a Collector without taking one, most take a Collector and
 * return another, and those taking a Continuation return a plain Object. The class is abstract and
 * has no instance members, so it is only used through its static methods.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt__BuildersKt;
import kotlinx.coroutines.flow.FlowKt__ChannelsKt;
import kotlinx.coroutines.flow.FlowKt__CollectKt;
import kotlinx.coroutines.flow.FlowKt__EmittersKt;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt;
import kotlinx.coroutines.flow.FlowKt__LimitKt;
import kotlinx.coroutines.flow.FlowKt__MergeKt;
import kotlinx.coroutines.flow.FlowKt__ReduceKt;
import kotlinx.coroutines.flow.FlowKt__ShareKt;
import kotlinx.coroutines.flow.FlowKt__TransformKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class FlowOperators {
    public static final Collector transformEach(Collector collector, BinaryFunction function) {
        return FlowKt__TransformKt.b(collector, function);
    }

    public static final SourceFlow onSubscribe(SourceFlow sourceFlow, BinaryFunction function) {
        return FlowKt__ShareKt.e(sourceFlow, function);
    }

    public static final Collector fromChannel(ChannelReceiver channelReceiver) {
        return FlowKt__ChannelsKt.b(channelReceiver);
    }

    public static final Collector retryWhen(Collector collector, QuadFunction quadFunction) {
        return FlowKt__ErrorsKt.e(collector, quadFunction);
    }

    /**
     * Taking a Continuation and returning Object is the JVM shape of a Kotlin suspend call. The
     * Continuation is forwarded untouched and whatever comes back, a value or the suspension
     * marker, is returned as is, so Java callers must handle both. The same holds for reduce,
     * first, firstMatching, catchInto, collect, collectWith, emitAll and emitAllFromChannel.
     */
    public static final Object single(Collector collector, Continuation continuation) {
        return FlowKt__ReduceKt.d(collector, continuation);
    }

    public static final Collector fromIterable(Iterable iterable) {
        return FlowKt__BuildersKt.a(iterable);
    }

    /**
     * Only the static type narrows here: the mutable flow goes to the library call unchanged, and
     * callers see only the declared SourceFlow result.
     */
    public static final SourceFlow readOnlySource(MutableSharedFlow mutableSourceFlow) {
        return FlowKt__ShareKt.a(mutableSourceFlow);
    }

    /**
     * Declared as the read-only StateFlow interface, so code holding the result has no value
     * setter through this reference.
     */
    public static final StateFlow readOnlyValue(MutableStateFlow mutableValueFlow) {
        return FlowKt__ShareKt.b(mutableValueFlow);
    }

    public static final Collector collectLatest(Collector collector, BinaryFunction function) {
        return FlowKt3.collectLatest(collector, function);
    }

    public static final Collector transformEmissions(Collector collector, ComposableFunction composableFunction) {
        return FlowKt__EmittersKt.d(collector, composableFunction);
    }

    /**
     * Routes to FlowKt3.conflate, while conflate below routes to FlowKt2.conflate. The two
     * wrappers reach different helper classes and should not be swapped without checking both.
     */
    public static final Collector conflateAll(Collector collector) {
        return FlowKt3.conflate(collector);
    }

    public static final Collector receiveFromChannel(ChannelReceiver channelReceiver) {
        return FlowKt__ChannelsKt.e(channelReceiver);
    }

    public static final Collector buildFlow(BinaryFunction function) {
        return FlowKt__BuildersKt.b(function);
    }

    public static final Collector buildChannelFlow(BinaryFunction function) {
        return FlowKt__BuildersKt.d(function);
    }

    public static final Collector flowOfValue(Object value) {
        return FlowKt__BuildersKt.e(value);
    }

    public static final Collector emptyFlow() {
        return FlowKt__BuildersKt.c();
    }

    public static final void ensureActive(FlowCollector emitter) {
        FlowKt__EmittersKt.b(emitter);
    }

    /**
     * Returns the library's Job for the launched collection, which callers can keep and cancel.
     */
    public static final kotlinx.coroutines.Job launchIn(Collector collector, CoroutineScoped coroutineScoped) {
        return FlowKt__CollectKt.d(collector, coroutineScoped);
    }

    public static final Collector flowOn(Collector collector, kotlin.coroutines.CoroutineContext context) {
        return FlowKt2.flowOn(collector, context);
    }

    public static final Collector transformed(Collector collector) {
        return FlowKt__TransformKt.a(collector);
    }

    public static final Collector flatMap(Collector collector, BinaryFunction function) {
        return FlowKt__MergeKt.a(collector, function);
    }

    public static final Collector flatTransform(Collector collector, ComposableFunction composableFunction) {
        return FlowKt__MergeKt.b(collector, composableFunction);
    }

    public static final Collector conflate(Collector collector) {
        return FlowKt2.conflate(collector);
    }

    /**
     * The scope, the SharingStarted policy and initialValue are forwarded unchanged. Because
     * initialValue is a plain Object, nothing here checks that it matches the element type.
     */
    public static final StateFlow toValueFlow(Collector collector, CoroutineScoped coroutineScoped, kotlinx.coroutines.flow.SharingStarted started, Object initialValue) {
        return FlowKt__ShareKt.f(collector, coroutineScoped, started, initialValue);
    }

    /**
     * count is forwarded without any check, so any limit on its value is whatever the library
     * function enforces.
     */
    public static final Collector limit(Collector collector, int count) {
        return FlowKt__LimitKt.a(collector, count);
    }

    public static final Collector limitWhile(Collector collector, BinaryFunction function) {
        return FlowKt__LimitKt.b(collector, function);
    }

    public static final Collector limitBy(Collector collector, BinaryFunction function) {
        return FlowKt__LimitKt.c(collector, function);
    }

    public static final Object reduce(Collector collector, BinaryFunction function, Continuation continuation) {
        return FlowKt__ReduceKt.a(collector, function, continuation);
    }

    public static final Object first(Collector collector, Continuation continuation) {
        return FlowKt__ReduceKt.b(collector, continuation);
    }

    public static final Object firstMatching(Collector collector, BinaryFunction function, Continuation continuation) {
        return FlowKt__ReduceKt.c(collector, function, continuation);
    }

    public static final Object catchInto(Collector collector, FlowCollector emitter, Continuation continuation) {
        return FlowKt__ErrorsKt.b(collector, emitter, continuation);
    }

    public static final Object collect(Collector collector, Continuation continuation) {
        return FlowKt__CollectKt.a(collector, continuation);
    }

    public static final Object collectWith(Collector collector, BinaryFunction function, Continuation continuation) {
        return FlowKt__CollectKt.b(collector, function, continuation);
    }

    /**
     * capacity and the BufferOverflow policy are forwarded as given; unlike bufferWithDefaults
     * below, this wrapper supplies no defaults.
     */
    public static final Collector buffer(Collector collector, int capacity, BufferOverflow bufferOverflow) {
        return FlowKt2.buffer(collector, capacity, bufferOverflow);
    }

    public static final Object emitAll(FlowCollector emitter, Collector collector, Continuation continuation) {
        return FlowKt__CollectKt.c(emitter, collector, continuation);
    }

    public static final Collector catchWith(Collector collector, ComposableFunction composableFunction) {
        return FlowKt__ErrorsKt.a(collector, composableFunction);
    }

    public static final Object emitAllFromChannel(FlowCollector emitter, ChannelReceiver channelReceiver, Continuation continuation) {
        return FlowKt__ChannelsKt.c(emitter, channelReceiver, continuation);
    }

    /**
     * Unlike every other method here, this one is not final. mask and marker follow Kotlin's
     * default-argument calling shape and are forwarded unchanged.
     */
    public static Collector bufferWithDefaults(Collector collector, int capacity, BufferOverflow bufferOverflow, int mask, Object marker) {
        return FlowKt2.bufferWithDefaults(collector, capacity, bufferOverflow, mask, marker);
    }
}
