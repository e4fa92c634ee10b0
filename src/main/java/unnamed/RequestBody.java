/*
 * Request payload that reports its length and media type and writes its bytes into a ByteSink.
 * Factory builds anonymous bodies from a ByteString or from a slice of a byte array. EMPTY is a
 * body over an empty ByteString with no media type.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okio.ByteString;

public abstract class RequestBody {

   public static final Factory Companion = new Factory(null);

   /**
    * Mask 1 makes createDefault drop the media type, so EMPTY reports length 0 and a null content
    * type.
    */
   public static final RequestBody EMPTY = Factory.createDefault(RequestBody.Companion, ByteString.EMPTY, null, 1, null);

   public RequestBody() {
   }

   public abstract long contentLength();

   public abstract MediaType contentType();

   public boolean isDuplex() {

      return false;
   }

   public boolean isOneShot() {

      return false;
   }

   public abstract void writeTo(ByteSink byteSink);

   public static final class Factory {

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      public Factory() {
      }

      public static RequestBody createDefault(RequestBody.Factory requestBodyFactory, ByteString byteString, MediaType mediaType, int mask, Object unused) {

         // When bit 1 of mask is set, the given mediaType is replaced with null before create
         // runs.
         if ((mask & 1) != 0) {
            mediaType = null;
         }

         return requestBodyFactory.create(byteString, mediaType);
      }

      public final RequestBody create(ByteString $this$toRequestBody, final MediaType contentType) {

         Intrinsics.checkNotNullParameter($this$toRequestBody, "<this>");

         return new RequestBody() {

            @Override
            public long contentLength() {
               // Reads the length from the ByteString on each call and writes the same ByteString
               // each time.
               return $this$toRequestBody.size();
            }

            @Override
            public MediaType contentType() {
               return contentType;
            }

            @Override
            public void writeTo(ByteSink sink) {
               Intrinsics.checkNotNullParameter(sink, "sink");
               sink.writeByteString($this$toRequestBody);
            }
         };
      }

      public final RequestBody create(byte[] $this$toRequestBody, final MediaType contentType, final int offset, final int byteCount) {

         Intrinsics.checkNotNullParameter($this$toRequestBody, "<this>");

         // Rejects an offset and count that fall outside the array before any body is built.
         OffsetChecks.checkOffsetAndCount($this$toRequestBody.length, offset, byteCount);
         return new RequestBody() {

            @Override
            public long contentLength() {
               // Reports byteCount rather than the array length. E.g. a 10-byte array with offset
               // 2 and byteCount 5 reports 5 and writes bytes 2 to 6.
               return byteCount;
            }

            @Override
            public MediaType contentType() {
               return contentType;
            }

            @Override
            public void writeTo(ByteSink sink) {
               Intrinsics.checkNotNullParameter(sink, "sink");
               sink.write($this$toRequestBody, offset, byteCount);
            }
         };
      }
   }
}
