/*
 * Zero-argument callback that navigates to the HistoryInfo route built from the given
 * transaction's id.
 */
package unnamed

import androidx.navigation.NavHostController

class HistoryInfoNavigator(
  private val navController: NavHostController,
  private val transaction: TransactionState,
) : Function0<Unit> {
  fun openHistoryInfo() {
    navController.navigate("HistoryInfo/${transaction.id}")
  }

  override fun invoke() = openHistoryInfo()
}
