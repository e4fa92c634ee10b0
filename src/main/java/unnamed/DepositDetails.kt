package unnamed

/** What the deposit info screen shows for one currency and payment route. */
class DepositDetails(
    val address: String,
    val dailyLimit: Double,
    val monthLimit: Double,
    val tradeFee: Double,
    val currencyName: String,
    private val fee: PaymentsFeesQuery.Payments_fee?,
    val availableAmount: String,
) {
    fun fee(): PaymentsFeesQuery.Payments_fee? = fee

    /** Deposit fees are charged in the deposited currency. */
    fun feeCurrency(): String = currencyName
}
