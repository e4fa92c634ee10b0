/*
 * Builds an actor-style coroutine that owns a channel. The context is derived from the scope, a
 * channel of the requested capacity is created, and a coroutine is started over it and returned as
 * the SendChannel. createActorWithDefaults applies Kotlin's default-argument bitmask before
 * delegating.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.Channel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public abstract class CoroutineStarter {
    public static final SendChannel createActor(final CoroutineScoped scope, final CoroutineContext context, final int capacity, final CoroutineStart coroutineStart, final Function1 legCallback, final Function2 function2) {
        final CoroutineContext newContext = ThreadContextScope.newCoroutineContext(scope, context);
        final Channel channel = ChannelFactory.createWithDefaults(capacity, null, null, 6, null);
        CancellableCoroutine result;
        // A lazy start uses LazyStartCoroutine, which also keeps function2; any other start mode
        // uses CancellableCoroutine.
        if (coroutineStart.isLazy()) {
            result = new LazyStartCoroutine(newContext, channel, function2);
        } else {
            result = new CancellableCoroutine(newContext, channel, true);
        }
        // The completion callback is attached before start, so it is in place for the whole run.
        if (legCallback != null) {
            result.invokeOnCompletion(legCallback);
        }
        result.start(coroutineStart, result, function2);
        return result;
    }

    /**
     * Each mask bit replaces one argument with its default: 0x1 context, 0x2 capacity, 0x4 start
     * mode, 0x8 callback.
     */
    public static SendChannel createActorWithDefaults(final CoroutineScoped coroutineScoped, CoroutineContext context, int capacity, CoroutineStart coroutineStart, Function1 errorCallback, final Function2 function2, final int mask, final Object marker) {
        // Example: mask 0x6 keeps the context and callback as passed, but uses capacity 0 and
        // CoroutineStart.DEFAULT.
        if ((mask & 0x1) != 0x0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 0x2) != 0x0) {
            capacity = 0;
        }
        if ((mask & 0x4) != 0x0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        if ((mask & 0x8) != 0x0) {
            errorCallback = null;
        }
        return createActor(coroutineScoped, context, capacity, coroutineStart, errorCallback, function2);
    }
}
