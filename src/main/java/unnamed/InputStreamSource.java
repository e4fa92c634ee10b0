/*
 * Adapts a java.io.InputStream to an okio source: each read checks the timeout, then copies at
 * most the free space of the sink's tail segment straight from the stream into that segment's
 * array. End of stream returns -1 and releases an empty tail segment back to the pool, and
 * IOExceptions are rethrown unchecked.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import okio.Buffer;
import okio.Timeout;
import okio.Segment;
import okio.SegmentPool;

public class InputStreamSource implements StreamSource {
  public final InputStream input;
  public final Timeout timeout;

  public InputStreamSource(InputStream input, Timeout timeout) {
    this.input = input;
    this.timeout = timeout;
  }

  @Override
  public long read(final Buffer sink, final long byteCount) {
    if (byteCount == 0L) return 0L;
    if (byteCount < 0L) throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
    try {
      this.timeout.throwIfReached();
      Segment tail = sink.writableSegment$okio(1);
      // Reads are capped by the room left in the 8192-byte tail segment; for example, a tail with
      // limit 8000 allows at most 192 bytes even if byteCount is larger.
      int maxToCopy = (int)Math.min(byteCount, 8192 - tail.limit);
      int bytesRead = this.input.read(tail.data, tail.limit, maxToCopy);
      if (bytesRead == -1) {
        // writableSegment may have added a fresh empty segment; if nothing was read into it, it is
        // unlinked and recycled so the buffer keeps no empty segment.
        if (tail.pos == tail.limit) {
          sink.head = tail.pop();
          SegmentPool.recycle(tail);
        }

        return -1L;
      } else {
        tail.limit += bytesRead;
        // The buffer size is updated by hand because the bytes were written directly into the
        // segment array.
        sink.setSize$okio(sink.size() + (long)bytesRead);
        return (long)bytesRead;
      }
    } catch (AssertionError e) {
      // Only the Android getsockname AssertionError is turned into an IOException; any other
      // assertion error propagates unchanged.
      if (OkioUtils.isAndroidGetsocknameError(e)) {
        throw sneakyThrow(new IOException((Throwable)e));
      } else {
        throw e;
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public void close() {
    try {
      this.input.close();
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public Timeout timeout() {
    return this.timeout;
  }

  @Override
  public String toString() {
    return "source(" + this.input + ')';
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
