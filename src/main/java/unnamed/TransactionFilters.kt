package unnamed

import com.veldefen.ui.wallet.components.TransactionType
import com.veldefen.ui.wallet.history.DateFilterOption
import com.veldefen.ui.wallet.history.TypeFilterOption
import java.util.Date

/**
 * The wallet history's filters: a date range, a set of assets (by description; empty means every
 * asset) and a transaction type. They apply in the order date, asset, type.
 */
class TransactionFilters {
    var selectedDate: DateFilterOption = DateFilterOption.AllTime
        private set
    val assets: MutableSet<String> = LinkedHashSet()
    var selectedType: TypeFilterOption = TypeFilterOption.All
        private set

    fun selectDate(option: DateFilterOption) {
        selectedDate = option
    }

    fun selectType(option: TypeFilterOption) {
        selectedType = option
    }

    fun filter(transactions: List<TradeRecord>): List<TradeRecord> = transactions
        // The timestamp is read as milliseconds since the epoch.
        .filter { selectedDate.contains(Date(it.timestamp)) }
        .filter { assets.isEmpty() || assets.contains(it.description) }
        .filter {
            when (selectedType) {
                TypeFilterOption.All -> true
                TypeFilterOption.Withdrawal -> it.type == TransactionType.WITHDRAWAL
                TypeFilterOption.Deposit -> it.type == TransactionType.DEPOSIT
            }
        }
}
