package unnamed

/**
 * The account-security screen's state: 2FA and anti-phishing status, the authenticator setup
 * (QR URI and secret) and the password pair held while a change waits for its 2FA code.
 */
data class TwoFactorUiState(
    val mfaEnabled: Boolean = false,
    val antiPhishingEnabled: Boolean = false,
    val antiPhishingCode: String = "",
    val qrCodeUrl: String = "",
    val secretKey: String = "",
    val oldPassword: String = "",
    val newPassword: String = "",
)
