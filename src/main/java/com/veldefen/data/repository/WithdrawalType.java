/*
 * Declares two withdrawal kinds, Crypto and Fiat, and exposes them through a cached EnumEntries
 * list.
 */
package com.veldefen.data.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// WithdrawalType Enum
    public enum WithdrawalType {
        /**
         * Because the names are mixed-case, valueOf(String) matches only "Crypto" and "Fiat"
         * spelled exactly.
         */
        Crypto, Fiat;

        private static final EnumEntries<WithdrawalType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<WithdrawalType> getEntries() {
            return $ENTRIES;
        }
    }
