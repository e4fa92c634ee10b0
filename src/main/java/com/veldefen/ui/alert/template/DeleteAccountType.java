/*
 * Two account removal choices, with their Kotlin EnumEntries list built once and shared.
 */
package com.veldefen.ui.alert.template;

import kotlin.enums.EnumEntries;

public enum DeleteAccountType {
  DISABLE,
  DELETE;

  private static final EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return ENTRIES;
  }
}
