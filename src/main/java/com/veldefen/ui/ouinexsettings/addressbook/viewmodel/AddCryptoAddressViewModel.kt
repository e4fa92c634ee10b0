/*
 * Holds the form state for adding a crypto address and exposes it as a read-only StateFlow. On
 * creation and on each asset pick, it loads asset options from CryptoAssetApi, and an asset pick
 * also loads that asset's networks. Text and selection setters go through updateState, which
 * recomputes isSubmitEnabled. saveTapped resets the state, checks isValid, and only then sends the
 * request in viewModelScope.
 */
package com.veldefen.ui.ouinexsettings.addressbook.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.copy
import unnamed.AddCryptoAddressState
import unnamed.CryptoAddressRequest
import unnamed.CryptoAssetApi

class AddCryptoAddressViewModel(private val repository: CryptoAssetApi): ViewModel() {

    /**
     * Every write replaces the whole value with a copy, so collectors of state see each change.
     */
    private val mutableState = MutableStateFlow(AddCryptoAddressState())
    val state: StateFlow<AddCryptoAddressState> = mutableState

    init {
        viewModelScope.launch {
            // The first option list is loaded before any asset is chosen, and only
            // availableOptions changes, so the other fields keep their defaults.
            val options = repository.fetchAvailableCryptoAssets("")
            mutableState.value = mutableState.value.copy(
                asset = mutableState.value.asset.copy(
                    availableOptions = options
                )
            )
        }
    }

    /**
     * Reads isValid of the stored state as it is, so the answer depends on whether reset() was
     * applied first, as saveTapped does.
     */
    val canSave: Boolean
        get() = mutableState.value.isValid

    /**
     * Returns false at once when the form is invalid, and true as soon as the request is launched,
     * before it completes.
     */
    fun saveTapped(onSaveConfirmed: () -> Unit): Boolean {
        // The form is validated before the check, so empty required fields are flagged.
        clearErrors()

        if (!canSave) {
            return false
        }

        viewModelScope.launch {
            repository.fetchCryptoAssetPrices(
                CryptoAddressRequest(
                    addressName = mutableState.value.addressName.text,
                    address = mutableState.value.address.text,
                    network = mutableState.value.network.selectedOption,
                    assetChosen = mutableState.value.asset.selectedOption,
                    ""
                )
            )
            // This runs only once the launched request has finished without throwing.
            onSaveConfirmed()
        }
        return true
    }

    fun selectCurrency(currency: String) {
        selectAsset(currency)
    }

    fun selectAsset(newValue: String) {
        viewModelScope.launch {
            // Reloads the asset options with the previously selected asset, which is read before
            // newValue is stored below.
            val options = repository.fetchAvailableCryptoAssets(mutableState.value.asset.selectedOption)
            mutableState.value = mutableState.value.copy(
                asset = mutableState.value.asset.copy(
                    availableOptions = options
                )
            )
            val networks = repository.fetchCryptoAssetBySymbol(newValue)
            // Picking an asset resets the network choice and enables it with the asset's networks
            updateState {
                it.copy(
                    asset = it.asset.copy(selectedOption = newValue),
                    network = it.network.copy(availableOptions = networks, selectedOption = "", isEnabled = true)
                )
            }
        }
    }

    fun setAddress(newValue: String) {
        // Reads mutableState.value instead of it; both are the same object, because updateState
        // passes the current value to the lambda.
        updateState { it.copy(addressName = mutableState.value.addressName.copy(text = newValue)) }
    }

    fun setLabel(newValue: String) {
        updateState { it.copy(address = it.address.copy(text = newValue)) }
    }

    fun setNetwork(newValue: String) {
        updateState { it.copy(network = it.network.copy(selectedOption = newValue)) }
    }

    /**
     * Every setter routes through here, so isSubmitEnabled is recalculated on each edit.
     */
    private fun updateState(update: (AddCryptoAddressState) -> AddCryptoAddressState) {
        val updated = update(mutableState.value)
        // Submit is enabled when a validated copy has no errors; the stored state keeps its flags.
        mutableState.value = updated.copy(isSubmitEnabled = updated.reset().isValid)
    }

    /**
     * Replaces the state with its reset() copy; saveTapped calls this before reading canSave.
     */
    fun clearErrors() {
        mutableState.value = mutableState.value.reset()
    }
}
