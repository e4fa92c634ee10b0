package unnamed

/**
 * One deposit period a vault offers: flexible or locked for lockPeriodDays, with its label (such
 * as "30d"), minimum deposit, vault id and interest rate (APY, percent). A locked period of zero
 * days is the custom one, whose length the user enters.
 */
data class PeriodConfig(
    val isFlexible: Boolean,
    val rateLabel: String,
    val lockPeriodDays: Int,
    val minDeposit: Double,
    val vaultId: String,
    val interest: Double,
) {
    val durationCode: String
        get() = rateLabel

    val minimumDeposit: Double
        get() = minDeposit

    val apy: Double
        get() = interest

    val periodSeconds: Int
        get() = lockPeriodDays * 86400

    val isCustom: Boolean
        get() = !isFlexible && lockPeriodDays == 0
}
