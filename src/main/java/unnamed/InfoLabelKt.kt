/*
 * Shows a text label styled from AppTheme and, when showIcon is true, a small info button beside
 * it that opens an alert dialog showing infoText. One remembered boolean links them: the button
 * sets it true, and both dismissing the dialog and pressing OK set it false, which removes the
 * dialog on the next recomposition.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InfoLabel(
    labelText: String,
    infoText: String,
    showIcon: Boolean = false
) {
    // Destructuring the MutableState gives its current value and its setter; remember keeps the
    // state across recompositions, so the dialog starts hidden and stays open until it is closed.
    val (showDialog: Boolean, setDialogShown: (Boolean) -> Unit) = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = labelText,
            modifier = Modifier.padding(8.dp),
            style = AppTheme.typography.label.copy(color = AppTheme.colors.labelTextColor)
        )
        // The info icon opens a dialog that shows infoText
        if (showIcon) {
            // The 16dp size limits the button's touch area to the icon, and the null
            // contentDescription gives accessibility services no label for it.
            IconButton(
                onClick = {
                    setDialogShown(true)
                },
                modifier = Modifier.size(16.dp),
                content = {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
            )
        }
    }
    // With showIcon false nothing ever sets this true, so the dialog never appears.
    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                setDialogShown(false)
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        setDialogShown(false)
                    },
                    content = {
                        Text("OK")
                    }
                )
            },
            title = {
                Text("Info")
            },
            text = {
                Text(infoText)
            }
        )
    }
}
