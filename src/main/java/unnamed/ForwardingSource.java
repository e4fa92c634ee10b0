/*
 * Wraps another StreamSource and passes close, read and timeout straight to it. Subclasses
 * override only the calls they need to change and reach the wrapped source through getDelegate or
 * the delegate field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Timeout;

/**
 * A source which forwards all calls to another source.
 */
public abstract class ForwardingSource implements StreamSource {

    public final StreamSource delegate;

    public ForwardingSource(StreamSource delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    public final StreamSource getDelegate() {
        return this.delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        return this.delegate.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // A subclass FooSource around source X prints as FooSource(X).
        return getClass().getSimpleName() + "(" + this.delegate + ")";
    }
}
