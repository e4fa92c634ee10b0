package com.veldefen.ui.ouinexsettings.addressbook.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CryptoAddressBookViewState
import unnamed.CryptoAddressState
import unnamed.DispatcherProvider
import unnamed.Dismissable
import unnamed.PinnedCryptoAddressesLocalStorage
import unnamed.copy

/**
 * ViewModel for managing crypto address book state and user interactions.
 *
 * This ViewModel handles loading, filtering, sorting, pinning, and deleting
 * crypto addresses from the address book. It communicates with [AddressBookRepositoryImpl]
 * for data access and [PinnedCryptoAddressesLocalStorage] for persisting pinned addresses.
 *
 * @param repository Repository for accessing crypto address data.
 * @param pinnedCryptoAddressesLocalStorage Local storage for saving/loading pinned addresses.
 * */
class CryptoAddressBookViewModel(
    val repository: AddressBookRepositoryImpl,
    private val pinnedCryptoAddressesLocalStorage: PinnedCryptoAddressesLocalStorage,
) : ViewModel(), Dismissable {

    /**
     * Starts from the default view state until the first load publishes addresses.
     */
    private val uiState = MutableStateFlow(CryptoAddressBookViewState(false, false, null, emptyList()))

    /** The view model's UI state for the address book screen. */
    val uiStateFlow: StateFlow<CryptoAddressBookViewState>
        get() = uiState

    /**
     * Kept so every later reload, such as the one after a delete, applies the same filter again.
     */
    var searchQuery: String = ""
        private set

    init {
        fetchData()
    }

    /**
     * Sets the "add new address" view flag in the view state.
     */
    override fun dismiss() {
        uiState.value = uiState.value.copy(
            showAddNewAddressView = true,
        )
    }

    /**
     * Checks whether the current list contains addresses.
     *
     * @return `true` when the current list contains addresses.
     */
    override fun isDismissed(): Boolean {
        // Reports dismissed whenever at least one address is listed, so an empty list counts as
        // not dismissed.
        return uiState.value.addresses.isNotEmpty()
    }

    /**
     * Deletes a crypto address from the address book and refreshes the list.
     *
     * @param address The [CryptoAddressState] to delete.
     */
    fun confirmDelete(address: CryptoAddressState) {
        // launch returns at once, so the dialog below is closed before the delete and reload
        // finish.
        viewModelScope.launch {
            repository.deleteCryptoAddress(address.modelReference)
            fetchData()
        }
        dismissDialog()
    }

    /**
     * Clears the "add new address" view flag in the view state.
     */
    fun hideLoading() {
        uiState.value = uiState.value.copy(
            showAddNewAddressView = false,
        )
    }

    /** Dismisses the delete confirmation dialog and clears the pending deletion target. */
    fun dismissDialog() {
        uiState.value = uiState.value.copy(
            showDeleteDialog = false,
            addressToDelete = null,
        )
    }

    /**
     * Loads crypto addresses from the repository and updates the view state.
     * Maps raw models to display states, sorts by pinned status and name,
     * and applies the current search filter if one is active.
     */
    fun fetchData() {
        viewModelScope.launch {
            // Pins are stored by address string, so entries sharing an address share their pinned
            // flag.
            val pinnedAddresses = pinnedCryptoAddressesLocalStorage.load()
            // Sorted with pinned entries first, then by addressName; for example, unpinned "A",
            // pinned "B" and pinned "C" become B, C, A.
            val addresses = repository.loadCryptoAddresses()
                .map { model ->
                    CryptoAddressState(
                        pinnedAddresses.contains(model.address),
                        model.addressName,
                        model.address,
                        model.tag,
                        model.currencyName,
                        model.networkName,
                        false,
                        model,
                    )
                }
                .sortedWith(
                    ThenByAddressComparator(
                        NewestFirstComparator(),
                    ),
                )

            // An empty query shows every address unfiltered.
            if (searchQuery.isNotEmpty()) {
                uiState.value = uiState.value.copy(
                    addresses = addresses.filter {
                        // Whole-value match ignoring case: "btc" matches "BTC" but not "BTC-Perp".
                        it.currencyName.equals(
                            searchQuery,
                            ignoreCase = true,
                        )
                    },
                )
            } else {
                uiState.value = uiState.value.copy(
                    addresses = addresses.toList(),
                )
            }
        }
    }

    /**
     * Sets a search query and filters the address list by currency name (case-insensitive).
     *
     * @param query The currency name to filter by.
     */
    fun search(query: String) {
        searchQuery = query
        fetchData()
        // Filters the list already held so the view changes without waiting for the reload, which
        // applies the same query when it finishes.
        val filteredAddresses = uiState.value.addresses.filter {
            it.currencyName.equals(
                query,
                ignoreCase = true,
            )
        }
        uiState.value = uiState.value.copy(
            addresses = filteredAddresses,
        )
    }

    /**
     * Shows the delete confirmation dialog for the given address.
     *
     * @param address The [CryptoAddressState] to be deleted upon confirmation.
     */
    fun showDeleteDialog(address: CryptoAddressState) {
        uiState.value = uiState.value.copy(
            showDeleteDialog = true,
            addressToDelete = address,
        )
    }

    /**
     * Toggles the pinned state of an address and persists the updated pinned list.
     *
     * @param state The [CryptoAddressState] whose pinned status should be toggled.
     */
    fun switchPinned(state: CryptoAddressState) {
        // Toggled before saving so the saved list includes the new pinned state.
        uiState.value = uiState.value.toggleAddressSelection(state)
        viewModelScope.launch {
            withContext(DispatcherProvider.io()) {
                // Saves the pinned entries of the current, possibly filtered, list together with
                // stored pins of addresses not in that list, writing on the IO dispatcher.
                val visibleAddresses = uiState.value.addresses
                pinnedCryptoAddressesLocalStorage.save(
                    pinnedCryptoAddressesLocalStorage.load()
                        .filter { stored -> visibleAddresses.none { it.address == stored } } +
                        visibleAddresses
                            .filter { it.isPinned }
                            .map { it.address },
                )
            }
        }
    }
}
