/*
 * Maps the raw strings of the GraphQL enum MarginPositionSide, buy and sell, to Java constants,
 * with UNKNOWN__ for any other string. safeValueOf and Companion.fromRawValue give the same lookup
 * by scanning the constants' raw values, and getRawValue gives the string back. The Apollo
 * EnumType lists only buy and sell.
 */
package com.veldefen.ouinex.model.service3.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.apollographql.apollo3.api.EnumType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;

public enum MarginPositionSide {
  buy("buy"),
  sell("sell"),
  UNKNOWN__("UNKNOWN__");

  /**
   * Unmodifiable list of all three constants, UNKNOWN__ included, built once from values().
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final Companion Companion = new Companion(null);

  /** Apollo's name for Companion.fromRawValue: unknown raw values give UNKNOWN__. */
  public static MarginPositionSide safeValueOf(String rawValue) {
    // Same null rule as fromRawValue: a null argument throws rather than giving UNKNOWN__.
    return Companion.fromRawValue(rawValue);
  }

  private static final EnumType type = new EnumType("MarginPositionSide", Lists.listOf(new String[]{"buy", "sell"}));

  private final String rawValue;

  MarginPositionSide(String str) {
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
    public final MarginPositionSide fromRawValue(final String rawValue) {
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      MarginPositionSide[] values = MarginPositionSide.values();
      int length = values.length;
      int i = 0;
      MarginPositionSide marginPositionSide;
      while (true) {
        if (i >= length) {
          marginPositionSide = null;
          break;
        }
        marginPositionSide = values[i];
        // Case-sensitive equality: "sell" matches at index 1, while "Sell" or "short" fall through
        // to UNKNOWN__.
        if (Intrinsics.areEqual(marginPositionSide.getRawValue(), rawValue)) {
          break;
        }
        i++;
      }
      if (marginPositionSide == null) {
        return MarginPositionSide.UNKNOWN__;
      }
      return marginPositionSide;
    }
  }
}
