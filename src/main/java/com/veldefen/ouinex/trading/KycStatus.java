package com.veldefen.ouinex.trading;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

/**
 * This enum has no raw value and no UNKNOWN__ fallback. Declaration order fixes ordinal() and the
 * entries list.
 */
public enum KycStatus {
    SUBMITTED, // KYC/verification in progress (user submitted documents)
    INCOMPLETE,  // KYC not completed
    APPROVED, // Identity verification approved
    REJECTED, // Verification was unsuccessful
    NOT_STARTED; // No KYC started

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
