/*
 * Declares two rate kinds, flexible and fixed, and exposes them through a cached EnumEntries list.
 */
package com.veldefen.data.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// VaultRateType Enum
    public enum VaultRateType {
        /**
         * Because the names are lowercase, name() and valueOf(String) work with exactly "flexible"
         * and "fixed".
         */
        flexible, fixed;

        private static final EnumEntries<VaultRateType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<VaultRateType> getEntries() {
            return $ENTRIES;
        }
    }
