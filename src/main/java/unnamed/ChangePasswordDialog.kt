/*
 * Shows a modal dialog where the user enters the current password, a new password and its
 * confirmation, and passes them to the caller through callbacks. The three field values and the
 * error state are held in remembered Compose state inside the dialog, and every edit to any field
 * clears the error flag. Saving calls onSave with the current and new password, then calls
 * onValidate to get a message. A non-empty message is shown below the fields and keeps Save
 * disabled until the next edit. Both Cancel and an outside dismiss request go to onDismiss.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun ChangePasswordDialog(
    onDismiss: () -> Unit,
    onSave: (String, String) -> Unit,
    onValidate: () -> String,
    onValidatePassword: (String) -> String?
) {
    // These values use remember, so they survive recomposition but start empty again once the
    // dialog leaves the composition, for example after it is closed and shown again.
    var password by remember { mutableStateOf("") }
    var newPassword by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // errorText keeps the last message after showError is cleared by an edit; only showError
    // decides whether the message is drawn.
    var errorText by remember { mutableStateOf("") }
    var showError by remember { mutableStateOf(false) }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colors.background,
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.border,
                    shape = RoundedCornerShape(4.dp)
                )
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = stringResource(Res.string.change_password_label),
                style = MaterialTheme.typography.headlineMedium
            )

            // The current password field gets no validate function, so onValidatePassword applies
            // only to the new and confirmation fields.
            PasswordTextField(
                label = stringResource(Res.string.current_password_label),
                password = password,
                onValueChange = { password = it; showError = false }
            )

            PasswordTextField(
                label = stringResource(Res.string.new_password_label),
                password = newPassword,
                onValueChange = { newPassword = it; showError = false },
                validate = onValidatePassword
            )

            PasswordTextField(
                label = stringResource(Res.string.confirm_password_label),
                password = confirmPassword,
                onValueChange = { confirmPassword = it; showError = false },
                validate = onValidatePassword
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The error text and its extra spacer are composed only while showError is true, so
            // the buttons move up as soon as the user edits a field.
            if (showError) {
                Text(
                    text = errorText,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.label.copy(
                        color = AppTheme.colors.error
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel uses the same callback as the dialog's dismiss request, so the caller
                // cannot tell these two ways of closing apart.
                Button(
                    onClick = onDismiss,
                    shape = AppShapes.defaultCornerShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.onPrimary
                    )
                ) {
                    Text(text = stringResource(Res.string.cancel))
                }

                // Save is enabled only when the new password is non-empty, matches the
                // confirmation, and no error is shown. For example, "abc" and "abc" enable it,
                // while "abc" and "ab" do not. The confirmation value is never passed to onSave,
                // so the match is checked only here. A click does not call onDismiss, so whether
                // the dialog closes after saving is left to the caller.
                Button(
                    onClick = {
                        onSave(password, newPassword)

                        // The validation result is read after saving; a non-empty message is shown as an error
                        val error = onValidate()
                        showError = !error.isNullOrEmpty()
                        errorText = error
                    },
                    enabled = newPassword.isNotEmpty() &&
                            newPassword == confirmPassword &&
                            !showError,
                    shape = AppShapes.defaultCornerShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.secondary,
                        contentColor = AppTheme.colors.onSecondary
                    )
                ) {
                    Text(text = stringResource(Res.string.save))
                }
            }
        }
    }
}
