/*
 * Runs a two-step password reset: sendResetCode validates the email and asks the authentication
 * repository to send a code, then resetPassword validates the passwords and submits the email,
 * code and new password. Form fields live in a Compose-held ForgotPasswordState, which every
 * setter replaces with an edited copy. The repository reports back through callbacks: a delivered
 * code is stored in the state and raises codeSent, while success and failures go out as
 * ForgotPasswordEvent values on a shared flow.
 */
package com.veldefen.ouinex.ui

import android.util.Log
import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.veldefen.ouinex.client.messages.ClientError
import com.veldefen.ui.AbstractBaseApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.copy
import unnamed.AuthenticationRepository
import unnamed.CodeDeliveryDetails
import unnamed.ForgotPasswordState
import unnamed.InvalidEmailError
import unnamed.PasswordMismatchError

class ForgotPasswordViewModel(
    private val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    /**
     * Held in Compose state, so screens that read uiState recompose whenever setUiState replaces
     * the value.
     */
    private val _uiState = mutableStateOf(ForgotPasswordState())
    val uiState: ForgotPasswordState
        get() = _uiState.value

    /**
     * Replay is zero, so an event emitted while nobody collects is lost. The one-slot buffer lets
     * tryEmit succeed without suspending when a collector is slow, but a second pending event is
     * dropped.
     */
    private val _eventChannel = MutableSharedFlow<ForgotPasswordEvent>(extraBufferCapacity = 1)
    val events = _eventChannel.asSharedFlow()

    // State holder for code sent status
    val codeSent = mutableStateOf(false)

    // Callbacks for password reset operations
    private fun handleCodeSent(codeDelivery: CodeDeliveryDetails) {
        // The delivery details are stored before codeSent is raised, so a screen reacting to the
        // flag already sees them.
        Log.d("ForgotPasswordScreenViewModel", "Code sent: $codeDelivery")
        setUiState(_uiState.value.copy(codeDeliveryDetails = codeDelivery))
        codeSent.value = true
    }

    private fun handlePasswordResetError(error: ClientError) {
        Log.d("ForgotPasswordScreenViewModel", "Password reset error: ${error.message}")
        // A ClientError without a message is reported as "Unknown error". The same Error event
        // serves both the code step and the password step.
        _eventChannel.tryEmit(ForgotPasswordEvent.Error(error.message ?: "Unknown error"))
    }

    private fun handlePasswordUpdateSuccess() {
        Log.d("ForgotPasswordScreenViewModel", "Password update successful")
        _eventChannel.tryEmit(ForgotPasswordEvent.PasswordUpdateSuccess)
    }

    private fun handlePasswordUpdateError(error: ClientError) {
        Log.d("ForgotPasswordScreenViewModel", "Password update error: ${error.message}")
        _eventChannel.tryEmit(ForgotPasswordEvent.Error(error.message ?: "Unknown error"))
    }

    // Function to send reset code (first step)
    fun sendResetCode() {
        // validateEmail also stores the trimmed text and any error flag, so the email sent below
        // is the trimmed one.
        if (!validateEmail()) return

        val context = AbstractBaseApplication.appContext

        authenticationRepository.launchPhoneLogin(
            context = context,
            email = _uiState.value.email.text,
            onCodeSent = ::handleCodeSent,
            onCodeSentError = ::handlePasswordResetError
        )
    }

    // Function to reset password (second step)
    fun resetPassword() {
        // validatePasswords trims all three password fields first, so the code and password sent
        // below are the trimmed values.
        if (!validatePasswords()) return

        val context = AbstractBaseApplication.appContext

        authenticationRepository.launchRegistration(
            context = context,
            email = _uiState.value.email.text,
            confirmCode = _uiState.value.code.text,
            newPassword = _uiState.value.newPassword.text,
            onSuccess = ::handlePasswordUpdateSuccess,
            onFailure = ::handlePasswordUpdateError
        )
    }

    fun setUiState(mc: ForgotPasswordState) {
        _uiState.value = mc
    }

    /**
     * Each setter clears its field's error flag, so an error shown after validation disappears as
     * soon as the user edits that field.
     */
    fun setConfirmPassword(v: String) {
        setUiState(
            _uiState.value.copy(
                confirmPassword = _uiState.value.confirmPassword.copy(text = v, hasError = false)
            )
        )
    }

    fun setEmail(v: String) {
        setUiState(_uiState.value.copy(email = _uiState.value.email.copy(text = v, hasError = false)))
    }

    fun setNewPassword(v: String) {
        setUiState(
            _uiState.value.copy(
                newPassword = _uiState.value.newPassword.copy(text = v, hasError = false)
            )
        )
    }

    fun setCode(v: String) {
        setUiState(_uiState.value.copy(code = _uiState.value.code.copy(text = v, hasError = false)))
    }

    fun validateEmail(): Boolean {
        val uiStateWorking =
            _uiState.value.copy(
                email = _uiState.value.email.trim()
            )

        var mc = uiStateWorking
        // An email that is already in error, or left empty, keeps its state. Only non-empty text
        // that Patterns.EMAIL_ADDRESS rejects, such as "name@", gets InvalidEmailError.
        mc = mc.copy(
            email = if (mc.email.isError || mc.email.text.isEmpty() || Patterns.EMAIL_ADDRESS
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

        setUiState(mc)
        return !mc.email.isError
    }

    fun validatePasswords(): Boolean {
        val uiStateWorking =
            _uiState.value.copy(
                code = _uiState.value.code.trim(),
                newPassword = _uiState.value.newPassword.trim(),
                confirmPassword = _uiState.value.confirmPassword.trim()
            )

        var mc = uiStateWorking
        // The mismatch check runs only when neither password field is already in error. It
        // compares trimmed text, so "secret " and "secret" count as equal.
        mc = mc.copy(
            confirmPassword = if (mc.newPassword.isError || mc.confirmPassword.isError) {
                mc.confirmPassword
            } else {
                if (mc.newPassword.text != mc.confirmPassword.text) {
                    mc.confirmPassword.copy(
                        errorCode = PasswordMismatchError(),
                        hasError = true
                    )
                } else {
                    mc.confirmPassword
                }
            }
        )

        setUiState(mc)
        // This step only trims the code field, but an error the code already carries still makes
        // the result false.
        return !(mc.code.isError || mc.newPassword.isError || mc.confirmPassword.isError)
    }
}
