/*
 * Maps the raw strings of the GraphQL enum MarginOrderTimeInForce (fok, gtc, gtd, ioc) to Java
 * constants, with UNKNOWN__ for anything else. Companion.fromRawValue resolves a raw string by
 * scanning the constants in declaration order, and getRawValue returns it. The Apollo EnumType
 * records the four schema values but not UNKNOWN__.
 */
package com.veldefen.ouinex.model.service3.type;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.apollographql.apollo3.api.EnumType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lists;

public enum MarginOrderTimeInForce {
  fok("fok"),
  gtc("gtc"),
  gtd("gtd"),
  ioc("ioc"),
  UNKNOWN__("UNKNOWN__");

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static final Companion Companion = new Companion(null);

  /**
   * Holds four names, one fewer than values(), because UNKNOWN__ is left out.
   */
  private static final EnumType type = new EnumType("MarginOrderTimeInForce", Lists.listOf(new String[]{"fok", "gtc", "gtd", "ioc"}));

  private final String rawValue;

  MarginOrderTimeInForce(String str) {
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
    public final MarginOrderTimeInForce fromRawValue(final String rawValue) {
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      MarginOrderTimeInForce[] values = MarginOrderTimeInForce.values();
      int length = values.length;
      int i = 0;
      MarginOrderTimeInForce marginOrderTimeInForce;
      while (true) {
        if (i >= length) {
          marginOrderTimeInForce = null;
          break;
        }
        marginOrderTimeInForce = values[i];
        // Exact match on the stored string: "ioc" is found at index 3, the last schema constant,
        // while "IOC" or " ioc" gives UNKNOWN__.
        if (Intrinsics.areEqual(marginOrderTimeInForce.getRawValue(), rawValue)) {
          break;
        }
        i++;
      }
      if (marginOrderTimeInForce == null) {
        return MarginOrderTimeInForce.UNKNOWN__;
      }
      return marginOrderTimeInForce;
    }
  }
}
