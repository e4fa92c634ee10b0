/*
 * Shows a modal dialog that asks the user to confirm deleting an address and displays the given
 * account text in a bordered field. It keeps no state of its own. Dismissal and confirmation reach
 * the caller only through the two callbacks, so the caller decides when the dialog goes away and
 * whether anything is deleted. The platform dismiss paths (back press, tapping outside) and the
 * cancel button all call the same onDismissRequest lambda.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Showing the dialog depends on the caller keeping this composable in the composition. Neither
 * callback hides it, so the caller must stop emitting it after either one fires.
 */
@Composable
fun DeleteAddressDialog(
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    account: String,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
    ) {
        // The copy call replaces only the container color and keeps the other default card colors.
        // The card fills the width the Dialog window allows, minus 8dp on each side.
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = AppTheme.colors.cardBackground
            ),
            border = BorderStroke(1.dp, AppTheme.colors.cardBorder),
            content = {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(Strings.deleteAddressTitle),
                        style = AppTheme.typography.title.copy(color = AppTheme.colors.titleText)
                    )
                    // The gaps grow from 24dp to 16dp to 32dp down the column, which separates the
                    // title, the message, the account field and the button row.
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(Strings.deleteAddressMessage),
                        style = AppTheme.typography.body.copy(color = AppTheme.colors.bodyText)
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Highlighted box showing the account being deleted
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppTheme.colors.fieldBackground, RoundedCornerShape(4.dp))
                            .border(1.dp, AppTheme.colors.fieldBorder, RoundedCornerShape(4.dp))
                            .padding(horizontal = 18.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The account string is shown exactly as passed. Text wraps by default, so
                        // a long value adds lines and makes the field taller instead of being cut
                        // off.
                        Text(
                            text = account,
                            style = AppTheme.typography.field.copy(color = AppTheme.colors.fieldText),
                        )
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    // SpaceBetween pins cancel to the left edge and confirm to the right edge,
                    // whatever width the labels have.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Cancel reuses onDismissRequest, so it behaves the same as tapping
                        // outside or pressing back.
                        Button(
                            onClick = onDismissRequest,
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppTheme.colors.secondaryButton,
                                contentColor = AppTheme.colors.onSecondaryButton
                            ),
                            content = ButtonLabels.cancel(),
                        )
                        // onConfirm goes straight to the button with no guard against repeat taps.
                        // A second tap before the caller removes the dialog calls it again.
                        Button(
                            onClick = onConfirm,
                            shape = RoundedCornerShape(4.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppTheme.colors.primaryButton,
                                contentColor = AppTheme.colors.onPrimaryButton
                            ),
                            content = ButtonLabels.confirm(),
                        )
                    }
                }
            }
        )
    }
}
