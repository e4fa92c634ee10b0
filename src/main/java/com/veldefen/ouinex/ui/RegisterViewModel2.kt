/*
 * Holds a registration form and drives a two-step sign-up. Field setters replace one field in an
 * immutable form snapshot and clear its error flag. submitRegistration validates the whole
 * snapshot and passes the fields to the authentication repository, and a confirmation code later
 * goes through submitConfirmation. The repository answers through callbacks: delivery details
 * switch the form into confirmation mode, while success and failure go out as one-shot events on
 * eventFlow. All state sits in one Compose state holder that every method reads and replaces
 * whole, and loadCountries fills the country lists that both country fields offer.
 */
package com.veldefen.ouinex.ui

import android.util.Log
import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import com.veldefen.ouinex.client.messages.ClientError
import com.veldefen.ui.AbstractBaseApplication
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.AuthenticationRepository
import unnamed.CodeDeliveryDetails
import unnamed.ConfigFileStore
import unnamed.Country
import unnamed.CountriesRepository
import unnamed.InvalidEmailError
import unnamed.PasswordMismatchError
import unnamed.RegisterFormState
import unnamed.copy
import java.time.LocalDate

internal class RegisterViewModel2(
    private val authenticationRepository: AuthenticationRepository,
    private val countriesRepository: CountriesRepository,
) : ViewModel() {

    /**
     * Set only by loadCountries; reading it before that throws
     * UninitializedPropertyAccessException, as with any unset lateinit property.
     */
    lateinit var countriesList: List<Country>

    /**
     * Backed by Compose mutable state, so composables reading it recompose on each replacement
     * below.
     */
    private val uiState = mutableStateOf(RegisterFormState(null, null, null, null, null, null, null, null, null, false, null, null, 0xfff, null))
    /**
     * No replay and one buffered slot, so tryEmit from the repository callbacks returns without
     * suspending while a slot is free. An event emitted with no collector is not kept for a later
     * one.
     */
    private val events = kotlinx.coroutines.flow.MutableSharedFlow<RegisterEvent2>(
        replay = 0,
        extraBufferCapacity = 1
    )


    val eventFlow: SharedFlow<RegisterEvent2> = events.asSharedFlow()

    /**
     * Normalizes every field, then adds two cross-field checks, each only where the field has no
     * error yet: a non-empty email that fails the platform email pattern, and a non-empty password
     * and confirmation that differ. It returns true only when no text field, the country or the
     * birth date carries an error.
     */
    private fun validate(): Boolean {
        val currentState = uiState.value
        val normalizedCurrent = currentState.copy(
            firstName = currentState.firstName.normalize(),
            lastName = currentState.lastName.normalize(),
            email = currentState.email.normalize(),
            dateOfBirth = currentState.dateOfBirth.normalize(),
            country = currentState.country.validate(),
            phoneNumber = currentState.phoneNumber.normalize(),
            password = currentState.password.normalize(),
            confirmPassword = currentState.confirmPassword.normalize(),
        )

        val email = normalizedCurrent.email
        val password = normalizedCurrent.password
        val confirmPassword = normalizedCurrent.confirmPassword
        // For example, password "abc1" and confirmation "abc2", both free of errors, give
        // confirmPassword a PasswordMismatchError. If either one is empty, the pair stays as
        // normalized.
        val validatedState = normalizedCurrent.copy(
            email = if (!email.isError && email.text.isNotEmpty() &&
                !Patterns.EMAIL_ADDRESS.matcher(email.text).matches()
            ) {
                email.copy(isError = true, error = InvalidEmailError())
            } else {
                email
            },
            confirmPassword = if (!password.isError && !confirmPassword.isError &&
                password.text.isNotEmpty() && confirmPassword.text.isNotEmpty() &&
                password.text != confirmPassword.text
            ) {
                confirmPassword.copy(isError = true, error = PasswordMismatchError())
            } else {
                confirmPassword
            }
        )

        // Written back before returning, so the errors show even when submitRegistration stops
        // early.
        uiState.value = validatedState

        return listOf(
            validatedState.firstName,
            validatedState.lastName,
            validatedState.email,
            validatedState.phoneNumber,
            validatedState.password,
            validatedState.confirmPassword
        ).none { it.isError } && !validatedState.country.isError && !validatedState.dateOfBirth.isError
    }

    fun setVerificationCode(v: String) {
        uiState.value = uiState.value.copy(
            confirmationCode = uiState.value.confirmationCode.copy(text = v, isError = false)
        )
    }

    /**
     * Passes the same country to both the country field and the phone country code. A later
     * setPhoneCountry can still pick a different dial prefix.
     */
    fun setCountry(v: Country) {
        uiState.value = uiState.value.copy(
            country = uiState.value.country.select(v),
            phoneCountryCode = uiState.value.phoneCountryCode.select(v)
        )
    }

    fun setBirthDate(d: LocalDate) {
        uiState.value = uiState.value.copy(
            dateOfBirth = uiState.value.dateOfBirth.withValue(d)
        )
    }

    /**
     * Clearing the error flag here makes an InvalidEmailError from validate disappear as soon as
     * the user edits.
     */
    fun setEmail(v: String) {
        uiState.value = uiState.value.copy(
            email = uiState.value.email.copy(text = v, isError = false)
        )
    }

    fun setFirstName(v: String) {
        uiState.value = uiState.value.copy(
            firstName = uiState.value.firstName.copy(text = v, isError = false)
        )
    }

    fun setLastName(v: String) {
        uiState.value = uiState.value.copy(
            lastName = uiState.value.lastName.copy(text = v, isError = false)
        )
    }

    fun setPassword(v: String) {
        uiState.value = uiState.value.copy(
            password = uiState.value.password.copy(text = v, isError = false)
        )
    }

    fun setPhoneCountry(v: Country) {
        uiState.value = uiState.value.copy(
            phoneCountryCode = uiState.value.phoneCountryCode.copy(selectedCountry = v, isError = false)
        )
    }

    fun setMobileNumber(v: String) {
        uiState.value = uiState.value.copy(
            phoneNumber = uiState.value.phoneNumber.copy(text = v, isError = false)
        )
    }

    /**
     * Normalizes the code and stores it back before checking it, and sends only a non-blank code
     * that has no error. The email from the form is the user being confirmed.
     */
    fun submitConfirmation() {
        val trimmed = uiState.value.confirmationCode.normalize()
        uiState.value = uiState.value.copy(confirmationCode = trimmed)
        if (!trimmed.isError && trimmed.text.isNotBlank()) {
            authenticationRepository.confirmRegistration(
                context = AbstractBaseApplication.appContext,
                code = uiState.value.confirmationCode.text,
                user = uiState.value.email.text,
                onSuccess = ::onConfirmationSuccess,
                onError = ::onConfirmationError
            )
        }
    }

    /**
     * Reads the Compose state, so a composable that calls this recomposes on later replacements.
     */
    fun getUiState(): RegisterFormState {
        return uiState.value
    }

    /**
     * Both country fields get the full list, plus a filtered list that holds only supported
     * countries.
     */
    fun loadCountries() {
        countriesList = countriesRepository.getCountries()

        uiState.value = uiState.value.copy(
            country = uiState.value.country.copy(
                countries = countriesList,
                filteredCountries = countriesList.filter { it.isSupported },
            ),
            phoneCountryCode = uiState.value.phoneCountryCode.copy(
                countries = countriesList,
                filteredCountries = countriesList.filter { it.isSupported },
            )
        )
    }

    /**
     * Uses the email currently in the form as the user. A failure becomes a Failed event, and
     * success does nothing.
     */
    fun resendCode() {
        authenticationRepository.resendConfirmationCode(
            context = AbstractBaseApplication.appContext,
            user = uiState.value.email.text,
            onSuccess = ::onResendSuccess,
            onError = ::onResendError,
        )
    }

    /**
     * Returns before any call if validate fails. The email serves as both username and alias. The
     * phone is the dial code followed directly by the typed number: if dialCode is "+44", typing
     * "7700900123" gives "+447700900123". A null country or phone-country selection makes the !!
     * throw NullPointerException.
     */
    fun submitRegistration() {
        if (!validate()) return
        authenticationRepository.register(
            context = AbstractBaseApplication.appContext,
            username = uiState.value.email.text,
            password = uiState.value.password.text,
            alias = uiState.value.email.text,
            firstName = uiState.value.firstName.text,
            lastName = uiState.value.lastName.text,
            birthDate = uiState.value.dateOfBirth.value.toString(),
            countryId = uiState.value.country.selected!!.id,
            phone = uiState.value.phoneCountryCode.selected!!.dialCode + uiState.value.phoneNumber.text,
            emailNotification = true,
            onSuccess = ::onRegistrationSuccess,
            onConfirmation = ::onDeliveryDetails,
            onError = ::onRegistrationError,
        )
    }

    /**
     * Confirmation success and registration success emit the same Completed event.
     */
    private fun onConfirmationSuccess() {
        this.events.tryEmit(RegisterEvent2.Completed)
    }

    /**
     * The Failed event carries the error message, or "Unknown error" when the message is null.
     */
    private fun onConfirmationError(exception: ClientError) {
        Log.d("RegisterScreenViewModel", "Confirmation error: ${exception.message}")
        events.tryEmit(RegisterEvent2.Failed(exception.message ?: "Unknown error"))
    }

    private fun onResendSuccess() = Unit

    private fun onResendError(exception: ClientError) {
        Log.d("RegisterScreenViewModel", "Resend code error: ${exception.message}")
        events.tryEmit(RegisterEvent2.Failed(exception.message ?: "Unknown error"))
    }

    /**
     * Emits Completed first, then saves the email and password with commit = true. That writes
     * synchronously, so the values are stored when the edit block returns.
     */
    private fun onRegistrationSuccess() {
        this.events.tryEmit(RegisterEvent2.Completed)
        val internalConfig = ConfigFileStore(AbstractBaseApplication.appContext)
        internalConfig.preferences.edit(commit = true) {
            putString("USERNAME", uiState.value.email.text)
            putString("REMEMBER_PASSWORD", uiState.value.password.text)
        }
    }

    /**
     * Called when the repository asks for a code. It switches the form into confirmation mode and
     * keeps the delivery details in the state.
     */
    private fun onDeliveryDetails(deliveryDetails: CodeDeliveryDetails) {
        uiState.value = uiState.value.copy(
            isConfirmationRequired = true,
            codeDeliveryDetails = deliveryDetails
        )
    }

    private fun onRegistrationError(exception: ClientError) {
        Log.d("RegisterScreenViewModel", "Registration error: ${exception.message}")
        events.tryEmit(RegisterEvent2.Failed(exception.message ?: "Unknown error"))
    }

    /**
     * Clearing the error flag also removes a PasswordMismatchError set by validate.
     */
    fun setConfirmPassword(v: String) {
        uiState.value = uiState.value.copy(
            confirmPassword = uiState.value.confirmPassword.copy(text = v, isError = false)
        )
    }
}
