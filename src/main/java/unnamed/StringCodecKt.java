/*
 * Converts between strings and bytes for ByteSource and ByteSink in any Charset. UTF-8 goes
 * through Utf8Ops or the stdlib encoder, while any other charset gets a fresh decoder or encoder
 * from the Charset on each call. Each $default method fills in the arguments whose bits are set in
 * the mask, the way Kotlin passes omitted default arguments, and then calls the full method.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;

public abstract class StringCodecKt {

   public static final String decodeToString(final ByteSource source, final Charset charset, final int limit) {
      Intrinsics.checkNotNullParameter(source, "<this>");
      Intrinsics.checkNotNullParameter(charset, "charset");
      if (Intrinsics.areEqual(charset, Charsets.UTF_8)) {
         // Integer.MAX_VALUE means read everything; any other limit is capped by the buffered
         // size, so with 10 bytes buffered a limit of 4 reads 4 and a limit of 20 reads 10.
         return limit == Integer.MAX_VALUE ? Utf8Ops.readAll(source) : Utf8Ops.readPartial(source, Math.min(source.getBuffer().size(), limit));
      } else {
         return CharsetCodecsKt.decodeToString(charset.newDecoder(), source, limit);
      }
   }

   // Substitutes default values for the arguments flagged in the mask.
   public static String decodeToString$default(ByteSource source, Charset charset, int limit, int mask, Object unused) {
      // Bit 1 selects UTF-8 and bit 2 an unlimited read; mask 3 decodes the whole source as UTF-8.
      if ((mask & 1) != 0) {
         charset = Charsets.UTF_8;
      }

      if ((mask & 2) != 0) {
         limit = Integer.MAX_VALUE;
      }

      return decodeToString(source, charset, limit);
   }

   public static final byte[] encodeToByteArray(final String text, final Charset charset) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      Intrinsics.checkNotNullParameter(charset, "charset");
      if (Intrinsics.areEqual(charset, Charsets.UTF_8)) {
         // The true flag makes invalid surrogate sequences throw instead of being replaced.
         return StringsKt.encodeToByteArray(text, 0, text.length(), true);
      } else {
         return TextCodec.encodeWith(charset.newEncoder(), (CharSequence)text, 0, text.length());
      }
   }

   // Substitutes default values for the arguments flagged in the mask.
   public static byte[] encodeToByteArray$default(String text, Charset charset, int mask, Object unused) {
      if ((mask & 1) != 0) {
         charset = Charsets.UTF_8;
      }

      return encodeToByteArray(text, charset);
   }

   public static final void writeText(final ByteSink sink, final CharSequence text, final int start, final int end, final Charset charset) {
      Intrinsics.checkNotNullParameter(sink, "<this>");
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(charset, "charset");
      if (charset == Charsets.UTF_8) {
         Utf8Ops.writeString(sink, text.toString(), start, end);
      } else {
         CharsetCodecsKt.encodeInto(charset.newEncoder(), sink, text, start, end);
      }
   }

   // Substitutes default values for the arguments flagged in the mask.
   public static void writeText$default(ByteSink sink, CharSequence text, int start, int end, Charset charset, int mask, Object unused) {
      // Bits 2, 4 and 8 cover start, end and charset; mask 12 keeps start but writes to the end of
      // text in UTF-8.
      if ((mask & 2) != 0) {
         start = 0;
      }

      if ((mask & 4) != 0) {
         end = text.length();
      }

      if ((mask & 8) != 0) {
         charset = Charsets.UTF_8;
      }

      writeText(sink, text, start, end, charset);
   }
}
