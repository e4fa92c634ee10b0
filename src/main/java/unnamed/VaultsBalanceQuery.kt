/*
 * Describes a GraphQL query with one variable, quoteCurrencyId, and turns its JSON response into
 * Data and back. The adapter from adapter() reads the top-level fields in whatever order the
 * reader presents them. It hands the nested sums object to TotalSumAdapter and the account array
 * to DepositBalanceAdapter, which is wrapped as an object list. Reading fails with a
 * NullPointerException when any expected field is absent. Writing emits the fields in the fixed
 * order of each adapter's names list.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * The user's vault balance quoted in [quoteCurrencyId], the vault transaction sums by kind (all,
 * deposits, withdrawals, interest) and the accounts with their vault rates.
 */
data class VaultsBalanceQuery(val quoteCurrencyId: String) : j24<VaultsBalanceQuery.Data> {

    /**
     * The four sums arrive together as one nested object, in the query's currency.
     */
    data class TotalSum(val total: Double, val deposits: Double, val withdrawals: Double, val interest: Double)

    data class Data(
        val vaultsTotalUserBalanceQuoted: Double,
        val vaultsTransactionsTotalSum: TotalSum,
        val vaultsAccounts: List<VaultsTotalUserBalanceQuotedQuery.VaultsAccount>,
    ) : Query.Data

    /**
     * The operation id and the operation name are the same string.
     */
    override fun id(): String = "VaultsBalance"

    override fun name(): String = "VaultsBalance"

    override fun document(): String =
        "query VaultsBalance(\$quoteCurrencyId: String!) { vaults_total_user_balance_quoted(quote_currency_id: \$quoteCurrencyId) vaults_transactions_total_sum(quote_currency_id: \$quoteCurrencyId) { total deposits withdrawals interest } vaults_accounts(hide_zero_balances: on) { balance_quoted(quote_currency_id: \$quoteCurrencyId) vault { annual_rate_percent } } }"

    /**
     * The variable is written under the same name that the document declares as $quoteCurrencyId.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("quoteCurrencyId")
        StringAdapter.toJson(writer, customScalarAdapters, quoteCurrencyId)
    }

    /**
     * obj() adds the enclosing braces, because DataAdapter itself reads and writes only the fields
     * inside the object.
     */
    override fun adapter(): Adapter<Data> = DataAdapter.obj()

    private object TotalSumAdapter : Adapter<TotalSum> {
        private val names = listOf("total", "deposits", "withdrawals", "interest")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalSum {
            // There is one slot per entry of names, indexed the same way. A field that never
            // arrives leaves its slot null, and the !! below then throws.
            val sums = arrayOfNulls<Double>(4)
            while (true) {
                val index = reader.selectName(names)
                // Any index outside 0..3 ends the loop, which is how selectName signals that no
                // listed name remains. If a name repeats, the later value overwrites the earlier
                // one.
                if (index !in 0..3) break
                sums[index] = DoubleAdapter.fromJson(reader, customScalarAdapters)
            }
            return TotalSum(sums[0]!!, sums[1]!!, sums[2]!!, sums[3]!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalSum) {
            // The list order matches names, so index i pairs each value with its JSON key.
            listOf(value.total, value.deposits, value.withdrawals, value.interest).forEachIndexed { i, sum ->
                writer.name(names[i])
                DoubleAdapter.toJson(writer, customScalarAdapters, sum)
            }
        }
    }

    private object DataAdapter : Adapter<Data> {
        private val names = listOf("vaults_total_user_balance_quoted", "vaults_transactions_total_sum", "vaults_accounts")
        /**
         * The account adapter is built once and reused. obj() reads each element as an object, and
         * list() reads the surrounding JSON array.
         */
        private val accounts =
            (DepositBalanceAdapter.INSTANCE as Adapter<VaultsTotalUserBalanceQuotedQuery.VaultsAccount>).obj().list()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var balance: Double? = null
            var totalSum: TotalSum? = null
            var vaultsAccounts: List<VaultsTotalUserBalanceQuotedQuery.VaultsAccount>? = null
            while (true) {
                when (reader.selectName(names)) {
                    0 -> balance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // TotalSumAdapter needs obj() here because the sums are a nested JSON object.
                    1 -> totalSum = TotalSumAdapter.obj().fromJson(reader, customScalarAdapters)
                    2 -> vaultsAccounts = accounts.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All three fields must have been read, or the matching !! throws.
            return Data(balance!!, totalSum!!, vaultsAccounts!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name(names[0])
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vaultsTotalUserBalanceQuoted)
            writer.name(names[1])
            TotalSumAdapter.obj().toJson(writer, customScalarAdapters, value.vaultsTransactionsTotalSum)
            writer.name(names[2])
            accounts.toJson(writer, customScalarAdapters, value.vaultsAccounts)
        }
    }
}
