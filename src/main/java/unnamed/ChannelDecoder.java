/*
 * Declares one decode operation that maps one ByteReadChannel to another within a coroutine
 * context. It also supplies static helpers for calls that leave the context argument at its
 * default.
 */
package unnamed;

import io.ktor.utils.io.ByteReadChannel;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public interface ChannelDecoder {
    // Bit 2 of mask selects the default (empty) coroutine context
    static ByteReadChannel decodeDefault(ChannelDecoder decoder, ByteReadChannel input, CoroutineContext coroutineContext, int mask, Object marker) {
        if (marker != null) {
            // A non-null marker signals a super call with default arguments, and that call is
            // rejected.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: decode");
        }
        return decoder.decode(input, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext);
    }

    ByteReadChannel decode(ByteReadChannel input, CoroutineContext coroutineContext);

    abstract class DefaultImpls {
        /**
         * Forwards its arguments unchanged to the interface's static helper.
         */
        public static ByteReadChannel decodeDefault(ChannelDecoder decoder, ByteReadChannel input, CoroutineContext coroutineContext, int mask, Object marker) {
            return ChannelDecoder.decodeDefault(decoder, input, coroutineContext, mask, marker);
        }
    }
}
