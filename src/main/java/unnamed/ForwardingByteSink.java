/*
 * Base sink that passes close, flush, timeout and write straight to the delegate, so a subclass
 * overrides only the calls it changes; toString shows the class name around the delegate.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Timeout;

public abstract class ForwardingByteSink implements ByteSink2 {
  public final ByteSink2 delegate;

  public ForwardingByteSink(ByteSink2 delegate) {
    // A null delegate fails here, at construction.
    Intrinsics.checkNotNullParameter(delegate, "delegate");
    this.delegate = delegate;
  }

  @Override
  public void close() {
    delegate.close();
  }

  @Override
  public void flush() {
    delegate.flush();
  }

  @Override
  public Timeout timeout() {
    return delegate.timeout();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + '(' + delegate + ')';
  }

  @Override
  public void write(Buffer source, long byteCount) {
    Intrinsics.checkNotNullParameter(source, "source");
    delegate.write(source, byteCount);
  }
}
