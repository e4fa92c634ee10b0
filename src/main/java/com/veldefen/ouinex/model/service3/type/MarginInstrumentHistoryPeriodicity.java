/*
 * Maps the raw strings of the GraphQL enum MarginInstrumentHistoryPeriodicity, periods from minute
 * to month, to Java constants, falling back to UNKNOWN__ for strings it does not list.
 * Companion.fromRawValue turns a raw string into a constant by a linear scan, and getRawValue goes
 * the other way. The Apollo EnumType names the eleven schema values without UNKNOWN__.
 */
package com.veldefen.ouinex.model.service3.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.apollographql.apollo3.api.EnumType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;

public enum MarginInstrumentHistoryPeriodicity {
  /**
   * Constants follow alphabetical raw-value order, not length, so ordinal comparisons do not rank
   * durations: minute5 has ordinal 8 and comes after minute30 at ordinal 7.
   */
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
  UNKNOWN__("UNKNOWN__");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final Companion Companion = new Companion(null);

  private static final EnumType type = new EnumType("MarginInstrumentHistoryPeriodicity", 
    Lists.listOf(new String[]{"day", "hour", "hour4", "hour8", "minute", "minute10", "minute15", "minute30", "minute5", "month", "week"}));

  private final String rawValue;

  MarginInstrumentHistoryPeriodicity(String str) {
    this.rawValue = str;
  }

  public static final EnumType access$getType$cp() {
    return type;
  }

  public final String getRawValue() {
    return this.rawValue;
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }

    // Returns the constant whose raw value matches, or UNKNOWN__ if none does.
    public final MarginInstrumentHistoryPeriodicity fromRawValue(final String rawValue) {
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      MarginInstrumentHistoryPeriodicity[] values = MarginInstrumentHistoryPeriodicity.values();
      int length = values.length;
      int i = 0;
      MarginInstrumentHistoryPeriodicity marginInstrumentHistoryPeriodicity;
      while (true) {
        if (i >= length) {
          marginInstrumentHistoryPeriodicity = null;
          break;
        }
        marginInstrumentHistoryPeriodicity = values[i];
        // Null-checked, case-sensitive match: "hour4" is found at index 2 after missing day and
        // hour, while "4hour" runs past the last constant and returns UNKNOWN__.
        if (Intrinsics.areEqual(marginInstrumentHistoryPeriodicity.getRawValue(), rawValue)) {
          break;
        }
        i++;
      }
      if (marginInstrumentHistoryPeriodicity == null) {
        return MarginInstrumentHistoryPeriodicity.UNKNOWN__;
      }
      return marginInstrumentHistoryPeriodicity;
    }
  }
}
