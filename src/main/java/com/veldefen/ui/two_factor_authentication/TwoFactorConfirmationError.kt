package com.veldefen.ui.two_factor_authentication

/**
 * The outcome of checking a two-factor confirmation code.
 */
enum class TwoFactorConfirmationError {
    NONE,
    INVALID_CODE,
    PASSWORD_CHANGE_FAILED,
}
