/*
 * Name/value pair for a header parameter, plus a flag saying whether the value should be escaped.
 * Equality ignores case in both name and value and ignores the flag. hashCode lowercases both
 * strings with Locale.ROOT so that case variants produce the same hash. component1 and component2
 * let Kotlin destructure the pair into name and value.
 */
package unnamed;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HeaderValueParam {

    public final String name;

    public final String value;

    /**
     * Not part of equals or hashCode, so two params that differ only in this flag are equal.
     */
    public final boolean escapeValue;

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    public final String component1() {
        return this.name;
    }

    public final String component2() {
        return this.value;
    }

    @Override
    public String toString() {
        return "HeaderValueParam(name=" + this.name + ", value=" + this.value + ", escapeValue=" + this.escapeValue + ")";
    }

    public HeaderValueParam(String str, String str2, boolean z) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "value");
        this.name = str;
        this.value = str2;
        this.escapeValue = z;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Locale.ROOT keeps lowercasing the same whatever the device's default locale, so the hash
        // stays consistent with the case-insensitive equals.
        String str = name.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str, "toLowerCase(...)");
        int hashCode = str.hashCode();
        String value = this.value;
        String str2 = value.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(str2, "toLowerCase(...)");
        // Equals 32 * hash(lower name) + hash(lower value). For name "a" (97) and value "b" (98):
        // 97 + 3007 + 98 = 3202.
        return hashCode + (hashCode * 31) + str2.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        boolean l;
        if (obj instanceof HeaderValueParam) {
            HeaderValueParam other = (HeaderValueParam) obj;
            String name = other.name;
            // The value is compared only when the names match ignoring case; a name mismatch
            // returns false.
            if (StringsKt.equals(name, this.name, true)) {
                l = StringsKt.equals(other.value, this.value, true);
            } else {
                l = false;
            }
            if (l) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without the flag, escapeValue is false.
     */
    public HeaderValueParam(String str, String str2) {
        this(str, str2, false);
    }
}
