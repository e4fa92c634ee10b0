package unnamed

/**
 * What the wallet screen shows: the totals and the day's change as text, the assets, the balance
 * history behind the chart and the transactions. showAssetPlaceholder stays true until the first
 * data arrives.
 */
data class WalletState(
    val totalBalance: Double = 0.0,
    val totalEquity: String = "",
    val balanceChange: String = "",
    val balanceChangePercent: String = "",
    val showAssetPlaceholder: Boolean = true,
    val assets: List<Asset> = emptyList(),
    val balanceHistoryCounts: List<PriceHistoryPoint>? = null,
    val transactions: List<TradeRecord> = emptyList(),
    val isDemoAccount: Boolean = false,
    val isBaseAccountCurrency: Boolean = false,
) {
    /** Whether a refresh of the wallet is under way; the dashboard clears it before drawing the header. */
    var isRefreshing: Boolean = false

    fun isLoading(): Boolean = showAssetPlaceholder

    fun isEmpty(): Boolean = assets.isEmpty()

    fun totalValueText(): String = totalEquity

    fun changeText(): String = balanceChange

    fun changePercentText(): String = balanceChangePercent

    /** Deposit and the other actions are for real accounts only. */
    fun showActions(): Boolean = !isDemoAccount

    fun showSecondaryActions(): Boolean = isBaseAccountCurrency

    /** Only a demo account offers to reset its balance. */
    fun showResetDemo(): Boolean = isDemoAccount
}

/** Kotlin's copy with named arguments for the Java [Asset]. */
fun Asset.copy(
    name: String = this.name,
    amount: Double = this.amount,
    amountCurrency: com.veldefen.data.model.OuinexCurrency = this.amountCurrency,
    value: Double = this.value,
    valueCurrency: com.veldefen.data.model.OuinexCurrency = this.valueCurrency,
    favorite: Boolean = this.isFavorite,
): Asset = copy(name, amount, amountCurrency, value, valueCurrency, favorite)
