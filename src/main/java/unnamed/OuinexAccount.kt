package unnamed

/**
 * A trading account as OuinexMappers.toOuinexAccount makes it. The mappers leave the last two
 * values to their defaults (null and 0) through the masked constructor.
 */
class OuinexAccount(
    val accountId: String, val accountType: String?, val label: String?, val userId: String?, val balance: Double?,
    val currencyId: String?, val equity: Double?, val freeMargin: Double?, val description: String,
    val status: String?, val marginLevel: Double?, val credit: Double?, val value13: Any?, val value14: Long,
) {
    constructor(
        accountId: String, accountType: String?, label: String?, userId: String?, balance: Double?, currencyId: String?,
        equity: Double?, freeMargin: Double?, description: String, status: String?, marginLevel: Double?,
        credit: Double?, value13: Any?, value14: Long, mask: Int, marker: Any?,
    ) : this(
        accountId, accountType, label, userId, balance, currencyId, equity, freeMargin, description, status, marginLevel,
        credit, if (mask and 4096 != 0) null else value13, if (mask and 8192 != 0) 0L else value14,
    )
}
