/*
 * Moves the shared carousel selection back by one and scrolls to the new index. At index 0 the
 * call changes nothing and does not scroll.
 */
package com.veldefen.ui.ouinexvault.composables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

suspend fun scrollToPreviousItem(
        listState: LazyListState,
        selectedIndex: MutableIntState
) {
    if (readSelectedIndex(selectedIndex) > 0) {
        writeSelectedIndex(selectedIndex, readSelectedIndex(selectedIndex) - 1)
        scrollToCarouselItem(listState, readSelectedIndex(selectedIndex))
    }
}
