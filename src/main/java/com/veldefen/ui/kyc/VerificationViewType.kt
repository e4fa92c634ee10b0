package com.veldefen.ui.kyc

/** Which view the KYC screen shows. */
enum class VerificationViewType {
    Loading,
    OptionSelection,
    WebView,
    AccountIsVerified,
}
