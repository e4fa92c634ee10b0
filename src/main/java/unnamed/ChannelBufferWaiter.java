/*
 * Waits from a coroutine for more readable content on a channel. It returns the suspended marker
 * when the wait suspends, and the Unit instance when no wait is needed or the wait completes at
 * once.
 */
package unnamed;

import io.ktor.utils.io.ByteReadChannelOperationsKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChannelBufferWaiter {
    public static final Object awaitFullBuffer(ByteStreamChannel channel, Continuation continuation) {
        ByteReadChannelOperationsKt.t(channel);
        // Only suspends while the channel is open and less than 1 MiB is buffered
        if (!channel.isClosedForRead() && Buffers.size(channel.availableForRead()) < 1048576) {
            Object result = channel.awaitContent(continuation);
            // Passing the marker up lets the caller's coroutine suspend as well.
            if (result == CoroutineIntrinsics.getCoroutineSuspended()) {
                return result;
            }
        }
        return UnitObject.INSTANCE;
    }
}
