/*
 * Converts between text and bytes: encodeInto pushes a character range into a ByteSink,
 * encodeToByteString does the same into a new Buffer3 and returns it, and decodeToString reads a
 * ByteSource into a String. Transcoder does the conversion itself, while the methods here handle
 * the looping, the buffer creation and the sizing. The two *Default variants fill in omitted
 * arguments from a bit mask, then call the full versions.
 */
package unnamed;

import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import kotlin.jvm.internal.Intrinsics;

public abstract class CharsetCodecsKt {

    /**
     * One Transcoder.encodeInto call may handle only part of the range, so the loop repeats it and
     * advances startIndex by the count each call returns. A range with startIndex >= endExclusive
     * writes nothing.
     */
    public static final void encodeInto(CharsetEncoder $this$encodeInto, ByteSink destination, CharSequence input, int startIndex, int endExclusive) {
        Intrinsics.checkNotNullParameter($this$encodeInto, "<this>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        Intrinsics.checkNotNullParameter(input, "input");
        if (startIndex < endExclusive) {
            do {
                int encoded = Transcoder.encodeInto($this$encodeInto, input, startIndex, endExclusive, destination);
                // A negative count aborts encoding with IllegalStateException.
                if (encoded >= 0) {
                    startIndex += encoded;
                } else {
                    throw new IllegalStateException("Check failed.");
                }
            } while (startIndex < endExclusive);
        }
    }

    public static final ByteSource encodeToByteString(CharsetEncoder $this$encodeToByteString, CharSequence input, int startIndex, int endExclusive) {
        Intrinsics.checkNotNullParameter($this$encodeToByteString, "<this>");
        Intrinsics.checkNotNullParameter(input, "input");
        Buffer3 byteString = new Buffer3();
        encodeInto($this$encodeToByteString, byteString, input, startIndex, endExclusive);
        return byteString;
    }

    /**
     * Bit 2 of i3 means the start was omitted and it becomes 0; bit 4 means the end was omitted
     * and it becomes charSequence.length(). With i3 = 6 the whole sequence is encoded.
     */
    public static ByteSource encodeToByteStringDefault(CharsetEncoder charsetEncoder, CharSequence charSequence, int i, int i2, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            i = 0;
        }
        if ((i3 & 4) != 0) {
            i2 = charSequence.length();
        }
        return encodeToByteString(charsetEncoder, charSequence, i, i2);
    }

    public static final String decodeToString(CharsetDecoder $this$decodeToString, ByteSource input, int throwOnMalformed) {
        Intrinsics.checkNotNullParameter($this$decodeToString, "<this>");
        Intrinsics.checkNotNullParameter(input, "input");
        // The initial capacity is the smaller of throwOnMalformed and the bytes remaining in the
        // source. For example, a limit of Integer.MAX_VALUE with 10 bytes remaining gives 10. The
        // result always fits an int because one operand came from an int.
        StringBuilder builder = new StringBuilder((int) Math.min((long) throwOnMalformed, input.getBuffer().getRemaining()));
        Transcoder.decodeInto($this$decodeToString, input, builder, throwOnMalformed);
        return builder.toString();
    }

    /**
     * Bit 2 of i marks throwOnMalformed as omitted, and it becomes Integer.MAX_VALUE, so the
     * capacity then follows the remaining bytes alone.
     */
    public static String decodeToStringDefault(CharsetDecoder charsetDecoder, ByteSource input, int throwOnMalformed, int i, Object obj) {
        if ((i & 2) != 0) {
            throwOnMalformed = Integer.MAX_VALUE;
        }
        return decodeToString(charsetDecoder, input, throwOnMalformed);
    }
}
