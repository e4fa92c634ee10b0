/*
 * Mirrors the GraphQL enum CurrencyType as crypto and fiat, each holding its exact raw string,
 * plus UNKNOWN__. Companion.fromRawValue scans for an exact, case-sensitive match and falls back
 * to UNKNOWN__, and getRawValue converts back. The Apollo EnumType names the schema type and its
 * two known values.
 */
package com.veldefen.ouinex.model.service1.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import com.apollographql.apollo3.api.EnumType;

public enum CurrencyType {
    crypto("crypto"),
    fiat("fiat"),
    /**
     * The string "UNKNOWN__" matches this constant directly through its raw value.
     */
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * Only crypto and fiat are listed; UNKNOWN__ is not.
     */
    private static final EnumType type = new EnumType("CurrencyType", Lists.listOf(new String[]{"crypto", "fiat"}));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public final CurrencyType fromRawValue(String str) {
            CurrencyType currencyType;
            // Null throws here rather than mapping to UNKNOWN__.
            Intrinsics.checkNotNullParameter(str, "rawValue");
            CurrencyType fallback = CurrencyType.UNKNOWN__;
            CurrencyType[] values = CurrencyType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    currencyType = null;
                    break;
                }
                currencyType = values[i];
                // Exact match: "FIAT" yields UNKNOWN__, while "fiat" yields fiat.
                if (Intrinsics.areEqual(currencyType.getRawValue(), str)) {
                    break;
                }
                i++;
            }
            // Null means no constant matched.
            return currencyType == null ? fallback : currencyType;
        }
    }

    /**
     * Lookups compare this value, so it must stay equal to the schema string even if the constant
     * is renamed.
     */
    CurrencyType(String str) {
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
