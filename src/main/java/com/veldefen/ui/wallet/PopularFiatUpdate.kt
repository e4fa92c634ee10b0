/*
 * Writes a given list into the popularCryptos field of the withdraw view model's UI state.
 */
package com.veldefen.ui.wallet

import kotlinx.coroutines.flow.update
import unnamed.copy

class PopularFiatUpdate(
    private val viewModel: WithdrawViewModel
) {
    /**
     * Because copy keeps every other field of the state, only popularCryptos changes.
     */
    suspend fun invokeWithList(fiat: List<String>) {
        // Update the ViewModel's state.
        viewModel.uiStateFlow.update { currentState ->
            currentState.copy(popularCryptos = fiat)
        }
    }
}
