/*
 * Builds a kotlinx channel from a capacity and an overflow policy, choosing a BufferedChannel when
 * senders suspend and a ConflatedBufferedChannel otherwise; createChannel$default fills in omitted
 * arguments from a bit mask before delegating.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlin.jvm.functions.Function1;

public abstract class CoroutineBuffers {
    public static final mw createChannel(int i, BufferOverflow bufferOverflow, Function1 errorCallback) {
        if (i != -2) {
            if (i != -1) {
                // Capacity 0 with DROP_OLDEST, for example, becomes ConflatedBufferedChannel(1,
                // DROP_OLDEST, errorCallback), while 0 with SUSPEND gives BufferedChannel(0,
                // errorCallback).
                if (i == 0) {
                    if (bufferOverflow == BufferOverflow.SUSPEND) {
                        return new BufferedChannel(0, errorCallback);
                    }
                    return new kotlinx.coroutines.channels.ConflatedBufferedChannel(1, bufferOverflow, errorCallback);
                }
                // Integer.MAX_VALUE does not consult the overflow policy and returns a
                // BufferedChannel of that capacity whatever policy was passed.
                if (i == Integer.MAX_VALUE) {
                    return new BufferedChannel(Integer.MAX_VALUE, errorCallback);
                }
                if (bufferOverflow == BufferOverflow.SUSPEND) {
                    return new BufferedChannel(i, errorCallback);
                }
                return new kotlinx.coroutines.channels.ConflatedBufferedChannel(i, bufferOverflow, errorCallback);
            }
            // Capacity -1 accepts only SUSPEND and turns it into DROP_OLDEST on a one-slot
            // conflated channel.
            if (bufferOverflow != BufferOverflow.SUSPEND) {
                throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            }
            return new kotlinx.coroutines.channels.ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, errorCallback);
        }
        // Capacity -2 with SUSPEND takes its size from mw.a_3.a(); any other policy gets a
        // one-slot conflated channel with that policy.
        if (bufferOverflow == BufferOverflow.SUSPEND) {
            return new BufferedChannel(mw.a_3.a(), errorCallback);
        }
        return new kotlinx.coroutines.channels.ConflatedBufferedChannel(1, bufferOverflow, errorCallback);
    }

    public static mw createChannel$default(int i, BufferOverflow bufferOverflow, Function1 errorCallback, int mask, Object marker) {
        // Bit 1 defaults the capacity to 0, bit 2 the policy to SUSPEND and bit 4 the callback to
        // null; mask 7 therefore yields BufferedChannel(0, null).
        if ((mask & 1) != 0) {
            i = 0;
        }
        if ((mask & 2) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        if ((mask & 4) != 0) {
            errorCallback = null;
        }
        return createChannel(i, bufferOverflow, errorCallback);
    }
}
