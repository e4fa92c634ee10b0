package com.veldefen.ui.ouinexsettings.addressbook.viewmodel

import kotlin.Comparator
import unnamed.CryptoAddressState

/**
 * Comparator that orders crypto addresses with pinned items before unpinned ones.
 */
class NewestFirstComparator : Comparator<CryptoAddressState> {
    override fun compare(
        first: CryptoAddressState,
        second: CryptoAddressState,
    ): Int {
        // Arguments are swapped because false sorts before true, which places pinned (true)
        // entries first.
        return compareValues(
            second.isPinned,
            first.isPinned,
        )
    }
}
