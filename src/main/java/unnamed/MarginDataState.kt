package unnamed

/**
 * Immutable snapshot of margin figures for display. Most figures are held as preformatted text,
 * and marginLevelPercent is also held as a number. The defaults describe an empty state that is
 * still loading; the margin level defaults to 300.0, shown as "300%" with label "Excellent".
 */
data class MarginDataState(
    val isLoading: Boolean = true,
    val accountCcySymbol: String = "",
    val totalValue: String = "",
    val dailyChange: String? = null,
    val dailyChangePercent: String? = null,
    val pl: String = "0",
    val plPercent: String = "0%",
    val usableMargin: String = "0",
    val usedMargin: String = "0",
    val marginUsagePercent: String = "0%",
    val isPlNegative: Boolean = false,
    val isPlPctNegative: Boolean = false,
    val usdtAsset: Asset? = null,
    val marginLevelPercent: Double = 300.0,
    val marginLevelPercentText: String = "300%",
    val riskLabel: String = "Excellent",
)
