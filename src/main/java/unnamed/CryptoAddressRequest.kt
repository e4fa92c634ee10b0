package unnamed

/**
 * One saved crypto address as the address book keeps it: its label, the address, the network,
 * the chosen asset (a currency id) and the tag value. Equal when all five match, so the book can
 * remove an entry by value.
 */
data class CryptoAddressRequest(
    val addressName: String,
    val address: String,
    val network: String,
    val assetChosen: String?,
    val tag: String,
) {
    val currencyName: String?
        get() = assetChosen

    val networkName: String
        get() = network

    fun getName(): String = addressName

    fun getCurrencyId(): String? = assetChosen

    fun getAddressTagValue(): String = tag
}
