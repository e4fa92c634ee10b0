package com.veldefen.ouinex.model.service1.type;

import kotlin.jvm.internal.Intrinsics;

/**
 * The VaultsTransactionClass enum of the GraphQL schema. Any other raw value decodes to UNKNOWN__.
 */
public enum VaultsTransactionClass {
  deposit("deposit"),
  withdrawal("withdrawal"),
  interest("interest"),
  manual("manual"),
  UNKNOWN__("UNKNOWN__");

  public static final Companion Companion = new Companion();

  private final String rawValue;

  VaultsTransactionClass(String rawValue) {
    this.rawValue = rawValue;
  }

  public final String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    // Returns the constant whose raw value matches, or UNKNOWN__ if none does.
    public final VaultsTransactionClass fromRawValue(String rawValue) {
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      for (VaultsTransactionClass value : VaultsTransactionClass.values()) {
        if (Intrinsics.areEqual(value.getRawValue(), rawValue)) {
          return value;
        }
      }
      return UNKNOWN__;
    }
  }
}
