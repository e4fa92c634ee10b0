/*
 * Draws the header shared by the vault screens: a title row, optionally led by a back arrow, above
 * the current balance text. The balance comes from the VaultUiState flow, collected with lifecycle
 * awareness, so the header recomposes whenever a new state is emitted.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.veldefen.ouinex.R
import kotlinx.coroutines.flow.StateFlow

/** The vault screens' header: the title, with a back arrow when showBack is set, and the balance. */
@Composable
fun VaultHeader(state: StateFlow<VaultUiState>, showBack: Boolean, navController: NavHostController) {
    // Collection follows the lifecycle, so updates pause while the screen is below the started
    // state.
    val uiState by state.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (showBack) {
                // Pops one destination off the navigation back stack. When showBack is false, no
                // arrow is drawn and the title starts the row.
                IconButton(onClick = { navController.popBackStack() }) {
                    // A null contentDescription leaves the arrow without a spoken label.
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = AppTheme.colors.textPrimary)
                }
            }
            Text(
                text = stringResource(R.string.vault),
                style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
            )
        }
        // Shows the balance text exactly as formatted in the state, in the secondary text colour
        // below the title row.
        Text(
            text = uiState.balance,
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
        )
    }
}
