/*
 * Holds the composable slot contents of the vault withdraw form as shared lambdas: an amount
 * placeholder and the texts of the max and withdraw buttons.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The fixed slot contents of the vault withdraw form.
 */
object WithdrawSingletons {
    val amountPlaceholder: @Composable () -> Unit = { Text(stringResource(StringRes.amount)) }

    val maxButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.max)) }

    val withdrawButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.withdraw)) }
}
