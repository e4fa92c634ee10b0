/*
 * Keeps the fiat address book screen's state in one StateFlow, built from repository addresses
 * merged with locally stored pinned account numbers. Loading starts when the view model is
 * created. Deletion goes through request, then confirm or dismiss, and a confirmed delete reloads
 * the list. A pin toggle updates state at once, then saves the pinned keys on a background
 * dispatcher.
 */
package com.veldefen.ui.ouinexsettings.addressbook.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Dismissable
import unnamed.DispatcherProvider
import unnamed.FiatAddressBookUiState
import unnamed.FiatAddressItem
import unnamed.PinnedFiatAddressesLocalStorage

class FiatAddressBookViewModel(
    val repository: AddressBookRepositoryImpl,
    private val pinnedFiatAddressesLocalStorageAPI: PinnedFiatAddressesLocalStorage,
) : ViewModel(), Dismissable {

    /**
     * Every update copies the current value, so fields not named in a copy keep their previous
     * values.
     */
    private val mutableState = MutableStateFlow(FiatAddressBookUiState())
    val uiState: StateFlow<FiatAddressBookUiState> = mutableState

    init {
        fetchData()
    }

    override fun dismiss() {
        mutableState.value = mutableState.value.copy(dismissed = true)
    }

    override fun isDismissed(): Boolean {
        return mutableState.value.dismissed
    }

    /**
     * The launched delete runs later, so the dialog is cleared straight away without waiting for
     * the repository; the reload starts only after the delete call returns.
     */
    fun confirmDelete(addressToDelete: FiatAddressItem) {
        viewModelScope.launch {
            repository.deleteFiatAddress(addressToDelete.fiatAddress)
            fetchData()
        }

        dismissDeleteDialog()
    }

    fun stopLoading() {
        // Resets dismissed to false, the reverse of dismiss.
        mutableState.value = mutableState.value.copy(dismissed = false)
    }

    fun dismissDeleteDialog() {
        mutableState.value = mutableState.value.copy(
            showDeleteDialog = false,
            addressToDelete = null
        )
    }

    /**
     * Each call launches its own coroutine, and each finished coroutine replaces the whole list,
     * so with overlapping calls the last to finish wins.
     */
    fun fetchData() {
        viewModelScope.launch {
            val pinnedFiatAddresses = pinnedFiatAddressesLocalStorageAPI.load()
            val fiatAddressBookResponse = repository.loadFiatAddresses()
            // Example: unpinned A and C with pinned B become B first, because descending on a
            // Boolean puts true first, then A and C in sortKey order.
            mutableState.value = mutableState.value.copy(
                addresses = fiatAddressBookResponse.map { fiatAddress ->
                    FiatAddressItem(
                        isPinned = pinnedFiatAddresses.contains(fiatAddress.accountNumber),
                        accountName = fiatAddress.accountName,
                        accountNumber = fiatAddress.accountNumber,
                        beneficiaryName = fiatAddress.beneficiaryName,
                        bankName = fiatAddress.bankName,
                        fiatAddress = fiatAddress
                    )
                }.sortedWith(
                    // Pinned addresses first, then by sort key
                    compareByDescending<FiatAddressItem> { it.isPinned }.thenBy { it.sortKey }
                )
            )
        }
    }

    fun requestDelete(address: FiatAddressItem) {
        mutableState.value = mutableState.value.copy(
            showDeleteDialog = true,
            addressToDelete = address
        )
    }

    fun togglePinned(state: FiatAddressItem) {
        mutableState.value = mutableState.value.withAddress(state)

        viewModelScope.launch {
            withContext(DispatcherProvider.backgroundDispatcher()) {
                // Pinned keys are read from the state when the background block runs, so a toggle
                // made before then is also saved.
                val pinnedFiatAddresses = mutableState.value.addresses
                    .filter { it.isPinned }
                    .map { it.storageKey }

                pinnedFiatAddressesLocalStorageAPI.save(pinnedFiatAddresses)
            }
        }
    }
}
