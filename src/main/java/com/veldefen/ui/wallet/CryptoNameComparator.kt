/*
 * Sorts instrument items alphabetically by display name, ignoring letter case.
 */
package com.veldefen.ui.wallet

import java.util.Comparator
import java.util.Locale

import unnamed.InstrumentItem

class CryptoNameComparator : Comparator<InstrumentItem> {
    override fun compare(first: InstrumentItem, second: InstrumentItem): Int {
        // Lowercasing first puts "bitcoin" before "Ether", which a raw string comparison would
        // reverse.
        return compareValues(first.displayName.lowercase(Locale.ROOT), second.displayName.lowercase(Locale.ROOT))
    }
}
