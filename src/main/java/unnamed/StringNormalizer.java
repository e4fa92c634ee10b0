/*
 * Returns the NFC form of a string, so composed and decomposed spellings of the same characters
 * compare equal; a null argument or result throws.
 */
package unnamed;

import java.text.Normalizer;
import kotlin.jvm.internal.Intrinsics;

public abstract class StringNormalizer {
    public static final String normalizeNfc(String str) {
        Intrinsics.checkNotNullParameter(str, "string");
        String normalize = Normalizer.normalize(str, Normalizer.Form.NFC);
        Intrinsics.checkNotNullExpressionValue(normalize, "normalize(...)");
        return normalize;
    }
}
