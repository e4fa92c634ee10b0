/*
 * Packs two adjacent chars into one int.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringCharPairKt {

     public static final int readCharPair(String $this$readCharPair, int pos) {
        Intrinsics.checkNotNullParameter($this$readCharPair, "<this>");
        int char1 = $this$readCharPair.charAt(pos);
        int char2 = $this$readCharPair.charAt(pos + 1);
        // For "AB" at 0: 65 << 7 = 8320, plus 66 gives 8386. pos + 1 must be inside the string.
        return (char1 << 7) + char2;
    }
}
