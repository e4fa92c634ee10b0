package com.veldefen.ui.wallet

import java.util.Comparator
import java.util.Locale

import unnamed.AssetItem

class FiatNameComparator : Comparator<AssetItem> {
    override fun compare(first: AssetItem, second: AssetItem): Int {
        // Root-locale lowercasing keeps ordering stable regardless of the user's language
        // settings.
        return compareValues(first.name.lowercase(Locale.ROOT), second.name.lowercase(Locale.ROOT))
    }
}
