/*
 * Compares instrument items by their lowercased display names, giving an alphabetical order that
 * ignores case.
 */
package com.veldefen.ui.wallet

import java.util.Comparator
import java.util.Locale

import unnamed.InstrumentItem

class LowerCaseNameComparator : Comparator<InstrumentItem> {
    override fun compare(first: InstrumentItem, second: InstrumentItem): Int {
        // Names that differ only in case compare as equal, so this returns zero for them.
        return compareValues(first.displayName.lowercase(Locale.ROOT), second.displayName.lowercase(Locale.ROOT))
    }
}
