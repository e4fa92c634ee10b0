/*
 * Static helpers that build a BlackholeSink default buffer and wrap a ByteSink2 or a StreamSource
 * in PublisherSink or FlowAdapter, rejecting null arguments through Kotlin Intrinsics.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConverterFactories {
    public static final ByteSink2 newDefaultBuffer() {
        return new BlackholeSink();
    }

    public static final ByteSink wrapAsSink(ByteSink2 publisher) {
        Intrinsics.checkNotNullParameter(publisher, "<this>");
        return new PublisherSink(publisher);
    }

    public static final BufferedSource wrapAsFlow(StreamSource flow) {
        Intrinsics.checkNotNullParameter(flow, "<this>");
        return new FlowAdapter(flow);
    }
}
