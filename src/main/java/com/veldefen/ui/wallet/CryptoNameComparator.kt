package com.veldefen.ui.wallet

import java.util.Comparator
import java.util.Locale

import unnamed.AssetItem

class CryptoNameComparator : Comparator<AssetItem> {
    override fun compare(first: AssetItem, second: AssetItem): Int {
        // Case is ignored, so "bitcoin" and "Bitcoin" compare equal (returns 0).
        return compareValues(first.name.lowercase(Locale.ROOT), second.name.lowercase(Locale.ROOT))
    }
}
