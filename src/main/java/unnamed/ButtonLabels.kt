/*
 * Gives the text of the shared buttons. cancel, confirm and save return a RowScope content lambda
 * to pass as a button's content slot, while depositButton and maxButton are composables called in
 * place.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Button labels shared by the dialogs, the profile settings and the vault deposit screen.
 */
object ButtonLabels {
    /**
     * Each call returns a new lambda; the string is looked up only when that lambda is composed.
     */
    fun cancel(): @Composable RowScope.() -> Unit = { Text(stringResource(StringRes.cancel)) }

    fun confirm(): @Composable RowScope.() -> Unit = { Text(stringResource(StringRes.confirm)) }

    fun save(): @Composable RowScope.() -> Unit = { Text(stringResource(R.string.save)) }

    @Composable
    fun depositButton() {
        Text(stringResource(StringRes.deposit))
    }

    @Composable
    fun maxButton() {
        Text(stringResource(R.string.max))
    }
}
