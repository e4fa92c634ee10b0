/*
 * Compresses one message at a time with raw deflate, using a nowrap Deflater at default level -1,
 * into an internal buffer. The compress call drains the caller's buffer into the sink, adjusts the
 * compressed tail, then moves the result back so the caller's buffer holds only compressed bytes.
 * With noContextTakeover, the deflater is reset before each message, so no dictionary carries over
 * between messages. close closes the sink.
 */
package unnamed;

import java.io.Closeable;
import java.util.zip.Deflater;
import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;
import okio.Buffer;

public final class MessageDeflater implements Closeable {
   public final boolean noContextTakeover;
   public final Buffer buffer;
   public final Deflater deflater;
   public final DeflaterSink deflaterSink;

   public MessageDeflater(boolean noContextTakeover) {
      this.noContextTakeover = noContextTakeover;
      this.buffer = new Buffer();
      this.deflater = new Deflater(-1, true);
      this.deflaterSink = new DeflaterSink((Publisher) this.buffer, this.deflater);
   }

   @Override
   public void close() {
      this.deflaterSink.close();
   }

   public final void compress(Buffer buffer) {
      Intrinsics.checkNotNullParameter(buffer, "buffer");
      // The internal buffer is drained at the end of every successful compress, so it is non-empty
      // only when an earlier call stopped partway.
      if (this.buffer.size() != 0L) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      if (this.noContextTakeover) {
         this.deflater.reset();
      }
      this.deflaterSink.write(buffer, buffer.size());
      // Flushing pushes the compressed bytes for the whole message into this.buffer before its
      // tail is inspected.
      this.deflaterSink.flush();

      if (this.endsWith(this.buffer, DeflateBlocks.emptyDeflateBlock())) {
         // Cut the trailing four bytes of the empty deflate block
         long length = this.buffer.size() - 4;
         Buffer.UnsafeCursor cursor = Buffer.readAndWriteUnsafe$default(this.buffer, null, 1, null);
         try {
            cursor.resizeBuffer(length);
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               // The cursor is closed on both paths; when resizing fails, the failure is passed to
               // closeFinally and then rethrown.
               kotlin.io.CloseableKt.closeFinally(cursor, e);
            }
         }
         kotlin.io.CloseableKt.closeFinally(cursor, null);
      } else {
         this.buffer.writeByte(0);
      }
      Buffer deflated = this.buffer;
      buffer.write(deflated, deflated.size());
   }

   public final boolean endsWith(Buffer buffer, ByteString suffix) {
      // Compares the last suffix.size() bytes of the buffer against the suffix.
      return buffer.rangeEquals(buffer.size() - suffix.size(), suffix);
   }
}
