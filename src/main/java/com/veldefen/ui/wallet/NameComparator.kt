/*
 * Ranks instrument items by display name with case ignored, lowercasing both names under the root
 * locale first.
 */
package com.veldefen.ui.wallet

import java.util.Comparator
import java.util.Locale

import unnamed.InstrumentItem

class NameComparator : Comparator<InstrumentItem> {
    override fun compare(first: InstrumentItem, second: InstrumentItem): Int {
        // Equal lowercased names return zero, so a stable sort keeps them in their input order.
        return compareValues(first.displayName.lowercase(Locale.ROOT), second.displayName.lowercase(Locale.ROOT))
    }
}
