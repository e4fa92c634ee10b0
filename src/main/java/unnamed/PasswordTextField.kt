/*
 * Renders a single-line password field with a show/hide toggle and an error line underneath. Three
 * remembered states hold the last error text, whether that error is shown, and whether the
 * password is unmasked. Each edit is checked with validate, which updates the error state before
 * the new text goes to onValueChange. The caller owns the password text and must feed it back
 * through the password parameter. Disabling the field hides the toggle and shows the text
 * unmasked.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Password input with a visibility toggle. [validate] returns an error text for the
 * entered value, or null/empty when the value is valid; the error is shown below the field.
 */
@Composable
@Suppress("noUnusedParameter", "noEmptyFirstLineInMethodBlock")
fun PasswordTextField(
    label: String,
    password: String,
    onValueChange: (String) -> Unit = { _ -> },
    validate: (String) -> String? = { _ -> "" },
    enabled: Boolean = true,
    onDone: (String) -> Unit = { _ -> }
) {
    // Holds the most recent non-empty error. A valid edit hides it through isErrorVisible but
    // leaves the text in place, and the next failing edit replaces it.
    var errorText by remember { mutableStateOf<String?>("") }
    // Starts false, so no error appears until the first edit, even when the initial password would
    // fail validate.
    var isErrorVisible by remember { mutableStateOf(false) }
    var isPasswordVisible by remember { mutableStateOf(false) }

    Column {
        // The text is masked only while the toggle is off and the field is enabled, so a disabled
        // field always shows plain text.
        val visualTransformation = if (!isPasswordVisible && enabled)
            PasswordVisualTransformation()
        else
            VisualTransformation.None

        val colors = AppTheme.textFieldColors

        // For example, if validate returns "Too short", the error becomes visible with that text.
        // If a later edit returns null or "", the error is hidden.
        TextField(value = password,
                  onValueChange = { new ->
                                  val validationErrorText = validate(new)
                                  isErrorVisible = !validationErrorText.isNullOrEmpty()

                                  if (isErrorVisible) {
                                      errorText = validationErrorText
                                  }

                                  onValueChange(new)
                                  },
                  modifier = Modifier.fillMaxWidth(),
                  enabled = enabled,
                  label = { Text(label) },
                  trailingIcon = {
                                 if (enabled) {
                                     // The icon shows the current state: Visibility while the text
                                     // is unmasked, VisibilityOff while it is masked.
                                     val icon =
                                             if (isPasswordVisible) Icons.Filled.Visibility
                                             else Icons.Filled.VisibilityOff

                                     IconButton(onClick = { isPasswordVisible = !isPasswordVisible}) {
                                         Icon(imageVector = icon,
                                              contentDescription = if (isPasswordVisible) "Hide password"
                                                                   else "Show password")
                                     }
                                 }
                                 },
                  visualTransformation = visualTransformation,
                  keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
                  keyboardActions = KeyboardActions(onDone = { onDone(password) }),
                  singleLine = true,
                  colors = colors
        )

        // errorText is a delegated var, so Kotlin cannot smart-cast it after the null check. That
        // is why the next line uses !!.
        if (isErrorVisible && errorText != null) {
            Text(errorText!!,
                 modifier = Modifier.padding(start = 16.dp),
                 color = MaterialTheme.colorScheme.error,
                 style = MaterialTheme.typography.labelSmall)
        }
    }
}
