/*
 * Replaces the popularCryptos list in the withdraw view model's UI state with a supplied list.
 */
package com.veldefen.ui.wallet

import kotlinx.coroutines.flow.update
import unnamed.copy

class PopularCryptosUpdate(
    private val viewModel: WithdrawViewModel
) {
    suspend fun invokeWithList(cryptos: List<String>) {
        // The update call applies copy atomically and reruns it on the newest state if another
        // writer changed the state first.
        viewModel.uiStateFlow.update { currentState ->
            currentState.copy(popularCryptos = cryptos)
        }
    }
}
