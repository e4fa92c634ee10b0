package unnamed

/** What the dashboard shows for the current environment and KYC status. */
data class DashboardUiState(
    val isDemoEnv: Boolean = false,
    val showKycBadge: Boolean = false,
    val showOuinexMargin: Boolean = false,
    val showOuinexEarnCard: Boolean = false,
)
