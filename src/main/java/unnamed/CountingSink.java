package unnamed;

/**
 * A {@link vq4} wrapper that counts the total number of bytes
 * written to the delegate sink.
 */
public final class CountingSink implements vq4 {
  public final vq4 delegate;
  public long byteCount;

  public CountingSink(vq4 delegate) {
    this.delegate = delegate;
  }

  public final long getByteCount() {
    return byteCount;
  }

  @Override
  public void write(jp source, long byteCount) {
    delegate.write(source, byteCount);
    // Counted after the delegate returns, so a throwing write adds nothing; the count is the
    // requested byteCount.
    this.byteCount += byteCount;
  }

  @Override
  public void flush() {
    delegate.flush();
  }

  @Override
  public r35 timeout() {
    return delegate.timeout();
  }

  @Override
  public void close() {
    delegate.close();
  }
}
