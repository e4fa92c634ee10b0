/*
 * Holds the state of a form for a fiat bank address and exposes it as a read-only StateFlow. On
 * creation it loads a list from the repository and makes it the choice list of both country
 * pickers. Each setter replaces one field through updateState, which also refreshes submitEnabled.
 * loadFiatAddress fills every field from an existing FiatAddress in the same way. saveTapped
 * checks that the form is complete, sends a FiatAddress built from the current fields to the
 * repository in the ViewModel's scope, and resets the form without waiting for the request.
 */
package com.veldefen.ui.ouinexsettings.addressbook.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.copy
import unnamed.CryptoAssetApi
import unnamed.FiatAddress
import unnamed.FiatAddressState
import unnamed.ValueProvider

/**
 * repository is used twice: once at startup for the country option list, and once per accepted
 * save to receive the address.
 */
class AddFiatAddressViewModel(private val repository: CryptoAssetApi) : ViewModel() {

    /**
     * The state is never edited in place; each change assigns a new copy, so each assignment is
     * one emission to collectors.
     */
    private val mutableState = MutableStateFlow(FiatAddressState())
    /**
     * Exposed as a StateFlow so callers can observe the form but cannot assign to it.
     */
    val PriceFormat: StateFlow<FiatAddressState> = mutableState

    init {
        viewModelScope.launch {
            // The same list fills both the beneficiary and bank country pickers, and the selected
            // options are left untouched.
            val countries = repository.fetchCryptoAssetIds()
            // mutableState.value is read again after the suspending fetch, so field edits made
            // while the fetch was running are kept rather than overwritten.
            mutableState.value = mutableState.value.copy(
                beneficiaryCountry = mutableState.value.beneficiaryCountry.copy(availableOptions = countries),
                bankCountry = mutableState.value.bankCountry.copy(availableOptions = countries)
            )
        }
    }

    // Applies the change and recomputes whether the form can be submitted.
    private fun updateState(action: (FiatAddressState) -> FiatAddressState) {
        // action receives the current state and returns its replacement; any submitEnabled value
        // it sets is overwritten on the next line.
        val newState = action(mutableState.value)
        // submitEnabled is judged on the form as entered. This way the flag matches what
        // saveTapped will accept.
        mutableState.value = newState.copy(submitEnabled = newState.isComplete())
    }

    private fun resetState() {
        // reset is defined on FiatAddressState, and its result is assigned as a single emission.
        mutableState.value = mutableState.value.reset()
    }

    /**
     * Meant to be called before resetState, as saveTapped does.
     */
    private fun canSave() = mutableState.value.isComplete()

    /**
     * Country fields store the choice in selectedOption rather than text, and saveTapped sends
     * those values for the two countries.
     */
    fun setBankCountry(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(bankCountry = s.bankCountry.copy(selectedOption = newValue))
    }

    fun setBankName(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(bankName = s.bankName.copy(text = newValue))
    }

    fun setBankPostalCode(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(bankPostalCode = s.bankPostalCode.copy(text = newValue))
    }

    fun setBankRegion(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(bankRegion = s.bankRegion.copy(text = newValue))
    }

    fun setBankRoutingNumber(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(bankRoutingNumber = s.bankRoutingNumber.copy(text = newValue))
    }

    fun setBankStreetAddress(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(bankStreetAddress = s.bankStreetAddress.copy(text = newValue))
    }

    fun setBeneficiaryCity(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(beneficiaryCity = s.beneficiaryCity.copy(text = newValue))
    }

    fun setBeneficiaryCountry(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(beneficiaryCountry = s.beneficiaryCountry.copy(selectedOption = newValue))
    }

    fun setBeneficiaryName(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(beneficiaryName = s.beneficiaryName.copy(text = newValue))
    }

    fun setBeneficiaryPostalCode(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(beneficiaryPostalCode = s.beneficiaryPostalCode.copy(text = newValue))
    }

    fun setBeneficiaryRegion(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(beneficiaryRegion = s.beneficiaryRegion.copy(text = newValue))
    }

    fun setBeneficiaryStreetAddress(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(beneficiaryStreetAddress = s.beneficiaryStreetAddress.copy(text = newValue))
    }

    fun setSwiftBicCode(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(swiftBicCode = s.swiftBicCode.copy(text = newValue))
    }

    fun setAccountNumber(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(accountNumber = s.accountNumber.copy(text = newValue))
    }

    fun setNotes(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(notes = s.notes.copy(text = newValue))
    }

    fun setReference(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(reference = s.reference.copy(text = newValue))
    }

    /**
     * Each setter emits its own state and recomputes submitEnabled, so observers see the form fill
     * in one field at a time.
     */
    fun loadFiatAddress(fiat: FiatAddress) {
        // Fields are set in the same order as the positional arguments that saveTapped passes to
        // FiatAddress.
        setAccountName(fiat.accountName)
        setBeneficiaryName(fiat.beneficiaryName)
        setBeneficiaryStreetAddress(fiat.beneficiaryStreetAddress)
        setBeneficiaryCity(fiat.beneficiaryCity)
        setBeneficiaryRegion(fiat.beneficiaryRegion)
        setBeneficiaryCountry(fiat.beneficiaryCountry)
        setBeneficiaryPostalCode(fiat.beneficiaryPostalCode)
        setBankName(fiat.bankName)
        setAccountNumber(fiat.accountNumber)
        setSwiftBicCode(fiat.swiftBicCode)
        setBankRoutingNumber(fiat.bankRoutingNumber)
        setBankStreetAddress(fiat.bankStreetAddress)
        setBankCity(fiat.bankCity)
        setBankRegion(fiat.bankRegion)
        setBankCountry(fiat.bankCountry)
        setBankPostalCode(fiat.bankPostalCode)
        setReference(fiat.reference)
        setNotes(fiat.notes)
    }

    fun setAccountName(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(accountName = s.accountName.copy(text = newValue))
    }

    fun setBankCity(newValue: String) = updateState { s: FiatAddressState ->
        s.copy(bankCity = s.bankCity.copy(text = newValue))
    }

    /**
     * Returns false without calling onSaveConfirmed when the form is incomplete. Otherwise
     * it starts the save and returns true.
     */
    fun saveTapped(onSaveConfirmed: ValueProvider): Boolean {
        // canSave judges the same entered form that updateState uses for submitEnabled.
        if (!canSave()) return false

        // The fields sent are taken from the state as it stands when save is tapped, before the
        // form is reset.
        val state = mutableState.value
        // The request runs in viewModelScope, so clearing the ViewModel cancels it, and
        // onSaveConfirmed is then not called.
        viewModelScope.launch {
            // Arguments are positional, so their order must match FiatAddress's constructor; the
            // two countries come from selectedOption and every other field from text.
            repository.fetchCryptoAssetDetails(
                FiatAddress(
                    state.accountName.text,
                    state.beneficiaryName.text,
                    state.beneficiaryStreetAddress.text,
                    state.beneficiaryCity.text,
                    state.beneficiaryRegion.text,
                    state.beneficiaryCountry.selectedOption,
                    state.beneficiaryPostalCode.text,
                    state.bankName.text,
                    state.accountNumber.text,
                    state.swiftBicCode.text,
                    state.bankRoutingNumber.text,
                    state.bankStreetAddress.text,
                    state.bankCity.text,
                    state.bankRegion.text,
                    state.bankCountry.selectedOption,
                    state.bankPostalCode.text,
                    state.reference.text,
                    state.notes.text
                )
            )
            // This runs only once the launched request has finished without throwing.
            onSaveConfirmed()
        }
        // Runs right after launch without waiting for the request, so the form is cleared even if
        // the save later throws; the captured state keeps the sent values unchanged.
        resetState()
        // true means the save was started, not that it succeeded.
        return true
    }
}
