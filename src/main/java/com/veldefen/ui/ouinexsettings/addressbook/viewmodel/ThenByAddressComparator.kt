package com.veldefen.ui.ouinexsettings.addressbook.viewmodel

import kotlin.Comparator
import unnamed.CryptoAddressState

/**
 * Comparator that applies a secondary ordering by address name when the primary comparator yields equality.
 *
 * @param comparator The primary comparator to apply first.
 */
class ThenByAddressComparator(
    private val comparator: Comparator<CryptoAddressState>,
) : Comparator<CryptoAddressState> {
    override fun compare(
        first: CryptoAddressState,
        second: CryptoAddressState,
    ): Int {
        // A nonzero primary result is kept as is. Only ties fall back to the natural order of
        // addressName, so two pinned entries end up sorted by name.
        return comparator.compare(
            first,
            second,
        ).takeIf { it != 0 } ?: compareValues(
            first.addressName,
            second.addressName,
        )
    }
}
