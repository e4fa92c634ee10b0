package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class UnsignedKt {
    // Converts the value as unsigned: the high bits and the low 11 bits are converted separately.
    public static final double unsignedLongToDouble(long value) {
        // value >>> 11 has at most 53 bits, so its conversion loses nothing. For -1: (2^53 -
        // 1)*2048 + 2047 = 2^64 - 1, which as a double rounds to 2^64.
        return (double) (value >>> 11) * 2048 + (value & 0x7ffL);
    }

    // Divides as unsigned by halving first, then corrects the remainder.
    public static final String unsignedLongToString(long value, int base) {
        if (value >= 0) {
            String text = Long.toString(value, CharPredicates.a(base));
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            return text;
        }
        // Example with base 10 and value -1, that is 18446744073709551615. Halving and dividing
        // gives quotient 1844674407370955160 and rem 15. Since 15 >= 10, the result becomes
        // 1844674407370955161 with rem 5, printed as "18446744073709551615". rem always ends below
        // base, so it is a single digit.
        long quotient = ((value >>> 1) / base) << 1;
        long rem = value - (quotient * base);
        if (rem >= base) {
            rem -= base;
            quotient++;
        }
        StringBuilder stringBuilder = new StringBuilder();
        String quotientText = Long.toString(quotient, CharPredicates.a(base));
        Intrinsics.checkNotNullExpressionValue(quotientText, "toString(...)");
        StringBuilder sb = stringBuilder.append(quotientText);
        String remText = Long.toString(rem, CharPredicates.a(base));
        Intrinsics.checkNotNullExpressionValue(remText, "toString(...)");
        return sb.append(remText).toString();
    }

    // Flipping the sign bit maps unsigned order onto signed order.
    public static final int compareUnsignedInt(int value, int other) {
        return Intrinsics.compare(value ^ Integer.MIN_VALUE, other ^ Integer.MIN_VALUE);
    }

    public static final int compareUnsignedLong(long value, long other) {
        // -1 maps to Long.MAX_VALUE and 1 maps to Long.MIN_VALUE + 1, so -1 orders above 1 as
        // unsigned.
        return Intrinsics.compare(value ^ Long.MIN_VALUE, other ^ Long.MIN_VALUE);
    }
}
