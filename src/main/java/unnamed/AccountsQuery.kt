/*
 * Wraps a data class whose fields match AccountUpdates.Account in name, type and order; only
 * accountId is non-null.
 */
package unnamed

/** A trading account as OuinexMappers.toOuinexAccount reads it. */
class AccountsQuery {
    data class Account(
        val accountId: String, val accountType: String?, val label: String?, val userId: String?, val balance: Double?,
        val currencyId: String?, val equity: Double?, val freeMargin: Double?, val description: String?,
        val status: String?, val marginLevel: Double?, val credit: Double?,
    )
}
