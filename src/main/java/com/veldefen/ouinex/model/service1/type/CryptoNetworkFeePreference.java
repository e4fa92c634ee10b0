/*
 * Mirrors the GraphQL enum CryptoNetworkFeePreference as high, low and medium, each holding its
 * exact raw string, plus UNKNOWN__. Both the static fromRawValue and Companion.fromRawValue
 * resolve a string by an exact, case-sensitive scan and fall back to UNKNOWN__. getRawValue
 * converts back, and the Apollo EnumType holds the schema type name with its three known values.
 */
package com.veldefen.ouinex.model.service1.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import com.apollographql.apollo3.api.EnumType;

public enum CryptoNetworkFeePreference {
    high("high"),
    low("low"),
    medium("medium"),
    /**
     * The string "UNKNOWN__" resolves to this constant through its own raw value.
     */
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /** Companion.fromRawValue, as the Kotlin callers reach it. */
    public static CryptoNetworkFeePreference fromRawValue(String rawValue) {
        // Delegates to the single Companion instance, so both entry points share one lookup and
        // one fallback.
        return Companion.fromRawValue(rawValue);
    }

    /**
     * UNKNOWN__ is left out; only the three named preferences are listed.
     */
    private static final EnumType type = new EnumType("CryptoNetworkFeePreference", Lists.listOf(new String[]{"high", "low", "medium"}));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public final CryptoNetworkFeePreference fromRawValue(String str) {
            CryptoNetworkFeePreference cryptoNetworkFeePreference;
            // Null throws here instead of yielding UNKNOWN__.
            Intrinsics.checkNotNullParameter(str, "rawValue");
            CryptoNetworkFeePreference fallback = CryptoNetworkFeePreference.UNKNOWN__;
            CryptoNetworkFeePreference[] values = CryptoNetworkFeePreference.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    cryptoNetworkFeePreference = null;
                    break;
                }
                cryptoNetworkFeePreference = values[i];
                // Case-sensitive: "Medium" yields UNKNOWN__, while "medium" yields medium.
                if (Intrinsics.areEqual(cryptoNetworkFeePreference.getRawValue(), str)) {
                    break;
                }
                i++;
            }
            // Null after the loop marks an unmatched string.
            return cryptoNetworkFeePreference == null ? fallback : cryptoNetworkFeePreference;
        }
    }

    /**
     * The stored raw value, not the constant name, is what lookups compare.
     */
    CryptoNetworkFeePreference(String str) {
        this.rawValue = str;
    }

    public static final EnumType access$getType$cp() {
        return type;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
