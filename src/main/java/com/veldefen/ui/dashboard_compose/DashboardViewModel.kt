/*
 * Builds the dashboard's visibility flags from the demo-environment check and the KYC status, and
 * answers MFA and balance questions for the screen. Construction launches the check in
 * viewModelScope; its result replaces the state observed through uiStateFlow, while the card view
 * models are exposed for the dashboard to use.
 */
package com.veldefen.ui.dashboard_compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.ouinex.trading.KycStatus
import com.veldefen.ui.ouinextoken.OuinexTokenViewModel
import com.veldefen.ui.quickconvert.OuinexQuickConvertViewModel
import com.veldefen.ui.wallet.WalletViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.DashboardUiState
import unnamed.DemoEnvironmentChecker
import unnamed.EarnCardViewModel
import unnamed.KycStateStore
import unnamed.MarginViewModel
import unnamed.PasswordService

class DashboardViewModel(
    val walletViewModel: WalletViewModel,
    private val ouinexTokenViewModel: OuinexTokenViewModel,
    val verificationRepository: KycStateStore,
    /** Tells whether the app runs against the demo environment. */
    val appRepository: DemoEnvironmentChecker,
    val ouinexMarginCardViewModel: MarginViewModel,
    val ouinexEarnCardViewModel: EarnCardViewModel,
    val ouinexQuickConvertViewModel: OuinexQuickConvertViewModel,
    private val mfaRepository: PasswordService
) : ViewModel() {

    /**
     * Holds the default DashboardUiState until the launched check assigns its result.
     */
    private val _uiState = MutableStateFlow(DashboardUiState())

    /**
     * Read-only exposure of the UI state for consumers outside
     * [DashboardViewModel]. The internal [_uiState] remains mutated
     * only from within this class.
     */
    val uiStateFlow: StateFlow<DashboardUiState> = _uiState

    init {
        checkAccountVerification()
    }

    fun checkAccountVerification() {
        viewModelScope.launch {
            val isDemoEnv = appRepository.isDemoEnvironment()
            val isRealEnv = !isDemoEnv
            // Any status other than APPROVED counts as not approved.
            val isKycApproved = verificationRepository.getStatus() == KycStatus.APPROVED

            // The whole state is replaced, so fields not set here return to their defaults.
            // Example: in the demo environment all three flags are false; in the real environment
            // with pending KYC all three are true.
            _uiState.value = DashboardUiState(
                isDemoEnv = isDemoEnv,
                showKycBadge = isRealEnv && !isKycApproved,
                showOuinexMargin = isRealEnv,
                showOuinexEarnCard = isRealEnv
            )
        }
    }

    fun isMfaEnabled(): Boolean {
        return mfaRepository.hasPassword()
    }

    fun hasBalance(): Boolean {
        // A zero or negative total gives false.
        return walletViewModel.uiState.value.totalBalance > 0.0
    }
}
