/*
 * An OkHttp request body that streams bytes from a ktor ByteReadChannel. block supplies the
 * channel each time writeTo runs. writeTo wraps the channel as a stream source, writes it all to
 * the sink, closes the source, and then rethrows any failure. IOExceptions pass through as they
 * are, and other failures are wrapped in StreamAdapterIOException.
 */
package unnamed;

import io.ktor.client.engine.okhttp.StreamAdapterIOException;
import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.jvm.javaio.BlockingKt;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class StreamRequestBody extends RequestBody {
   public final Long contentLength;
   public final ValueProvider block;

   public StreamRequestBody(Long contentLength, ValueProvider block) {
      super();
      Intrinsics.checkNotNullParameter(block, "block");
      this.contentLength = contentLength;
      this.block = block;
   }

   @Override
   public long contentLength() {
      // A null length becomes -1, which OkHttp takes as an unknown length.
      return this.contentLength != null ? this.contentLength : -1L;
   }

   @Override
   public boolean isDuplex() {
      // Duplex lets OkHttp keep writing the body while the response is being read.
      return true;
   }

   @Override
   public okhttp3.i contentType() {
      // The body supplies no content type.
      return null;
   }

   @Override
   public void writeTo(final ByteSink sink) {
      try {
         Intrinsics.checkNotNullParameter(sink, "sink");
         try {
            // block is invoked on every writeTo call.
            ByteReadChannel channel = (ByteReadChannel) this.block.invoke();
            Throwable failure = null;
            Long written = null;
            StreamSource source = IoSinkSourceKt.inputStreamSource(BlockingKt.b(channel, null, 1, null));
            try {
               written = sink.writeAll(source);
            } catch (Throwable e) {
               failure = e;
            }
            // Always close the source; a close failure is attached to an earlier failure or becomes the failure.
            if (source != null) {
               try {
                  source.close();
               } catch (Throwable closeFailure) {
                  if (failure != null) {
                     ErrorUtils.addSuppressed(failure, closeFailure);
                  } else {
                     failure = closeFailure;
                  }
               }
            }
            // The failure is rethrown only after the source has been closed.
            if (failure != null) {
               throw failure;
            }
            written.longValue();
         } catch (IOException e) {
            throw e;
         } catch (Throwable e) {
            throw new StreamAdapterIOException(e);
         }
      } catch (Throwable undeclared) {
         // sneakyThrow lets checked exceptions escape a method that does not declare them.
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
