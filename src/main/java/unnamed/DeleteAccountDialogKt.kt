/*
 * Shows a modal dialog asking the user to confirm deleting their account, with a title, a
 * highlighted warning, explanatory text and two buttons. When `verified` is true it adds a numeric
 * code field, the left button passes the typed code to `onVerify`, and the Delete button stays
 * disabled until that call has returned true. When `verified` is false the code step is skipped:
 * the left button acts as Cancel and Delete is enabled at once. The typed text and the last
 * verification result live in remembered local state, and dismissal and deletion reach the caller
 * only through the callbacks.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The composable used to confirm the deletion of the account.
 *
 * @param verified Whether a verification code has to be entered before the account can be deleted.
 * @param onDismiss The action to be performed when the dialog is dismissed.
 * @param onDelete The action to be performed when the account is deleted.
 * @param onVerify Checks the entered code and returns whether it is valid.
 */
@Composable
fun DeleteAccountDialog(
    verified: Boolean,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onVerify: (String) -> Boolean
){
    // Holds the code typed into the field and survives recomposition. It starts empty, so the
    // Verify button is disabled until at least one character is entered.
    var text: String by remember { mutableStateOf("") }
    // Changes only when the Verify button is clicked, taking the result of `onVerify`. It starts
    // false, so with `verified` true the Delete button begins disabled.
    var isVerified: Boolean by remember { mutableStateOf(false) }

    // A back press or a tap outside calls `onDismiss`. The dialog stays on screen as long as it is
    // composed, so the caller has to stop showing it in response.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.primaryColor, RoundedCornerShape(4.dp))
                .border(1.dp, AppTheme.colors.secondaryColor, RoundedCornerShape(4.dp))
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.delete_account_title),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.body.copy(
                    color = AppTheme.colors.textColor
                )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface, RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = stringResource(R.string.delete_account_warning),
                    modifier = Modifier.padding(8.dp),
                    style = AppTheme.typography.caption.copy(
                        color = AppTheme.colors.textColor
                    )
                )
            }

            Text(
                text = stringResource(R.string.delete_account_info),
                style = AppTheme.typography.caption.copy(
                    color = AppTheme.colors.secondaryTextColor
                )
            )

            // The code field appears only in the verification flow. The keyboard is set to numeric
            // input, and `singleLine` keeps the code on one line.
            if (verified) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(text = stringResource(R.string.verification_code)) },
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    singleLine = true
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This button does one of two jobs depending on `verified`. With `verified` true
                // it checks the typed code and is enabled only when the text is non-empty. With
                // `verified` false it calls `onDismiss` and is always enabled.
                Button(
                    onClick = {
                        if (verified) {
                            // Example: the user types "1234" and `onVerify("1234")` returns true.
                            // `isVerified` becomes true, the dialog recomposes, and Delete becomes
                            // enabled. A false result stores false, so Delete stays or becomes
                            // disabled.
                            isVerified = onVerify(text)
                        } else onDismiss()
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.error,
                        contentColor = AppTheme.colors.onError
                    ),
                    shape = AppShapes.defaultCornerShape,
                    enabled = text.isNotEmpty() || !verified,
                ) {
                    // The label follows the same `verified` switch as the click handler, showing
                    // Verify in one case and Cancel in the other.
                    Text(
                        text = stringResource(
                            if (verified)
                                R.string.verify
                            else R.string.cancel
                        ),
                        style = AppTheme.typography.button.copy(
                            color = LocalContentColor.current
                        )
                    )
                }

                // Separates the two buttons, which share the remaining row width equally through
                // their weight of 1.
                Spacer(modifier = Modifier.width(16.dp))

                // Enabled when `isVerified || !verified`. With `verified` false it is enabled
                // immediately. With `verified` true it is enabled only after a successful verify.
                // Clicking it only calls `onDelete` and does not close the dialog itself.
                Button(
                    onClick = { onDelete() },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.surface,
                        contentColor = AppTheme.colors.textColor
                    ),
                    shape = AppShapes.defaultCornerShape,
                    enabled = isVerified || !verified
                ) {
                    Text(text = stringResource(R.string.delete_account))
                }
            }
        }
    }
}
