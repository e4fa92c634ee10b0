/*
 * Mirrors the GraphQL enum FeeCalculationType as max and sum, each holding its exact raw string,
 * plus UNKNOWN__. Companion.fromRawValue finds a constant by an exact, case-sensitive scan and
 * returns UNKNOWN__ when none matches, and getRawValue converts back. The Apollo EnumType holds
 * the schema type name and its two known values.
 */
package com.veldefen.ouinex.model.service1.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import com.apollographql.apollo3.api.EnumType;

public enum FeeCalculationType {
    max("max"),
    sum("sum"),
    /**
     * The raw string "UNKNOWN__" resolves here through the loop, not through the fallback.
     */
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * UNKNOWN__ is not among the listed names.
     */
    private static final EnumType type = new EnumType("FeeCalculationType", Lists.listOf(new String[]{"max", "sum"}));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public final FeeCalculationType fromRawValue(String str) {
            FeeCalculationType feeCalculationType;
            // Null is rejected with an exception, not mapped to UNKNOWN__.
            Intrinsics.checkNotNullParameter(str, "rawValue");
            FeeCalculationType fallback = FeeCalculationType.UNKNOWN__;
            FeeCalculationType[] values = FeeCalculationType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    feeCalculationType = null;
                    break;
                }
                feeCalculationType = values[i];
                // Case-sensitive: "Max" yields UNKNOWN__, while "max" yields max.
                if (Intrinsics.areEqual(feeCalculationType.getRawValue(), str)) {
                    break;
                }
                i++;
            }
            // Null after the loop means the string matched no constant.
            return feeCalculationType == null ? fallback : feeCalculationType;
        }
    }

    /**
     * Lookups use this stored value, not the constant name.
     */
    FeeCalculationType(String str) {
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
