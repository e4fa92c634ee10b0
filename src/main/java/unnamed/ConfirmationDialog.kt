/*
 * Shows a modal dialog for typing a new value into a password field, with the earlier value
 * optionally shown read-only above it. Typed text stays in local Compose state until Save passes
 * it to onSave. The caller controls visibility, since the dialog stays on screen as long as this
 * function is composed.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun ConfirmationDialog(
    showWarning: Boolean,
    initialText: String = "",
    onDismiss: () -> Unit,
    onSave: (String) -> Unit,
    onValidate: (String) -> Unit
) {
    // Starts empty whatever initialText is, so the new-value field opens blank and Save starts
    // disabled.
    var currentText by remember { mutableStateOf("") }
    var isFocused by remember { mutableStateOf(false) }
    // These two values are remembered without keys, so they keep their first-composition values:
    // later changes to showWarning or initialText do not update the read-only section.
    val existingPassword by remember { mutableStateOf(showWarning) }
    val oldPassword by remember { mutableStateOf(initialText) }

    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.medium, shadowElevation = 8.dp) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(Strings.dialogTitle),
                    style = MaterialTheme.typography.headlineMedium
                )
                // The earlier value appears only if showWarning was true when the dialog was first
                // composed, and its field is disabled so it cannot be edited.
                if (existingPassword) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(Strings.currentValueLabel),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        // The empty first argument leaves this field without a label of its own,
                        // and the Text above labels it instead.
                        PasswordTextField(
                            "",
                            oldPassword,
                            enabled = false
                        )
                    }
                }
                // Each keystroke replaces currentText, which recomposes the dialog and re-checks
                // whether Save is enabled; onValidate is handed on unchanged as onDone.
                PasswordTextField(
                    label = stringResource(Strings.newValueLabel),
                    password = currentText,
                    onValueChange = { text ->
                        currentText = text

                    },
                    onDone = onValidate
                )
                Spacer(Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel calls the same onDismiss as the dialog's dismiss request, so the
                    // caller handles both the same way.
                    TextButton(onClick = onDismiss) {
                        Text(stringResource(Strings.cancelButton))
                    }
                    // Enabled only for non-empty text: after typing "ab" and pressing Save, onSave
                    // receives "ab", and closing the dialog is left to the caller.
                    Button(
                        onClick = {
                            onSave(currentText)
                        },
                        enabled = currentText.isNotEmpty()
                    ) {
                        Text(stringResource(Strings.saveButton))
                    }
                }
            }
        }
    }
}
