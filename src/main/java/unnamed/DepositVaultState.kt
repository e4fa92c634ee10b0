package unnamed

/**
 * Immutable snapshot of the deposit screen. customPeriodInDays and ouixNextLevelPowerRequired may
 * be null; every other field has a plain default, so DepositVaultState() is the empty screen.
 */
data class DepositVaultState(
    val cryptoName: String = "",
    val cryptoSymbol: String = "",
    val availableBalance: Double = 0.0,
    val conversionRate: Double = 0.0,
    val plPercent: Double = 0.0,
    val selectedPeriod: PeriodConfig = PeriodConfig(false, "", 0, 0.0, "", 0.0),
    val customPeriodInDays: Int? = null,
    val depositAmount: Double = 0.0,
    val depositPercent: Float = 0.0f,
    val convertedAmount: Double = 0.0,
    val prospectDepositAmount: Double = 0.0,
    val prospectUsdEquivalent: Double = 0.0,
    val pl: Double = 0.0,
    val quotedProfit: Double = 0.0,
    val availablePeriods: List<PeriodConfig> = ArrayList(),
    val plIsPositive: Boolean = false,
    val isSuccess: Boolean = false,
    val accountCurrency: String = "",
    val accountPrecision: Int = 0,
    val cryptoPrecision: Int = 0,
    val isOuix: Boolean = false,
    val ouixCurrentPower: Int = 0,
    val ouixCurrentTier: Int = 0,
    val ouixNextLevelPowerRequired: Int? = null,
    val isOuixMaxTier: Boolean = false,
    val ouixInstantPowerIncrease: Double = 0.0,
    val ouixNewLevel: Int = 0,
)
