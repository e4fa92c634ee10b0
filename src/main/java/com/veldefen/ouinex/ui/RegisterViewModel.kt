/*
 * Collects a corporate registration form and submits it through the authentication repository.
 * Setters and selectors replace the Compose-held CorporateRegisterFormState with edited copies,
 * and loadCountries fills both country selectors. submitRegistration first runs validateForm,
 * which trims the fields, flags a malformed email and requires a chosen country of incorporation.
 * It then sends the trimmed values, with the phone selector's dial code placed in front of the
 * phone number. The repository's success and error callbacks become RegisterEvent values on a
 * shared flow.
 */
package com.veldefen.ouinex.ui

import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.veldefen.ouinex.client.messages.ClientError
import com.veldefen.ui.AbstractBaseApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.copy
import unnamed.AuthenticationRepository
import unnamed.CorporateRegisterFormState
import unnamed.Country
import unnamed.CountriesRepository
import unnamed.InvalidEmailError

class RegisterViewModel(
    private val authenticationRepository: AuthenticationRepository,
    private val countriesRepository: CountriesRepository
) : ViewModel() {
    private val _uiState = mutableStateOf(CorporateRegisterFormState(null, null, null, null, null, null, null, null, 0xff, null))
    val uiState: CorporateRegisterFormState
        get() = _uiState.value

    /**
     * Replay is zero, so events emitted with no collector are lost, and only one pending event
     * fits in the buffer.
     */
    private val _eventChannel = MutableSharedFlow<RegisterEvent>(extraBufferCapacity = 1)
    val events = _eventChannel.asSharedFlow()

    // Callback functions for registration results
    private fun emitRegistrationSuccess() {
        _eventChannel.tryEmit(RegisterEvent.RegistrationSuccess)
    }

    private fun emitRegistrationError(error: ClientError) {
        _eventChannel.tryEmit(RegisterEvent.RegistrationFailure(error.message))
    }

    // Function to validate all form fields
    private fun validateForm(): Boolean {
        // Validate all fields
        var mc = _uiState.value
            .copy(
                company = _uiState.value.company.trim(),
                firstName = _uiState.value.firstName.trim(),
                lastName = _uiState.value.lastName.trim(),
                countryOfIncorporation =
                    _uiState.value.countryOfIncorporation.validate(),
                email = _uiState.value.email.trim(),
                phoneNumber = _uiState.value.phoneNumber.trim(),
                additionalInfo = _uiState.value.additionalInfo.trim(),
            )

        // An email that is already in error, or empty, is left as is. Only non-empty text that
        // Patterns.EMAIL_ADDRESS rejects gets InvalidEmailError.
        mc =
            mc.copy(
                email =
                    if (mc.email.isError || mc.email.text.isEmpty() || Patterns.EMAIL_ADDRESS
                            .matcher(mc.email.text)
                            .matches()
                    ) {
                        mc.email
                    } else {
                        mc.email.copy(
                            errorCode = InvalidEmailError(),
                            hasError = true
                        )
                    }
            )

        // Storing the trimmed state here means submitRegistration reads trimmed text, and error
        // flags appear on screen even when validation fails.
        setUiState(mc)
        // The result depends on these five fields and on a country of incorporation being chosen.
        return mc.countryOfIncorporation.selectedCountry != null && listOf(
            mc.firstName,
            mc.lastName,
            mc.email,
            mc.phoneNumber,
            mc.additionalInfo
        ).all {
            !it.isError
        }
    }

    // Function to load countries for both selectors
    fun loadCountries() {
        // Each call re-reads all countries from the repository; RegisterLifecycleObserver triggers
        // this on every resume.
        countriesList = countriesRepository.allCountries()
        val state = this@RegisterViewModel._uiState.value

        // Only the country lists change. Both selectors get the full list plus a filteredCountries
        // list of the entries with isAvailable set, and any current selection is kept.
        this@RegisterViewModel.setUiState(
            state.copy(
                countryOfIncorporation =
                    state.countryOfIncorporation.copy(
                        countries = countriesList,
                        filteredCountries = countriesList.filter { it.isAvailable }
                    ),
                phoneCountryCode =
                    state.phoneCountryCode.copy( // Populate phone country codes too
                        countries = countriesList,
                        filteredCountries = countriesList.filter { it.isAvailable }
                    )
            )
        )
    }

    // Function to submit registration
    fun submitRegistration() {
        // Validate form
        if (!validateForm()) return

        // Get context for API call
        val context = AbstractBaseApplication.appContext

        // Submit registration request
        authenticationRepository.launchTradingAccount(
            context = context,
            company = _uiState.value.company.text,
            firstName = _uiState.value.firstName.text,
            lastName = _uiState.value.lastName.text,
            country = _uiState.value.countryOfIncorporation.selectedCountry!!.name,
            email = _uiState.value.email.text,
            contactNumber =
                _uiState.value.phoneCountryCode.selectedCountry!!.dialCode + _uiState.value.phoneNumber.text,
            notes = _uiState.value.additionalInfo.text,
            onSuccess = ::emitRegistrationSuccess,
            onError = ::emitRegistrationError
        )
    }

    fun setUiState(kj: CorporateRegisterFormState) {
        _uiState.value = kj
    }

    /**
     * Writes to additionalInfo, which submitRegistration sends as notes, and clears that field's
     * error flag.
     */
    fun setConfirmPassword(v: String) {
        setUiState(
            _uiState.value.copy(
                additionalInfo =
                    _uiState.value.additionalInfo.copy(
                        text = v,
                        hasError = false
                    )
            )
        )
    }

    /**
     * This stays unset until loadCountries runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countriesList: List<Country>

    /**
     * Writes to the company field, which submitRegistration sends as company, and clears its error
     * flag.
     */
    fun setUsername(v: String) {
        setUiState(
            _uiState.value.copy(
                company =
                    _uiState.value.company.copy(
                        text = v,
                        hasError = false
                    )
            )
        )
    }

    /**
     * Choosing a country through select updates both the country of incorporation and the phone
     * selector, so one choice also supplies the dial code that submitRegistration uses.
     */
    fun selectCountry(v: Country) {
        setUiState(
            _uiState.value.copy(
                countryOfIncorporation =
                    _uiState.value.countryOfIncorporation.select(
                        v
                    ),
                phoneCountryCode =
                    _uiState.value.phoneCountryCode.select(
                        v
                    )
            )
        )
    }

    fun setEmail(v: String) {
        setUiState(_uiState.value.copy(email = _uiState.value.email.copy(text = v, hasError = false)))
    }

    fun setLastName(v: String) {
        setUiState(
            _uiState.value.copy(
                lastName =
                    _uiState.value.lastName.copy(
                        text = v,
                        hasError = false
                    )
            )
        )
    }

    fun setFirstName(v: String) {
        setUiState(
            _uiState.value.copy(
                firstName =
                    _uiState.value.firstName.copy(
                        text = v,
                        hasError = false
                    )
            )
        )
    }

    /**
     * Changes only the phone selector and closes its dropdown, leaving the country of
     * incorporation unchanged.
     */
    fun selectPhoneCountry(v: Country) {
        setUiState(
            _uiState.value.copy(
                phoneCountryCode =
                    _uiState.value.phoneCountryCode.copy(
                        selectedCountry = v,
                        showDropdown = false
                    )
            )
        )
    }

    /**
     * Like the other setters, this clears the field's error until the next validateForm.
     */
    fun setPhoneNumber(v: String) {
        setUiState(
            _uiState.value.copy(
                phoneNumber =
                    _uiState.value.phoneNumber.copy(
                        text = v,
                        hasError = false
                    )
            )
        )
    }
}
