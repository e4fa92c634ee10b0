package unnamed;

import java.text.Normalizer;

public abstract class StringNormalizer {
    /**
     * Returns the NFC form, so composed and decomposed spellings of the same text become equal.
     */
    public static final String normalizeNfc(String str) {
        Intrinsics.h(str, "string");
        String normalize = Normalizer.normalize(str, Normalizer.Form.NFC);
        Intrinsics.g(normalize, "normalize(...)");
        return normalize;
    }
}
