package com.veldefen.ouinex.ui

/**
 * One-off results of the password reset that ForgotPasswordViewModel sends to its screen.
 */
sealed class ForgotPasswordEvent {
    data object PasswordUpdateSuccess : ForgotPasswordEvent()

    data class Error(val message: String) : ForgotPasswordEvent()
}
