/*
 * Holds the fixed slot contents of the platform-token screen as lambdas built once, so every use
 * gets the same instances. Each slot shows only a single string resource.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.veldefen.ouinex.R

/** The fixed slots of the platform-token screen: its two info dialogs and the buy button. */
object OuinexTokenComposables {
    /**
     * This is a dialog's confirm slot, so it runs in a RowScope. The index dialog's confirm slot
     * shows the same text.
     */
    val powerDialogConfirm: @Composable RowScope.() -> Unit = { Text(stringResource(Strings.ok)) }

    val powerDialogTitle: @Composable () -> Unit = { Text(stringResource(Strings.ouinexPowerTitle)) }

    val powerDialogText: @Composable () -> Unit = { Text(stringResource(R.string.ouinexPowerInfo)) }

    val indexDialogConfirm: @Composable RowScope.() -> Unit = { Text(stringResource(Strings.ok)) }

    val indexDialogTitle: @Composable () -> Unit = { Text(stringResource(Strings.ouinexIndexTitle)) }

    val indexDialogText: @Composable () -> Unit = { Text(stringResource(R.string.ouinexIndexInfo)) }

    val buyButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.buyOuix)) }
}
