/*
 * Mirrors the GraphQL enum KycType as corporate and individual, each holding its exact raw string,
 * plus UNKNOWN__. Both safeValueOf and Companion.fromRawValue resolve a string by an exact,
 * case-sensitive scan and fall back to UNKNOWN__. getRawValue converts back, and the Apollo
 * EnumType names the schema type and its two known values.
 */
package com.veldefen.ouinex.model.service1.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import com.apollographql.apollo3.api.EnumType;

public enum KycType {
    corporate("corporate"),
    individual("individual"),
    /**
     * The string "UNKNOWN__" matches this constant directly through its raw value.
     */
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /** Apollo's name for Companion.fromRawValue: unknown raw values give UNKNOWN__. */
    public static KycType safeValueOf(String rawValue) {
        // Delegates to the single Companion instance, so it has the same fallback and the same
        // null rejection.
        return Companion.fromRawValue(rawValue);
    }

    /**
     * Only corporate and individual are listed; UNKNOWN__ is not.
     */
    private static final EnumType type = new EnumType("KycType", Lists.listOf(new String[]{"corporate", "individual"}));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public final KycType fromRawValue(String str) {
            KycType kycType;
            // Null throws here instead of yielding UNKNOWN__.
            Intrinsics.checkNotNullParameter(str, "rawValue");
            KycType fallback = KycType.UNKNOWN__;
            KycType[] values = KycType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    kycType = null;
                    break;
                }
                kycType = values[i];
                // Case-sensitive: "Corporate" yields UNKNOWN__, while "corporate" yields
                // corporate.
                if (Intrinsics.areEqual(kycType.getRawValue(), str)) {
                    break;
                }
                i++;
            }
            // Null after the loop marks an unmatched string.
            return kycType == null ? fallback : kycType;
        }
    }

    /**
     * Lookups use this stored value rather than the constant name.
     */
    KycType(String str) {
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
