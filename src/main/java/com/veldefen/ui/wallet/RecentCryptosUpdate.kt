/*
 * Replaces the recentSearches list in the withdraw view model's UI state with the given list.
 */
package com.veldefen.ui.wallet

import kotlinx.coroutines.flow.update
import unnamed.copy

class RecentCryptosUpdate(
    private val viewModel: WithdrawViewModel
) {
    suspend fun invokeWithList(searches: List<String>) {
        // Because copy is used, every other field of the state stays as it was.
        viewModel.uiStateFlow.update { currentState ->
            currentState.copy(recentSearches = searches)
        }
    }
}
