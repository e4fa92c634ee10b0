/*
 * Decodes a byte channel by passing it, with its coroutine context, to one delegate decoder that
 * is taken from the Ktor encoders helper when the shared instance is built. GZIP_NAME holds the
 * content-coding name.
 */
package unnamed;

import io.ktor.util.EncodersJvmKt;
import io.ktor.utils.io.ByteReadChannel;
import kotlin.jvm.internal.Intrinsics;

public final class GzipContentEncoder implements ChannelDecoder {
    public static final GzipContentEncoder instance = new GzipContentEncoder();
    public static final String GZIP_NAME = "gzip";
    public final ChannelDecoder delegate = EncodersJvmKt.d();

    @Override
    public ByteReadChannel decode(ByteReadChannel source, kotlin.coroutines.CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        return delegate.decode(source, coroutineContext);
    }
}
