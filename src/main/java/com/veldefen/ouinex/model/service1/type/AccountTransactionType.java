/*
 * Mirrors the GraphQL enum AccountTransactionType as credit and debit, each holding its exact raw
 * string, plus UNKNOWN__. Companion.fromRawValue scans the constants for an exact, case-sensitive
 * match and falls back to UNKNOWN__. getRawValue gives the string back, and the Apollo EnumType
 * names the schema type and its two known values.
 */
package com.veldefen.ouinex.model.service1.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import com.apollographql.apollo3.api.EnumType;

public enum AccountTransactionType {
    credit("credit"),
    debit("debit"),
    /**
     * The string "UNKNOWN__" matches this constant by its raw value, so it is returned by the loop
     * itself.
     */
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * UNKNOWN__ is not listed, so only credit and debit appear here.
     */
    private static final EnumType type = new EnumType("AccountTransactionType", Lists.listOf(new String[]{"credit", "debit"}));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public final AccountTransactionType fromRawValue(String str) {
            AccountTransactionType accountTransactionType;
            // Null is rejected with an exception, not mapped to UNKNOWN__.
            Intrinsics.checkNotNullParameter(str, "rawValue");
            AccountTransactionType fallback = AccountTransactionType.UNKNOWN__;
            AccountTransactionType[] values = AccountTransactionType.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    accountTransactionType = null;
                    break;
                }
                accountTransactionType = values[i];
                // Case-sensitive: "CREDIT" finds nothing and yields UNKNOWN__, while "credit"
                // yields credit.
                if (Intrinsics.areEqual(accountTransactionType.getRawValue(), str)) {
                    break;
                }
                i++;
            }
            // Null after the loop means no constant matched.
            return accountTransactionType == null ? fallback : accountTransactionType;
        }
    }

    /**
     * Matching uses this stored value, so the constant name and the raw value can differ without
     * breaking lookups.
     */
    AccountTransactionType(String str) {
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
