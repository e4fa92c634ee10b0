/*
 * Wraps a blocking InputStream as a ktor ByteReadChannel that reads it within a coroutine context.
 * The $default variant fills in omitted arguments according to a bit mask, then delegates to the
 * full method.
 */
package unnamed;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.jvm.javaio.RawSourceChannel;

import java.io.InputStream;

import kotlin.coroutines.CoroutineContext;

public abstract class InputStreamChannelsKt {

	public static final ByteReadChannel toByteReadChannel(InputStream $this$toByteReadChannel, CoroutineContext coroutineContext, BufferPool3 pool) {
		return new RawSourceChannel(IoExtensionsKt.sourceFromStream($this$toByteReadChannel), coroutineContext);
	}

	// Bit 0 of the mask selects the default context, bit 1 the default pool.
	public static ByteReadChannel toByteReadChannel$default(InputStream $this$toByteReadChannel, CoroutineContext coroutineContext, BufferPool3 pool, int mask, Object marker) {
		// A default is filled in only when its bit is set. When the bit is clear, the caller's
		// value is kept, even if it is null.
		if ((mask & 1) != 0) {
			coroutineContext = DispatcherProvider.getIO();
		}
		if ((mask & 2) != 0) {
			pool = BufferPool.getPool();
		}
		return toByteReadChannel($this$toByteReadChannel, coroutineContext, pool);
	}
}
