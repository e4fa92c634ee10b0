/*
 * Tracks which carousel item is most in view. Each list layout snapshot passed to emit is scanned,
 * and the index of the visible item with the largest on-screen overlap is written into the shared
 * selected-index state.
 */
package com.veldefen.ui.ouinexvault.composables

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector

class CenterItemTracker(
    private val selectedIndex: MutableIntState
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        updateSelectedFromVisible(value)
    }

    // Selects the visible item that covers the largest part of the viewport.
    private suspend fun updateSelectedFromVisible(info: LazyListLayoutInfo) {
        val visible = info.visibleItemsInfo
        fun overlapWithStartOffset(item: LazyListItemInfo): Int {
            val itemStart = item.offset
            val itemEnd = item.offset + item.size
            val vpStart = info.viewportStartOffset
            val vpEnd = info.viewportEndOffset
            val overlapStart = maxOf(itemStart, vpStart)
            val overlapEnd = minOf(itemEnd, vpEnd)
            // For example, an item at offset -50 with size 200 in a 0..400 viewport overlaps from
            // 0 to 150, giving 150. Items lying fully outside the viewport give a negative value.
            return overlapEnd - overlapStart
        }
        // With no visible items maxByOrNull yields null and the selection is left as is. On ties,
        // the first visible item wins.
        val index = visible.maxByOrNull { overlapWithStartOffset(it) }?.index
        if (index != null) writeSelectedIndex(selectedIndex, index)
    }
}
