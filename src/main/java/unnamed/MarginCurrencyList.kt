package unnamed

/**
 * The user's vault totals quoted in [currency]: balance, transaction sums, average interest rate
 * and the time ([time], epoch ms) the figures were built.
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
)
