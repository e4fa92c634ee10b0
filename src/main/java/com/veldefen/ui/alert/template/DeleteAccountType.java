package com.veldefen.ui.alert.template;

import unnamed.EnumEntryList;

public enum DeleteAccountType {
  DISABLE,
  DELETE;

  /**
   * Built once from values(), so entries keep declaration order: DISABLE, then DELETE.
   */
  private static final EnumEntryList ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

  public static EnumEntryList getEntries() {
    return ENTRIES;
  }
}
