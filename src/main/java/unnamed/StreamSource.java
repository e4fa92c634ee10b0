/*
 * Readable byte source with a timeout, whose close declares no checked exception.
 */
package unnamed;

import java.io.Closeable;
import okio.Buffer;
import okio.Timeout;

public interface StreamSource extends Closeable {
   long read(Buffer sink, long byteCount);

   Timeout timeout();

   @Override
   void close();
}
