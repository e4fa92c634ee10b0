/*
 * Draws the transaction at a lazy-list index as a TransactionItem, whose click opens that
 * transaction's HistoryInfo route.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

class ItemContentRenderer(
  private val items: List<Any?>,
  private val navController: NavHostController,
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Every item in the list must be a TransactionState, or this cast throws.
    val item = this.items[index] as TransactionState
    // Keying remember on the controller and the item reuses the same callback across
    // recompositions until either one changes.
    val onClick = remember(this.navController, item) {
      HistoryInfoNavigator(this.navController, item)
    }

    TransactionItem(
      title = item.title,
      date = item.dateTime,
      fromToPrefix = item.fromToPrefix,
      fromTo = item.fromTo,
      amount = item.amount,
      balance = "Balance: ${item.balance}",
      color = Color(item.amountColor.toULong()),
      onClick = onClick
    )
  }
}
