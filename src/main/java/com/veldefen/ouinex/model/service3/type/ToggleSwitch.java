/*
 * Maps the raw strings of the GraphQL enum ToggleSwitch, off and on, to Java constants, with
 * UNKNOWN__ for any other string. Companion.fromRawValue resolves a string by scanning the
 * constants, and getRawValue returns it. The Apollo EnumType lists only off and on.
 */
package com.veldefen.ouinex.model.service3.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.apollographql.apollo3.api.EnumType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;

public enum ToggleSwitch {
  off("off"),
  on("on"),
  UNKNOWN__("UNKNOWN__");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  
  public static final Companion Companion = new Companion(null);

  private static final EnumType type = new EnumType("ToggleSwitch", Lists.listOf(new String[]{"off", "on"}));

  private final String rawValue;

  ToggleSwitch(String str) {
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
    public final ToggleSwitch fromRawValue(final String rawValue) {
      // Throws on null, so a missing value never silently becomes UNKNOWN__.
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      ToggleSwitch[] values = ToggleSwitch.values();
      int length = values.length;
      int i = 0;
      ToggleSwitch toggleSwitch;
      while (true) {
        if (i >= length) {
          toggleSwitch = null;
          break;
        }
        toggleSwitch = values[i];
        // Exact match only: "on" gives on, while "ON", "true" or "1" give UNKNOWN__, so UNKNOWN__
        // cannot be read as off.
        if (Intrinsics.areEqual(toggleSwitch.getRawValue(), rawValue)) {
          break;
        }
        i++;
      }
      if (toggleSwitch == null) {
        return ToggleSwitch.UNKNOWN__;
      }
      return toggleSwitch;
    }
  }
}
