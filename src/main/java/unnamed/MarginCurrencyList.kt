package unnamed

/**
 * The user's vault totals quoted in [currency]: balance, transaction sums, average interest rate
 * and the time ([time], epoch ms) the figures were built. OuinexTradingAPI reads them as the
 * session's margin balance: [marginBalance] is the balance; the vaults' answer carries no level,
 * borrowed, maintenance or available figure, so nothing sets those.
 */
data class MarginCurrencyList(
    val balance: Double,
    val total: Double,
    val deposits: Double,
    val withdrawals: Double,
    val interest: Double,
    val averageInterest: Double,
    val time: Long,
    val currency: String,
) {
    val marginBalance: Double get() = balance
    var marginLevel: Double = 0.0
    var borrowed: Double = 0.0
    var maintenanceMargin: Double = 0.0
    var availableMargin: Double = 0.0
}
