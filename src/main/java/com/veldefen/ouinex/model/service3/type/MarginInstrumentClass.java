/*
 * Maps the raw strings of the GraphQL enum MarginInstrumentClass to Java constants, with UNKNOWN__
 * as the fallback for any string the enum does not list. Each constant stores its raw string, and
 * Companion.fromRawValue scans the constants to turn a raw string back into one. The Apollo
 * EnumType lists only the schema values, so UNKNOWN__ is not among them.
 */
package com.veldefen.ouinex.model.service3.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.apollographql.apollo3.api.EnumType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;

public enum MarginInstrumentClass {
  perpetual("perpetual"),
  rwa("rwa"),
  UNKNOWN__("UNKNOWN__");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final Companion Companion = new Companion(null);

  /**
   * UNKNOWN__ is absent from this list although values() contains it, so the type names two values
   * while the enum has three constants.
   */
  private static final EnumType type = new EnumType("MarginInstrumentClass", Lists.listOf(new String[]{"perpetual", "rwa"}));

  private final String rawValue;

  MarginInstrumentClass(String str) {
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
    public final MarginInstrumentClass fromRawValue(final String rawValue) {
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      MarginInstrumentClass[] values = MarginInstrumentClass.values();
      int length = values.length;
      int i = 0;
      MarginInstrumentClass marginInstrumentClass;
      while (true) {
        if (i >= length) {
          marginInstrumentClass = null;
          break;
        }
        marginInstrumentClass = values[i];
        // Exact, case-sensitive equality: "rwa" matches rwa, while "RWA" matches nothing and falls
        // through to UNKNOWN__.
        if (Intrinsics.areEqual(marginInstrumentClass.getRawValue(), rawValue)) {
          break;
        }
        i++;
      }
      if (marginInstrumentClass == null) {
        return MarginInstrumentClass.UNKNOWN__;
      }
      return marginInstrumentClass;
    }
  }
}
