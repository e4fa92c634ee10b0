/*
 * Immutable holder pairing a Collector source with a channel capacity, a BufferOverflow policy and
 * a coroutine context; the constructor stores each value as given.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;

public final class ChannelConfig {
    public final Collector source;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final kotlin.coroutines.CoroutineContext context;

    public ChannelConfig(Collector source, int capacity, BufferOverflow onBufferOverflow, kotlin.coroutines.CoroutineContext context) {
        this.source = source;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.context = context;
    }

}
