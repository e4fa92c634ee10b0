/*
 * Mirrors the GraphQL enum AccountTransactionClass as Java constants, each holding its exact raw
 * string. Companion.fromRawValue turns a string into a constant with an exact, case-sensitive scan
 * and maps anything unrecognised to UNKNOWN__. getRawValue goes the other way. The Apollo EnumType
 * records the schema type name and its seven known values.
 */
package com.veldefen.ouinex.model.service1.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import com.apollographql.apollo3.api.EnumType;

public enum AccountTransactionClass {
    conversion("conversion"),
    fee("fee"),
    manual("manual"),
    payment("payment"),
    referral_reward("referral_reward"),
    reward("reward"),
    trade("trade"),
    /**
     * UNKNOWN__ has its own raw value, so the string "UNKNOWN__" matches it directly rather than
     * through the fallback.
     */
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * UNKNOWN__ is left out, so this list holds only the seven named values.
     */
    private static final EnumType type = new EnumType("AccountTransactionClass", Lists.listOf(new String[]{"conversion", "fee", "manual", "payment", "referral_reward", "reward", "trade"}));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public final AccountTransactionClass fromRawValue(String str) {
            AccountTransactionClass accountTransactionClass;
            // A null argument fails here with an exception instead of falling back to UNKNOWN__.
            Intrinsics.checkNotNullParameter(str, "rawValue");
            AccountTransactionClass fallback = AccountTransactionClass.UNKNOWN__;
            AccountTransactionClass[] values = AccountTransactionClass.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    accountTransactionClass = null;
                    break;
                }
                accountTransactionClass = values[i];
                // Plain equals, so case matters: "Trade" matches nothing and yields UNKNOWN__,
                // while "trade" yields trade.
                if (Intrinsics.areEqual(accountTransactionClass.getRawValue(), str)) {
                    break;
                }
                i++;
            }
            // A null at this point means the loop ran past the last constant without a match.
            return accountTransactionClass == null ? fallback : accountTransactionClass;
        }
    }

    /**
     * Lookups compare this raw value, not the constant name, so renaming a constant alone does not
     * change which string maps to it.
     */
    AccountTransactionClass(String str) {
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
