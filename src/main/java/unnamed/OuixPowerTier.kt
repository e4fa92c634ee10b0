package unnamed

/**
 * One level of the platform-token tier table: the power and staked tokens it starts from, and what
 * it gives (base and real fee, token cashback, yield boost).
 */
data class OuixPowerTier(
    val ouixPowerFrom: Int,
    val ouixIndexFrom: Int,
    val baseFeeDiscount: Double,
    val feeDiscount: Double,
    val rewardRate: Double,
    val bonusCount: Double,
)
