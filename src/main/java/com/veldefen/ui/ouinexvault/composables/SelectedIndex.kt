package com.veldefen.ui.ouinexvault.composables

import androidx.compose.runtime.MutableIntState

/** The carousel's selected index, read from its state. */
fun readSelectedIndex(selectedIndex: MutableIntState): Int = selectedIndex.intValue

/** Sets the carousel's selected index in its state. */
fun writeSelectedIndex(selectedIndex: MutableIntState, value: Int) {
    selectedIndex.intValue = value
}
