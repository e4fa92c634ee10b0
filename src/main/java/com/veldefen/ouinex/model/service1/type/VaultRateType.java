package com.veldefen.ouinex.model.service1.type;

import kotlin.jvm.internal.Intrinsics;

/**
 * The VaultRateType enum of the GraphQL schema. Any other raw value decodes to UNKNOWN__.
 */
public enum VaultRateType {
  fixed("fixed"),
  flexible("flexible"),
  UNKNOWN__("UNKNOWN__");

  public static final Companion Companion = new Companion();

  private final String rawValue;

  VaultRateType(String rawValue) {
    this.rawValue = rawValue;
  }

  public final String getRawValue() {
    return this.rawValue;
  }

  public static final class Companion {
    // Returns the constant whose raw value matches, or UNKNOWN__ if none does.
    public final VaultRateType fromRawValue(String rawValue) {
      Intrinsics.checkNotNullParameter(rawValue, "rawValue");
      for (VaultRateType value : VaultRateType.values()) {
        if (Intrinsics.areEqual(value.getRawValue(), rawValue)) {
          return value;
        }
      }
      return UNKNOWN__;
    }
  }
}
