/*
 * Shows a modal dialog that asks for a two-factor code and hands the code to the caller only after
 * it validates. The typed code and an error flag live in remembered state, and small MutableState
 * extensions read and write them. Typing updates the code. The confirm button passes both states
 * to submitConfirmation, which runs onValidate and then either calls onSubmit or raises the flag.
 * While the flag is set, onValidate also runs during composition to pick the message, so it is
 * called on recompositions as well as on clicks.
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.veldefen.ui.two_factor_authentication.TwoFactorConfirmationError

@Composable
fun TwoFactorConfirmationDialog(
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
    onValidate: (String) -> TwoFactorConfirmationError
) {
    // Starts empty. remember keeps the typed code across recompositions, and it resets to empty
    // only when the dialog leaves composition and is shown again.
    val codeText = remember { mutableStateOf("") }
    // Stays false until the first confirm click. After that, every click sets it from that click's
    // validation result.
    val showError = remember { mutableStateOf(false) }

    // Back presses and outside taps call onDismiss. The dialog stays on screen only while the
    // caller keeps composing it.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = AppTheme.colors.dialogBackground,
            shadowElevation = 8.dp
        ) {
            Column(
                modifier = Modifier.Companion
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Companion.CenterHorizontally
            ) {
                Text(
                    text = stringResource(Strings.two_factor_title),
                    color = AppTheme.colors.text,
                    style = MaterialTheme.typography.headlineMedium
                )

                Text(
                    text = stringResource(Strings.two_factor_description),
                    color = AppTheme.colors.text,
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.Companion.height(16.dp))

                Text(
                    text = stringResource(Strings.two_factor_instruction),
                    color = AppTheme.colors.text,
                    style = MaterialTheme.typography.bodyMedium
                )

                // Reading the value here subscribes this composable, so each keystroke recomposes
                // the field, the error text and the button's enabled state.
                val codeTextValue = codeText.currentText()
                PasswordTextField(
                    label = stringResource(Strings.two_factor_code_label),
                    password = codeTextValue,
                    onValueChange = { codeText.updateCodeText(it) }
                )

                // The error is only shown after a submit attempt and reflects the current code.
                if (showError.hasError()) {
                    // Validation reruns on every recomposition while the flag is set. Editing the
                    // code after a failed submit therefore changes the message live: an
                    // INVALID_CODE message can turn into another error, or into blank, without
                    // another click.
                    val validationError = onValidate(codeText.currentText())
                    val errorText = when (validationError) {
                        TwoFactorConfirmationError.INVALID_CODE ->
                            stringResource(Strings.invalid_code_error)
                        TwoFactorConfirmationError.PASSWORD_CHANGE_FAILED ->
                            stringResource(Strings.password_change_failed_error)
                        else -> ""
                    }

                    Text(
                        text = errorText,
                        modifier = Modifier.Companion
                            .padding(start = 16.dp)
                            .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall,
                        textAlign = TextAlign.Companion.Start
                    )
                }

                Spacer(modifier = Modifier.Companion.height(8.dp))

                Row(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Companion.Top
                ) {
                    // Cancel shares onDismiss with the dialog and leaves the typed code and the
                    // error flag as they are.
                    TextButton(onClick = onDismiss, content = ButtonLabels.cancel())
                    Button(
                        onClick = {
                            submitConfirmation(onValidate, onSubmit, codeText, showError)
                        },
                        enabled = codeText.currentText().isNotEmpty(),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppTheme.colors.buttonBackground,
                            contentColor = AppTheme.colors.buttonText,
                        ),
                        content = ButtonLabels.confirm()
                    )
                }
            }
        }
    }
}

/**
 * These extensions only read or write value. Writes go through Compose state, which schedules
 * recomposition of every reader.
 */
fun MutableState<String>.currentText() = value

fun MutableState<String>.setCodeText(value: String) {
    this.value = value
}

fun MutableState<String>.updateCodeText(it: String) {
    setCodeText(it)
}

fun MutableState<Boolean>.hasError() = value

fun MutableState<Boolean>.setErrorVisible(isVisible: Boolean) {
    this.value = isVisible
}

/**
 * Validates the code as it is at click time. onSubmit is called with it only when validation gives
 * NONE; otherwise the error is shown.
 */
fun submitConfirmation(
    onValidate: (String) -> TwoFactorConfirmationError,
    onSubmit: (String) -> Unit,
    codeText: MutableState<String>,
    showError: MutableState<Boolean>
) {
    val validationError = onValidate(codeText.currentText())
    // A passing click also clears a flag left from an earlier failure, before onSubmit runs.
    showError.setErrorVisible(isVisible = validationError != TwoFactorConfirmationError.NONE)
    // Reads the state again instead of reusing the validated string. Nothing writes codeText
    // between the two reads inside one click, so onSubmit gets the same value.
    if (validationError == TwoFactorConfirmationError.NONE) onSubmit(codeText.currentText())
}
