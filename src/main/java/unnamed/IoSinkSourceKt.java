/*
 * Static entry points that turn files, streams and sockets into ByteSink2 or StreamSource objects,
 * and wrap those as okio buffered sinks and sources. Each method only forwards its argument to
 * StreamExtensionsKt or ConverterFactories, so buffering, closing and error handling are decided
 * there.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import okio.BufferedSource;
import okio.BufferedSink;

public abstract class IoSinkSourceKt {
    public static final ByteSink2 createNullSink() {
        return ConverterFactories.newDefaultBuffer();
    }

    public static final ByteSink2 fileSink(File $this$fileSink, boolean append) {
        return StreamExtensionsKt.openFileSink($this$fileSink, append);
    }

    // Default-argument variant of fileSink
    public static ByteSink2 fileSink$default(File $this$fileSink, boolean append, int mask, Object handler) {
        return StreamExtensionsKt.openFileSink$default($this$fileSink, append, mask, handler);
    }

    public static final StreamSource fileSource(File $this$fileSource) {
        return StreamExtensionsKt.openFileSource($this$fileSource);
    }


    public static final ByteSink2 outputStreamSink(OutputStream $this$outputStreamSink) {
        return StreamExtensionsKt.sink($this$outputStreamSink);
    }

    public static final StreamSource inputStreamSource(InputStream $this$inputStreamSource) {
        return StreamExtensionsKt.source($this$inputStreamSource);
    }

    /**
     * Both socket methods declare IOException, unlike the file and stream variants, so callers
     * must handle it.
     */
    public static final StreamSource socketSource(Socket $this$socketSource) throws IOException {
        return StreamExtensionsKt.socketSource($this$socketSource);
    }

    public static final ByteSink2 socketSink(Socket $this$socketSink) throws IOException {
        return StreamExtensionsKt.socketSink($this$socketSink);
    }

    /**
     * toBufferedSink and toBufferedSource are the step from these types to okio's BufferedSink and
     * BufferedSource.
     */
    public static final BufferedSink toBufferedSink(ByteSink2 $this$toBufferedSink) {
        return ConverterFactories.wrapAsSink($this$toBufferedSink);
    }

    public static final BufferedSource toBufferedSource(StreamSource $this$toBufferedSource) {
        return ConverterFactories.wrapAsFlow($this$toBufferedSource);
    }
}
