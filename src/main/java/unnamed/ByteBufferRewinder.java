/*
 * Lets Glide read a ByteBuffer again from its start. The factory wraps each buffer in a rewinder,
 * and each rewind resets position to zero and returns the same buffer.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder {
   public final ByteBuffer buffer;

   public ByteBufferRewinder(ByteBuffer byteBuffer) { buffer = byteBuffer; }

   @Override
   public void cleanup() {}

   @Override
   public ByteBuffer rewindAndGet() {
      // Only the position is reset, so earlier reads start over from byte zero.
      buffer.position(0);
      return buffer;
   }

   public static class Factory implements DataRewinder.Factory {
      @Override
      public Class getDataClass() { return ByteBuffer.class; }

      @Override
      public DataRewinder build(Object obj) { return build((ByteBuffer) obj); }

      public DataRewinder build(ByteBuffer byteBuffer) { return new ByteBufferRewinder(byteBuffer); }
   }
}
