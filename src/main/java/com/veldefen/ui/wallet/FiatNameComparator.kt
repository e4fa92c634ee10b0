/*
 * Orders instrument items case-insensitively by display name, for alphabetical lists.
 */
package com.veldefen.ui.wallet

import java.util.Comparator
import java.util.Locale

import unnamed.InstrumentItem

class FiatNameComparator : Comparator<InstrumentItem> {
    override fun compare(first: InstrumentItem, second: InstrumentItem): Int {
        // Locale.ROOT makes the lowercase mapping independent of the device's language setting.
        return compareValues(first.displayName.lowercase(Locale.ROOT), second.displayName.lowercase(Locale.ROOT))
    }
}
