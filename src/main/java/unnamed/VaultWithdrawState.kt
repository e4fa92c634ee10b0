package unnamed

/** The vault withdraw screen: the vault account, its balance and yield, the amount being withdrawn and its estimated value (null while requested). */
data class VaultWithdrawState(
    val vaultAccountId: String = "",
    val vaultId: String = "",
    val cryptoName: String = "",
    val cryptoSymbol: String = "",
    val balance: Double = 0.0,
    val annualPercentageYield: Double = 0.0,
    val annualPercentageYieldQuoted: Double = 0.0,
    val yieldPeriod: String = "",
    val precision: Int = 2,
    val withdrawAmount: Double = 0.0,
    val withdrawPercent: Float = 0f,
    val estimatedFee: Double? = 0.0,
)
