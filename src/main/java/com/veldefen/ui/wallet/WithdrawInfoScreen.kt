/*
 * Draws the withdrawal form from the state the view model exposes, redrawing whenever a new state
 * arrives, and sends every edit and tap back to the view model's handlers. The screen holds no
 * state of its own: the field values, the checkbox states, whether the button is enabled and
 * whether the confirmation dialog shows all come from that state. Placing a withdrawal takes two
 * steps: the button calls onWithdrawButtonClicked, and the dialog is drawn only while
 * state.showConfirmDialog is set, with its confirm and dismiss sent to the view model.
 */
package com.veldefen.ui.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookRepositoryImpl
import unnamed.AppTheme
import unnamed.CryptoWithdrawConfirmDialog
import unnamed.ScaffoldWithTopBarBack
import unnamed.Strings
import unnamed.WithdrawLimitsSection

/**
 * The withdrawal form of the chosen currency: address (typed or pasted), amount with a max
 * button, comment, whether the fee is included, the minimum, limits, fee and received amount
 * (WithdrawLimitsSection), the address warning to accept, and a confirmation
 * (CryptoWithdrawConfirmDialog) before the withdrawal is placed.
 */
@Composable
fun withdrawInfoScreen(
    viewModel: WithdrawViewModel,
    addressBookRepository: AddressBookRepositoryImpl,
    navController: NavHostController,
) {
    // The flow is collected only while the lifecycle is at least started, so state emitted while
    // the screen is in the background shows once it returns.
    val state by viewModel.state.collectAsStateWithLifecycle()

    ScaffoldWithTopBarBack(
        title = stringResource(Strings.withdrawTitle) + " " + state.currency,
        onBackPressed = { navController.navigateUp() },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Text(text = stringResource(Strings.addressLabel), style = AppTheme.typography.subtitle)
                // The field shows state.address, so typed text appears only after updateAddress
                // puts it back into state.
                TextField(value = state.address, onValueChange = viewModel::updateAddress, modifier = Modifier.fillMaxWidth())
                TextButton(onClick = { viewModel.onPasteAddress() }) { Text(text = stringResource(Strings.clipboardLabel)) }

                // Shows amountReceived, not the typed amount, rounded half up to amountPrecision
                // decimals. For example, 0.123456 with precision 4 shows 0.1235.
                Text(
                    text = stringResource(Strings.withdrawAmountSummary, state.amountReceived.formatDecimal(state.amountPrecision), state.currency),
                    style = AppTheme.typography.subtitle
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the field whatever width the row has left after the MAX
                    // button.
                    TextField(value = state.withdrawAmount, onValueChange = viewModel::onAmountChanged, modifier = Modifier.weight(1f))
                    TextButton(onClick = { viewModel.onMaxClicked() }) { Text(text = "MAX") }
                }
                // formatDecimal pads to exactly amountPrecision decimals, so a balance of 1.5 with
                // precision 3 shows 1.500.
                Text(text = stringResource(Strings.availableLimit) + ": " + state.availableBalance.formatDecimal(state.amountPrecision) + " " + state.currency)

                Text(text = stringResource(Strings.commentLabel), style = AppTheme.typography.subtitle)
                TextField(value = state.comment, onValueChange = viewModel::onCommentChanged, modifier = Modifier.fillMaxWidth())

                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The checkbox shows state.includeFee, so a tap changes it only once
                    // onIncludeFeeChanged updates the state.
                    Checkbox(checked = state.includeFee, onCheckedChange = viewModel::onIncludeFeeChanged)
                    Text(text = stringResource(Strings.fee_include_title))
                }
                WithdrawLimitsSection(state)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The new checked value is ignored; onCryptoAddressAcceptToggle is called
                    // instead. The box is disabled while isCryptoAddressAcceptanceInProgress is
                    // set, so taps made during that time are not passed on.
                    Checkbox(
                        checked = state.isCryptoAddressAccepted,
                        onCheckedChange = { viewModel.onCryptoAddressAcceptToggle() },
                        enabled = !state.isCryptoAddressAcceptanceInProgress
                    )
                    Text(text = stringResource(Strings.withdrawWarning), style = AppTheme.typography.label)
                }

                // This screen does not check the address, amount or acceptance; whether the button
                // can be tapped comes only from state.isButtonEnabled.
                Button(
                    onClick = { viewModel.onWithdrawButtonClicked() },
                    enabled = state.isButtonEnabled,
                    modifier = Modifier.fillMaxWidth()
                ) { Text(text = stringResource(Strings.withdrawTitle)) }
            }
        }
    )

    // The dialog is drawn only while showConfirmDialog is true; hiding it is left to whatever the
    // view model's handlers do to that flag.
    if (state.showConfirmDialog) {
        CryptoWithdrawConfirmDialog(
            state = state,
            onConfirm = { viewModel.onConfirmWithdraw() },
            onDismiss = { viewModel.dismissConfirmation() },
        )
    }
}
