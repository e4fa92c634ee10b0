/*
 * Maps the raw strings of the GraphQL enum MarginOrderType, limit and market, to Java constants,
 * with UNKNOWN__ for any other string. Companion.fromRawValue scans the constants to resolve a raw
 * string, and getRawValue returns the stored one. The Apollo EnumType lists just the two schema
 * values.
 */
package com.veldefen.ouinex.model.service3.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.apollographql.apollo3.api.EnumType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;

public enum MarginOrderType {
  limit("limit"),
  market("market"),
  UNKNOWN__("UNKNOWN__");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final Companion Companion = new Companion(null);

  private static final EnumType type = new EnumType("MarginOrderType", Lists.listOf(new String[]{"limit", "market"}));

  private final String rawValue;

  MarginOrderType(String str) {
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
    /**
     * Lets the enclosing enum build its single Companion with a null marker; the marker is
     * ignored.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {
    }

    // Returns the constant whose raw value matches, or UNKNOWN__ if none does.
    public final MarginOrderType fromRawValue(final String rawValue) {
      // Throws on a null argument instead of returning UNKNOWN__.
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      MarginOrderType[] values = MarginOrderType.values();
      int length = values.length;
      int i = 0;
      MarginOrderType marginOrderType;
      while (true) {
        if (i >= length) {
          marginOrderType = null;
          break;
        }
        marginOrderType = values[i];
        // Example: "market" misses limit at index 0 and matches at index 1, while "stop" misses
        // all three constants and becomes UNKNOWN__.
        if (Intrinsics.areEqual(marginOrderType.getRawValue(), rawValue)) {
          break;
        }
        i++;
      }
      if (marginOrderType == null) {
        return MarginOrderType.UNKNOWN__;
      }
      return marginOrderType;
    }
  }
}
