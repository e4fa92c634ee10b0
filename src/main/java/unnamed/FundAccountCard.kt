/*
 * Draws a full-width rounded card with a message on the left and a deposit button on the right.
 * Pressing the button only calls the given callback, so the caller decides where a deposit leads.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** Shown on the dashboard while the account holds no balance: a note and a deposit button. */
@Composable
fun FundAccountCard(onClickDeposit: () -> Unit) {
    // Background comes before padding, so the colour also fills the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the message take whatever width the button leaves, so long text wraps
        // rather than pushing the button off the card.
        Text(
            text = stringResource(R.string.insufficient_balance),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
        )
        // The button's colour and corners come from the app theme instead of the Material
        // defaults.
        Button(
            onClick = onClickDeposit,
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.primary),
            shape = AppShapes.defaultCornerShape
        ) {
            Text(text = stringResource(StringRes.deposit))
        }
    }
}
