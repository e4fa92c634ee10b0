package com.veldefen.ui.wallet

import java.util.Comparator
import java.util.Locale

import unnamed.AssetItem

class NameComparator : Comparator<AssetItem> {
    override fun compare(first: AssetItem, second: AssetItem): Int {
        // Lowercasing with Locale.ROOT makes sorting case-insensitive and device-locale
        // independent: "alpha" precedes "Beta".
        return compareValues(first.name.lowercase(Locale.ROOT), second.name.lowercase(Locale.ROOT))
    }
}
