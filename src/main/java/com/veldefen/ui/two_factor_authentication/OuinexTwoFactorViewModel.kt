package com.veldefen.ui.two_factor_authentication

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider
import unnamed.PasswordService
import unnamed.PasswordValidator
import unnamed.StringRes
import unnamed.TwoFactorUiState

/**
 * Two-Factor Authentication ViewModel
 *
 * Manages state and business logic for Two-Factor Authentication screen:
 * - Authenticator app setup (QR code generation)
 * - Code verification
 * - Password change initiation
 * - Anti-phishing code management
 * - Token refresh
 *
 * Uses StateFlow for reactive state management.
 *
 * @property repository Two-factor authentication repository
 *
 */
class OuinexTwoFactorViewModel(private val repository: PasswordService, private val userId:String) : ViewModel() {

    /**
     * Must stay declared above the init block: init calls loadAntiPhishingCode synchronously,
     * which writes to this flow.
     */
    private val _uiState = MutableStateFlow(TwoFactorUiState())

    init {
        // The first two loads run on the io dispatcher and may finish in any order; the
        // anti-phishing code load runs synchronously on the constructing thread.
        loadMfaStatus()
        loadAntiPhishingStatus()
        loadAntiPhishingCode()

    }

    val uiState: StateFlow<TwoFactorUiState> = _uiState

    fun getUserId() : String{
        return userId
    }

    fun isMfaEnabled(): Boolean {
        // Asks the repository directly rather than reading uiState, so it can differ from
        // uiState.mfaEnabled.
        return repository.isEmailRegistered(userId)
    }

    /**
     * Load QR code from Repository.
     */
    fun loadQrCode(userId: String) {
        viewModelScope.launch(DispatcherProvider.io) {
            val qrUrl = repository.getHint(userId)
            // State writes from io coroutines are switched to the main dispatcher.
            withContext(DispatcherProvider.main) {
                _uiState.value = _uiState.value.copy(qrCodeUrl = qrUrl)
            }

        }

    }

    /**
     * Open Play Store for Google Authenticator installation.
     */
    fun openAuthenticatorInstall(context: Context) {
        val authenticatorPackage = "com.google.android.apps.authenticator2"
        try {
            // Try Play Store first
            val playStoreIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$authenticatorPackage")
            ).apply {
                // Needed when the context is not an Activity, which cannot start an activity
                // without a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(playStoreIntent)
        } catch (e: ActivityNotFoundException) {
            // Fallback to browser if Play Store not installed
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$authenticatorPackage")
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(webIntent)
        }
    }

    /**
     * Regenerate secret token.
     */
    fun refreshSecret(userId: String) {
        // The token is set right away, but the QR URL updates later, so uiState briefly pairs the
        // new token with the old qrUrl.
        val newToken = repository.getToken(userId)
        _uiState.value = _uiState.value.copy(secretKey = newToken)
        loadQrCode(userId)
    }

    fun loadMfaStatus() {
        viewModelScope.launch(DispatcherProvider.io){
            val hasMfa = repository.hasPassword()
            withContext(DispatcherProvider.main) {
                _uiState.value = _uiState.value.copy(mfaEnabled = hasMfa)
            }
        }
    }

    /**
     * Runs on the caller's thread, and the state changes only when the repository accepts the
     * change.
     */
    fun setMfaEnabled(enabled: Boolean, token: String): Boolean {
        val result = repository.setBiometricEnabled(enabled, token)
        if (result) {
            _uiState.value = _uiState.value.copy(mfaEnabled = enabled)
        }
        return result
    }

    fun onActivateMfa(code: String) {
        viewModelScope.launch(DispatcherProvider.io) {
            // The entered code is passed as the token, and a rejected code leaves the state
            // unchanged.
            val activated = repository.setBiometricEnabled(true, code)
            if (activated) {
                withContext(DispatcherProvider.main) {
                    _uiState.value = _uiState.value.copy(mfaEnabled = true)
                }
            }
        }
    }

    fun updatePasswordFields(oldPass: String, newPass: String) {
        _uiState.value = _uiState.value.copy(
            newPassword = newPass,
            oldPassword = oldPass
        )
    }

    fun loadAntiPhishingStatus() {
        viewModelScope.launch(DispatcherProvider.io){
            val hasPhishing = repository.isLocked()
            withContext(DispatcherProvider.main) {
                _uiState.value = _uiState.value.copy(antiPhishingEnabled = hasPhishing)
            }
        }
    }

    fun setAntiPhishingCode(phishingCode: String) {
        _uiState.value = _uiState.value.copy(
            antiPhishingCode = phishingCode
        )
    }

    /**
     * Verify authentication code.
     *
     * Validates user-entered code using repository.
     *
     * @param code User-entered authentication code
     * @return True if a code is valid, false otherwise
     */
    fun verifyCode(code: String): Boolean {
        return repository.isValid(code)
    }

    fun validateAntiPhishingCode(code: String, ): String {
        return when {
            // An empty string means valid. The bounds are inclusive, so 6 and 20 characters pass,
            // while 5 or 21 return the message.
            code.length in 6..20 -> ""
            else -> "Anti Phishing code must contain 6 - 20 symbols"
        }
    }

    fun encryptPassword(pass: String, context: Context): String {
        val passwordStrength = PasswordValidator().validate(pass, context)
        return passwordStrength
    }

    /**
     * Change user password.
     *
     * @param oldPass Current password
     * @param password New password
     * @return True if password changed successfully, false otherwise
     */
    fun changePassword(oldPass: String, password: String): Boolean {
        val result = repository.changePassword(oldPass, password)
        return result
    }

    fun verifyAntiPhishingCode(code: String) {
        // Sends the anti-phishing code held in the state, confirmed by the 2FA code.
        val hasApCode = repository.verifyPassword(_uiState.value.antiPhishingCode, code)
        if (hasApCode) {
            val antiPhishingCode = loadAntiPhishingCode()
            setAntiPhishingCode(antiPhishingCode)
        }
        // Reloads the status asynchronously whether or not the code was verified.
        loadAntiPhishingStatus()
    }

    fun loadAntiPhishingCode(): String {
        // A null username becomes an empty string, so the state never holds null.
        val ap = repository.getUsername() ?: ""
        setAntiPhishingCode(ap)
        return ap
    }

    /**
     * Copy secret code to clipboard.
     */
    fun copySecretCode(code: String, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is the clip's description, not the copied text.
        val clip = ClipData.newPlainText("Secret Code", code)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, context.getString(StringRes.secretCodeCopied), Toast.LENGTH_SHORT).show()
    }

}
