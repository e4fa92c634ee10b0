/*
 * Mirrors the GraphQL enum InstrumentHistoryPeriodicity as eleven interval names, each holding its
 * exact raw string, plus UNKNOWN__. Companion.fromRawValue scans all twelve constants for an
 * exact, case-sensitive match and returns UNKNOWN__ when none matches. getRawValue converts back,
 * and the Apollo EnumType holds the schema type name with the eleven known values.
 */
package com.veldefen.ouinex.model.service1.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;
import com.apollographql.apollo3.api.EnumType;

public enum InstrumentHistoryPeriodicity {
    day("day"),
    hour("hour"),
    hour4("hour4"),
    hour8("hour8"),
    minute("minute"),
    minute10("minute10"),
    minute15("minute15"),
    minute30("minute30"),
    minute5("minute5"),
    month("month"),
    week("week"),
    /**
     * The string "UNKNOWN__" matches this constant through its own raw value.
     */
    UNKNOWN__("UNKNOWN__");

    private final String rawValue;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final Companion Companion = new Companion(null);

    /**
     * Strings are in alphabetical order, not duration order: "minute5" comes after "minute30", as
     * it does among the constants, so ordinal order says nothing about interval length.
     */
    private static final EnumType type = new EnumType("InstrumentHistoryPeriodicity", Lists.listOf(new String[]{"day", "hour", "hour4", "hour8", "minute", "minute10", "minute15", "minute30", "minute5", "month", "week"}));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Falls back to UNKNOWN__ when no constant has the given raw value.
        public final InstrumentHistoryPeriodicity fromRawValue(String str) {
            InstrumentHistoryPeriodicity instrumentHistoryPeriodicity;
            // Null throws here rather than falling back.
            Intrinsics.checkNotNullParameter(str, "rawValue");
            InstrumentHistoryPeriodicity fallback = InstrumentHistoryPeriodicity.UNKNOWN__;
            InstrumentHistoryPeriodicity[] values = InstrumentHistoryPeriodicity.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    instrumentHistoryPeriodicity = null;
                    break;
                }
                instrumentHistoryPeriodicity = values[i];
                // Exact match only: "hour4" yields hour4, but "4hour" or "Hour4" yields UNKNOWN__.
                if (Intrinsics.areEqual(instrumentHistoryPeriodicity.getRawValue(), str)) {
                    break;
                }
                i++;
            }
            // Null here means all twelve constants were checked without a match.
            return instrumentHistoryPeriodicity == null ? fallback : instrumentHistoryPeriodicity;
        }
    }

    /**
     * Lookups compare this value, so it must match the schema string exactly.
     */
    InstrumentHistoryPeriodicity(String str) {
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
