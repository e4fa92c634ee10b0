/*
 * Adapts java.io files, streams and sockets into the byte sink and source types used elsewhere,
 * each paired with a timeout. Sockets get a SocketTimeout that is given to the stream wrapper and
 * also wraps the result.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import kotlin.jvm.internal.Intrinsics;
import okio.Timeout;

public abstract class StreamExtensionsKt {
    public static final ByteSink2 fileSink(File $this$sink, boolean append) {
        // Any failure, such as FileNotFoundException from opening the file, is rethrown unchanged
        // through rethrow rather than wrapped.
        try {
            Intrinsics.checkNotNullParameter($this$sink, "<this>");
            return ByteSinks.outputStreamSink((OutputStream)(new FileOutputStream($this$sink, append)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Bit 0 of mask marks append as omitted, so it falls back to false. The call then goes to
     * ByteSinks.fileSink with the resolved flag.
     */
    public static ByteSink2 fileSink$default(File file, boolean append, int mask, Object marker) {
        if ((mask & 1) != 0) {
            append = false;
        }

        return ByteSinks.fileSink(file, append);
    }

    public static final ByteSink2 sink(OutputStream $this$sink) {
        Intrinsics.checkNotNullParameter($this$sink, "<this>");
        return new OutputStreamByteSink($this$sink, new Timeout());
    }

    public static final ByteSink2 sink(Socket $this$sink) throws IOException {
        Intrinsics.checkNotNullParameter($this$sink, "<this>");
        // The same SocketTimeout is handed to the stream sink and then wraps it, so one object
        // governs both. getOutputStream can throw IOException, which propagates to the caller.
        AsyncStreamTimeout timeout = new SocketTimeout($this$sink);
        OutputStream outputStream = $this$sink.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
        return timeout.wrapSink(new OutputStreamByteSink(outputStream, timeout));
    }

    public static final StreamSource openFileSource(File $this$source) {
        try {
            Intrinsics.checkNotNullParameter($this$source, "<this>");
            // File sources get NO_TIMEOUT, while stream sources get a fresh Timeout.
            return new InputStreamByteSource(new FileInputStream($this$source), Timeout.NONE);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final StreamSource source(InputStream $this$source) {
        Intrinsics.checkNotNullParameter($this$source, "<this>");
        return new InputStreamByteSource($this$source, new Timeout());
    }

    public static final StreamSource source(Socket $this$source) throws IOException {
        Intrinsics.checkNotNullParameter($this$source, "<this>");
        // Mirrors the socket sink: one SocketTimeout serves the stream source and then wraps it.
        AsyncStreamTimeout timeout = new SocketTimeout($this$source);
        InputStream inputStream = $this$source.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
        return timeout.wrapSource(new InputStreamByteSource(inputStream, timeout));
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
