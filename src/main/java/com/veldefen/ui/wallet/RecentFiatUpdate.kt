/*
 * Sets the recentSearches field of the withdraw view model's UI state to the supplied list.
 */
package com.veldefen.ui.wallet

import kotlinx.coroutines.flow.update
import unnamed.copy

class RecentFiatUpdate(
    private val viewModel: WithdrawViewModel
) {
    suspend fun invokeWithList(fiatSearches: List<String>) {
        // Concurrent writes are not lost, because update reapplies this copy to the latest state.
        viewModel.uiStateFlow.update { currentState ->
            currentState.copy(recentSearches = fiatSearches)
        }
    }
}
