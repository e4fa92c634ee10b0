/*
 * Backs the vault history screen. It collects repository transactions, caches the latest list and
 * publishes a HistoryScreenState with formatted, filtered items, dialog flags and filter
 * selections. Each filter change edits the shared TransactionFilter in place and re-filters the
 * cached list, so repository emissions and user changes go through the same filter. Every update
 * goes through the private with helper, which copies the state and keeps the fields that are not
 * passed.
 */
package com.veldefen.ui.ouinexvault.history

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.VaultTransaction
import unnamed.VaultTransactionItem
import unnamed.HistoryScreenState
import unnamed.TransactionFilter
import unnamed.OuinexVaultRepository
import com.veldefen.ui.wallet.history.DateFilterOption
import com.veldefen.ui.wallet.history.VaultTypeFilterOption
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class OuinexVaultHistoryViewModel(
    repository: OuinexVaultRepository,
): ViewModel() {

    /**
     * This is one mutable filter shared by every update. Its vaultFilters, dateFilter and
     * typeFilter are changed in place, and filter() is run again after each change.
     */
    val filters = TransactionFilter(null, null, null, 7, null)

    /**
     * Holds the last repository emission, so filter changes can be reapplied without querying
     * again. It stays empty until the first emission.
     */
    private var transactions: List<VaultTransaction> = listOf()

    /**
     * Only this class writes the state. Screens read it through uiStateFlow.
     */
    private val uiState  = MutableStateFlow(HistoryScreenState(false, false, false, null, null, null, null, null, null, false, null, 2047, null))
    val uiStateFlow: StateFlow<HistoryScreenState> = uiState

    init {
        Log.d("VaultHistoryScreen", "Init OuinexVaultHistoryViewModel")
        viewModelScope.launch {
            // Collection runs for every emission until viewModelScope is cancelled. The vault
            // options are the distinct vault names in the order they are first seen.
            repository.getTransactions().collect { transactions ->
                this@OuinexVaultHistoryViewModel.transactions = transactions
                uiState.value = uiState.value.with(
                    isEmpty = transactions.isEmpty(),
                    filteredTransactions = filters.filter(transactions).map { gs -> toDisplayItem(gs) },
                    vaultFilterOptions = transactions.map { it.vaultName }.distinct()
                )
            }
        }
    }

    fun markHidden() {
        uiState.value = uiState.value.with(
            showTypeDialog = false
        )
    }

    fun markVisible() {
        uiState.value = uiState.value.with(
            showTypeDialog = true
        )
    }

    fun deselectVault(vault: String) {
        // The filter change is applied before the state update, so the recomputed list already
        // excludes this vault.
        filters.vaultFilters.remove(vault)
        Log.d("VaultHistoryScreen", "Deselected: $vault")
        Log.d("VaultHistoryScreen", "Assets: ${filters.vaultFilters}")
        uiState.value = uiState.value.with(
            selectedVaultFilterOptions = filters.vaultFilters.toSet(),
            filteredTransactions = filters.filter(transactions).map { gs -> toDisplayItem(gs) }
        )
    }

    fun hideTypeSheet() {
        uiState.value = uiState.value.with(
            showVaultDialog = false
        )
    }

    fun setDateFilter(dateFilterOption: DateFilterOption) {
        filters.dateFilter = dateFilterOption
        // Closes the date dialog, records the choice and re-filters in a single state update.
        uiState.value = uiState.value.with(
            showDateDialog = false,
            selectedDateFilterOption = filters.dateFilter,
            filteredTransactions = filters.filter(transactions).map { gs -> toDisplayItem(gs) }
        )
    }

    fun setTypeFilter(typeFilterOption: VaultTypeFilterOption) {
        filters.typeFilter = typeFilterOption
        // Closes the dialog, records the type and re-filters in one emission.
        uiState.value = uiState.value.with(
            showTypeDialog = false,
            selectedTypeFilterOption = filters.typeFilter,
            filteredTransactions = filters.filter(transactions).map { gs -> toDisplayItem(gs) }
        )
    }

    fun hideFilterSheet() {
        uiState.value = uiState.value.with(
            showDateDialog = false
        )
    }

    fun showFilterSheet() {
        uiState.value = uiState.value.with(
            showDateDialog = true
        )
    }

    fun showTypeSheet() {
        uiState.value = uiState.value.with(
            showVaultDialog = true
        )
    }

    fun selectVault(vault: String) {
        // Mirrors deselectVault: the vault is added before re-filtering.
        filters.vaultFilters.add(vault)
        Log.d("VaultHistoryScreen", "Selected: $vault")
        Log.d("VaultHistoryScreen", "Assets: ${filters.vaultFilters}")
        uiState.value = uiState.value.with(
            selectedVaultFilterOptions = filters.vaultFilters.toSet(),
            filteredTransactions = filters.filter(transactions).map { gs -> toDisplayItem(gs) }
        )
    }

    private fun toDisplayItem(gs: VaultTransaction): VaultTransactionItem {
        // New formatters are built for each item. The pattern groups thousands and always shows
        // five decimals using the default locale's symbols, so 1234.5 becomes 1,234.50000 under an
        // English locale.
        val format: NumberFormat = DecimalFormat("#,##0.00000")
        val dateFormat = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale.getDefault())
        // The timestamp is read as epoch milliseconds and shown in the default time zone.
        val date = dateFormat.format(Date(gs.timestamp))
        return VaultTransactionItem(
            title = if(gs.durationDays == 0) {
                gs.vaultName + " - Flexible"
            } else {
                gs.vaultName + " - ${gs.durationDays}d"
            },
            date = date,
            amount = format.format(gs.amount),
            type = gs.type
        )
    }
}

/** HistoryScreenState is a Java class whose copy takes every field; this keeps the unchanged ones. */
private fun HistoryScreenState.with(
    showDateDialog: Boolean = this.showDateDialog,
    showVaultDialog: Boolean = this.showVaultDialog,
    showTypeDialog: Boolean = this.showTypeDialog,
    selectedDateFilterOption: DateFilterOption = this.selectedDateFilterOption,
    vaultFilterOptions: List<String> = this.vaultFilterOptions,
    selectedVaultFilterOptions: Set<String> = this.selectedVaultFilterOptions,
    selectedTypeFilterOption: VaultTypeFilterOption = this.selectedTypeFilterOption,
    isEmpty: Boolean = this.isEmpty,
    filteredTransactions: List<Any> = this.filteredTransactions,
) = copy(showDateDialog, showVaultDialog, showTypeDialog, dateFilterOptions, selectedDateFilterOption, vaultFilterOptions,
    selectedVaultFilterOptions, typeFilterOptions, selectedTypeFilterOption, isEmpty, filteredTransactions)
