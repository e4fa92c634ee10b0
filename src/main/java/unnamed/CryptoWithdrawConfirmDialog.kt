/*
 * Shows a confirmation dialog for a crypto withdrawal, built entirely from a WithdrawViewState
 * snapshot. The amount, fee and total are formatted once with the state's amount precision. The
 * dialog shows a headline amount card, then label/value rows drawn by ConfirmRow, then a warning
 * chip. Closing the dialog by the close icon, the cancel button or an outside tap calls onDismiss,
 * and only the confirm button calls onConfirm. The dialog holds no state of its own, so the caller
 * decides whether it stays shown after either callback.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.veldefen.ui.wallet.formatDecimal

@Composable
fun CryptoWithdrawConfirmDialog(
    state: WithdrawViewState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // One precision value is used for received amount, fee and total, so all three figures show
    // the same number of decimals.
    val precision = state.amountPrecision
    val totalDisplay = run {
        // The total is the received amount plus the network fee, and a null fee counts as 0.0. For
        // example, received 1.5 and fee 0.0004 give 1.5004, and only then is it formatted.
        val totalAmount = if (state.includeFee) state.amountReceived + ( state.networkFee ?: 0.0 ) else state.amountReceived + ( state.networkFee ?: 0.0 )
        totalAmount.formatDecimal( precision )
    }
    // The headline card and the fee and total rows all use these preformatted strings, not the raw
    // doubles.
    val amountReceivedDisplay = state.amountReceived.formatDecimal( precision )
    // A null fee is shown as a formatted zero rather than as a dash.
    val feeDisplay = ( state.networkFee ?: 0.0 ).formatDecimal( precision )
    // Prefers the route's crypto network name, then the route name, and shows "-" when there is no
    // selected route or both names are null.
    val networkDisplay = state.selectedPaymentRoute?.cryptoNetworkName ?: state.selectedPaymentRoute?.name ?: "-"
    // Blank covers empty and whitespace-only text, so an empty comment or address still fills its
    // row with "-".
    val commentDisplay = if ( state.comment.isBlank() ) "-" else state.comment
    val addressDisplay = if ( state.address.isBlank() ) "-" else state.address

    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource( Strings.confirmWithdrawTitle ),
                    style = AppTheme.typography.title.copy( color = AppTheme.colors.textPrimary )
                )
                // The close icon calls the same onDismiss as an outside tap, so the caller cannot
                // tell the two apart. Its null contentDescription leaves it unlabeled for
                // accessibility services.
                IconButton( onClick = onDismiss ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = null,
                        tint = AppTheme.colors.textPrimary
                    )
                }
            }
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Amount card (top)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = AppTheme.colors.cardBackground,
                            shape = RoundedCornerShape( 16.dp )
                        )
                        .padding( horizontal = 12.dp, vertical = 16.dp ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The summary string resource takes two format arguments in order: the
                    // formatted received amount, then the currency code.
                    Text(
                        text = stringResource( Strings.withdrawAmountSummary, amountReceivedDisplay, state.currency ),
                        style = AppTheme.typography.headline.copy( color = AppTheme.colors.textPrimary ),
                        textAlign = TextAlign.Center
                    )
                }

                // Fixed 16dp gaps separate the amount card, the details rows and the warning chip.
                Spacer( modifier = Modifier.height( 16.dp ) )

                // Details
                ConfirmRow( label = stringResource( Strings.currencyLabel ), value = state.currency )
                // The network row shows the fallback value from above, so it is never empty.
                ConfirmRow( label = stringResource( Strings.networkLabel ), value = networkDisplay )
                ConfirmRow( label = stringResource( Strings.commentLabel ), value = commentDisplay )
                ConfirmRow( label = stringResource( Strings.addressLabel ), value = addressDisplay )
                // The fee and total rows add the currency after a space, giving text like "0.0004
                // BTC".
                ConfirmRow( label = stringResource( Strings.feeLabel ), value = "$feeDisplay ${ state.currency }" )
                ConfirmRow( label = stringResource( Strings.totalLabel ), value = "$totalDisplay ${ state.currency }" )

                Spacer( modifier = Modifier.height( 16.dp ) )

                // Alert chip
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = AppTheme.colors.warningBackground,
                            shape = RoundedCornerShape( 12.dp )
                        )
                        .padding( horizontal = 16.dp, vertical = 12.dp ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource( Strings.withdrawWarning ),
                        style = AppTheme.typography.body.copy( color = Color( 0xFF030314 ) ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        },
        confirmButton = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding( top = 8.dp ),
                horizontalArrangement = Arrangement.spacedBy( 8.dp ),
                verticalAlignment = Alignment.Top
            ) {
                // Both actions sit inside the confirmButton slot in one full-width row, which is
                // why dismissButton is given an empty lambda. Each button takes weight 1f, so the
                // two share the width equally.
                Button(
                    modifier = Modifier.weight( 1f ),
                    shape = AppShapes.defaultCornerShape,
                    onClick = onDismiss,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.secondaryButton,
                        contentColor = AppTheme.colors.textPrimary
                    )
                ) {
                    Text( text = stringResource( Strings.cancel ) )
                }
                // This button is the only path to onConfirm, and it passes no arguments, so the
                // caller must use its own state to run the withdrawal.
                Button(
                    modifier = Modifier.weight( 1f ),
                    onClick = onConfirm,
                    shape = AppShapes.defaultCornerShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.onPrimary
                    )
                ) {
                    Text( text = stringResource( Strings.confirm ) )
                }
            }
        },
        dismissButton = {},
        shape = RoundedCornerShape( 24.dp ),
        containerColor = AppTheme.colors.dialogBackground
    )
}

/**
 * Draws one label/value line, with the label on the left in the secondary colour and the value
 * pushed to the right edge in the primary colour.
 */
@Composable
fun ConfirmRow(
    label: String,
    value: String
) {
    // SpaceBetween with Top alignment lets a long value, such as an address, wrap onto more lines.
    // The label stays at the top of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding( horizontal = 0.dp, vertical = 4.dp ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            style = AppTheme.typography.body.copy( color = AppTheme.colors.textSecondary )
        )
        // TextAlign.End keeps wrapped lines of a long value flush right under its first line.
        Text(
            text = value,
            style = AppTheme.typography.body.copy( color = AppTheme.colors.textPrimary ),
            textAlign = TextAlign.End
        )
    }
}
