package unnamed;

import java.io.Closeable;

public interface StreamSource extends Closeable {
   long read(Buffer2 sink, long byteCount);

   StreamTimeout timeout();

   /**
    * Declared without throws, so callers need not catch IOException.
    */
   @Override
   void close();
}
