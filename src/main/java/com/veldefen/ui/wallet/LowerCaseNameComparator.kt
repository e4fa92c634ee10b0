package com.veldefen.ui.wallet

import java.util.Comparator
import java.util.Locale

import unnamed.AssetItem

class LowerCaseNameComparator : Comparator<AssetItem> {
    override fun compare(first: AssetItem, second: AssetItem): Int {
        // Locale.ROOT avoids locale-specific case rules, so order matches on every device.
        return compareValues(first.name.lowercase(Locale.ROOT), second.name.lowercase(Locale.ROOT))
    }
}
