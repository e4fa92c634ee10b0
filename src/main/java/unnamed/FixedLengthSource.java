/*
 * Wraps a StreamSource and counts the bytes read against expectedLength. In strict mode each read
 * is capped at what remains and returns -1 once the count is reached. In either mode, ending early
 * or going past the count throws IOException.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;

/**
 * A source that reads an expected number of bytes from its delegate and fails when the count does not match.
 */
public final class FixedLengthSource extends ld1 {
  public final long expectedLength;
  public final boolean strictLength;
  /**
   * Running total of every read result that is not -1.
   */
  public long bytesRead;

  public FixedLengthSource(StreamSource delegate, long expectedLength, boolean strictLength) {
    super(delegate);
    Intrinsics.checkNotNullParameter(delegate, "delegate");

    this.expectedLength = expectedLength;
    this.strictLength = strictLength;
  }

  /**
   * Moves everything out of the sink into a temporary buffer, writes back only the first
   * expectedLength bytes and clears the rest, so the sink is cut to that length.
   */
  public final void writeBackExcess(Buffer originalSink, long expectedLength) {
    Buffer buffer = new Buffer();
    buffer.writeAll(originalSink);

    originalSink.write(buffer, expectedLength);
    buffer.clear();
  }

  @Override
  public long read(Buffer sink, long byteCount) {
    Intrinsics.checkNotNullParameter(sink, "sink");

    // Once the total is already over the count, later reads ask the delegate for 0 bytes.
    if (bytesRead > expectedLength) {
      byteCount = 0;
    } else if(strictLength) {
      long remaining = expectedLength - bytesRead;
      if (remaining == 0) {
        return -1;
      }
      // Example: expected 100, read 90 so far, asked for 50, gives a request of 10.
      byteCount = Math.min(byteCount, remaining);
    }

    long read = super.read(sink, byteCount);
    if (read != -1) {
      bytesRead += read;
    }

    // Fails when the delegate ends before expectedLength or when the total goes past it.
    if (bytesRead < expectedLength && read == -1 || bytesRead > expectedLength) {
      if (read > 0 && bytesRead > expectedLength) {
        // Keeps only the bytes up to the limit. Example: expected 100, total 105, sink holding 20
        // bytes keeps 15.
        writeBackExcess(sink, sink.size() - (bytesRead - expectedLength));
      }

      throw sneakyThrow(new IOException("expected " + expectedLength + " bytes but got " + bytesRead));
    }

    return read;
  }

  // Throws a checked exception from a method that does not declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
