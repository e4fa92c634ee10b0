/*
 * Maps the raw strings of the GraphQL enum MarginOrderStatus to Java constants, with UNKNOWN__
 * catching any status the enum does not list. Lookups go through Companion.fromRawValue, reached
 * directly or through safeValueOf, which scans the constants by raw value. getRawValue gives the
 * string back, and the Apollo EnumType lists the seven schema statuses without UNKNOWN__.
 */
package com.veldefen.ouinex.model.service3.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.apollographql.apollo3.api.EnumType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;

public enum MarginOrderStatus {
  cancelled("cancelled"),
  completed("completed"),
  open("open"),
  partially_filled("partially_filled"),
  pending("pending"),
  rejected("rejected"),
  requested("requested"),
  UNKNOWN__("UNKNOWN__");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final Companion Companion = new Companion(null);

  /** Apollo's name for Companion.fromRawValue: unknown raw values give UNKNOWN__. */
  public static MarginOrderStatus safeValueOf(String rawValue) {
    // A null argument fails in fromRawValue's parameter check rather than mapping to UNKNOWN__.
    return Companion.fromRawValue(rawValue);
  }

  private static final EnumType type = new EnumType("MarginOrderStatus", Lists.listOf(new String[]{
    "cancelled", "completed", "open", "partially_filled", "pending", "rejected", "requested"
  }));

  private final String rawValue;

  MarginOrderStatus(String str) {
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
    public final MarginOrderStatus fromRawValue(final String rawValue) {
      // Throws on null before scanning, so callers must handle a missing status themselves.
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      MarginOrderStatus[] values = MarginOrderStatus.values();
      int length = values.length;
      int i = 0;
      MarginOrderStatus marginOrderStatus;
      while (true) {
        if (i >= length) {
          marginOrderStatus = null;
          break;
        }
        marginOrderStatus = values[i];
        // Case-sensitive: "partially_filled" matches, while "PARTIALLY_FILLED" ends as UNKNOWN__.
        if (Intrinsics.areEqual(marginOrderStatus.getRawValue(), rawValue)) {
          break;
        }
        i++;
      }
      // Reached only when the loop ran past the last constant; passing "UNKNOWN__" itself matches
      // inside the loop and gives the same result.
      if (marginOrderStatus == null) {
        return MarginOrderStatus.UNKNOWN__;
      }
      return marginOrderStatus;
    }
  }
}
