/*
 * Moves the shared carousel selection forward by one and scrolls the list to it. The scroll reads
 * the selection after the write, so it targets the new index.
 */
package com.veldefen.ui.ouinexvault.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

suspend fun scrollToNextItem(
        listState: LazyListState,
        selectedIndex: MutableIntState,
        totalItems: Int
) {
    // At the last index (totalItems - 1) nothing happens. With totalItems 0 the bound is -1, so
    // nothing happens either.
    if (readSelectedIndex(selectedIndex) < totalItems - 1) {
        writeSelectedIndex(selectedIndex, readSelectedIndex(selectedIndex) + 1)
        scrollToCarouselItem(listState, readSelectedIndex(selectedIndex))
    }
}
