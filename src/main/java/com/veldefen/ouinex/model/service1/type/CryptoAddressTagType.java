/*
 * Mirrors the GraphQL enum CryptoAddressTagType as four tag kinds, each holding its exact raw
 * string, plus UNKNOWN__. Companion.fromRawValue scans the constants in declaration order for an
 * exact, case-sensitive match and returns UNKNOWN__ when none matches. getRawValue converts back,
 * and the Apollo EnumType lists the schema type name with its four known values.
 */
package com.veldefen.ouinex.model.service1.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import com.apollographql.apollo3.api.EnumType;

public enum CryptoAddressTagType {
    destination_tag("destination_tag"),
    memo_id("memo_id"),
    note("note"),
    tag("tag"),
    /**
     * Its raw value is "UNKNOWN__", so that exact string matches it inside the loop rather than
     * through the fallback.
     */
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * UNKNOWN__ is not part of this list of four names.
     */
    private static final EnumType type = new EnumType("CryptoAddressTagType", Lists.listOf(new String[]{"destination_tag", "memo_id", "note", "tag"}));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public final CryptoAddressTagType fromRawValue(String str) {
            CryptoAddressTagType cryptoAddressTagType;
            // A null argument throws here rather than falling back.
            Intrinsics.checkNotNullParameter(str, "rawValue");
            CryptoAddressTagType fallback = CryptoAddressTagType.UNKNOWN__;
            CryptoAddressTagType[] values = CryptoAddressTagType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    cryptoAddressTagType = null;
                    break;
                }
                cryptoAddressTagType = values[i];
                // Exact equals: "memo_id" yields memo_id, but "memo-id" or "MEMO_ID" yields
                // UNKNOWN__.
                if (Intrinsics.areEqual(cryptoAddressTagType.getRawValue(), str)) {
                    break;
                }
                i++;
            }
            // Null here means the scan passed every constant without a match.
            return cryptoAddressTagType == null ? fallback : cryptoAddressTagType;
        }
    }

    /**
     * Lookups go through this value, so renaming a constant alone leaves the string mapping
     * unchanged.
     */
    CryptoAddressTagType(String str) {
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
