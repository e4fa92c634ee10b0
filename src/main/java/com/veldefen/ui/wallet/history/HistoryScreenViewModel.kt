/*
 * Loads trade records once from the repository when the view model is created, caches them, and
 * publishes one UI state. That state holds the filtered, display-formatted list, the filter
 * options and which selection sheets are open. Every filter change updates the shared
 * TransactionFilters first and then re-runs its filter over the cached records, so the shown list
 * follows the latest date, type and asset choices. The sheet show and hide methods only flip
 * flags.
 */
package com.veldefen.ui.wallet.history

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.ui.wallet.components.TransactionType
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.HistoryScreenState2
import unnamed.AppShapes
import unnamed.TradeRecord
import unnamed.TransactionFilters
import unnamed.TransactionState
import unnamed.WalletRepository
import unnamed.WithdrawalTransaction
import unnamed.copy

class HistoryScreenViewModel(val repository: WalletRepository) : ViewModel() {

    private val filters = TransactionFilters()

    /**
     * Stays empty until the init load finishes, so filter calls made before then produce an empty
     * list. Later filtering reuses this cache instead of fetching again.
     */
    private var transactions: List<TradeRecord> = emptyList()

    private val mutableState = MutableStateFlow(HistoryScreenState2())
    /**
     * Each action replaces the whole state value with a copy, so collectors get one emission per
     * action.
     */
    val uiState: StateFlow<HistoryScreenState2> = mutableState

    init {
        Log.d("HistoryScreen", "Init HistoryScreenViewModel")
        viewModelScope.launch {
            // The asset options come from the distinct descriptions of all loaded records, not
            // only the filtered ones. toSet drops duplicates and keeps the order in which they
            // first appear.
            transactions = repository.fetchTransactions()
            mutableState.value = mutableState.value.copy(
                assetFilterOptions = transactions.map { it.description }.toSet().toList(),
                transactions = filters.filter(transactions).map { it.toTransactionItem() }
            )
        }
    }

    fun showDateSheet() {
        mutableState.value = mutableState.value.copy(showDateDialog = true)
    }

    fun hideDateSheet() {
        mutableState.value = mutableState.value.copy(showDateDialog = false)
    }

    fun showAssetSheet() {
        mutableState.value = mutableState.value.copy(showAssetDialog = true)
    }

    fun hideAssetSheet() {
        mutableState.value = mutableState.value.copy(showAssetDialog = false)
    }

    fun selectDateFilter(option: DateFilterOption) {
        // The state reads back filters.selectedDate after the call, so it shows what the filters
        // actually stored. The same copy closes the sheet.
        filters.selectDate(option)
        mutableState.value = mutableState.value.copy(
            selectedDateFilterOption = filters.selectedDate,
            showDateDialog = false,
            transactions = filters.filter(transactions).map { it.toTransactionItem() }
        )
    }

    fun selectAsset(asset: String) {
        // toSet gives the state its own snapshot, so later add or remove calls on filters.assets
        // don't alter a state that was already emitted.
        filters.assets.add(asset)
        Log.d("HistoryScreen", "Selected: $asset")
        Log.d("HistoryScreen", "Assets: ${filters.assets}")
        mutableState.value = mutableState.value.copy(
            selectedAssetFilterOptions = filters.assets.toSet(),
            transactions = filters.filter(transactions).map { it.toTransactionItem() }
        )

    }

    fun deselectAsset(asset: String) {
        filters.assets.remove(asset)
        Log.d("HistoryScreen", "Deselected: $asset")
        Log.d("HistoryScreen", "Assets: ${filters.assets}")
        mutableState.value = mutableState.value.copy(
            selectedAssetFilterOptions = filters.assets.toSet(),
            transactions = filters.filter(transactions).map { it.toTransactionItem() }
        )

    }

    /**
     * Amounts use the default locale's symbols; under English, 1234.5 becomes "1,234.50".
     * Withdrawals get the secondary color and every other record gets the primary color.
     */
    private fun TradeRecord.toTransactionItem(): TransactionState {
        return TransactionState(
            "$type $description",
            SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale.getDefault()).format(Date(timestamp)),
            DecimalFormat("#,##0.00").format(amount),
            reference,
            currency,
            DecimalFormat("#,##0.00").format(fee),
            if (this is WithdrawalTransaction) {
                AppShapes.secondaryColor
            } else {
                AppShapes.primaryColor
            },
            type,
            description,
            details.paymentId
        )
    }

    fun showTypeSheet() {
        mutableState.value = mutableState.value.copy(showTypeDialog = true)
    }

    fun hideTypeSheet() {
        mutableState.value = mutableState.value.copy(showTypeDialog = false)
    }

    fun selectTypeFilter(option: TypeFilterOption) {
        // This follows the same order as the date filter: update the filters, then read back the
        // stored choice and re-filter.
        filters.selectType(option)
        mutableState.value = mutableState.value.copy(
            showTypeDialog = false,
            selectedTypeFilterOption = filters.selectedType,
            transactions = filters.filter(transactions).map { it.toTransactionItem() }
        )
    }


}
