package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The blocking spinner dialog of LoadingDialogKt, callable from Kotlin. */
@Composable
fun LoadingDialog() {
    LoadingDialogKt.loadingDialog(currentComposer, 0)
}

/** The QR card of QrCodeKt for [text], [size] pixels wide. */
@Composable
fun QrCodeDisplay(text: String, size: Int) {
    QrCodeKt.QRCodeDisplay(text, size, currentComposer, 0)
}

/**
 * The anti-phishing code field. [errorText] gives the message for the current value, empty when
 * it is valid; it shows under the field once something has been typed.
 */
@Composable
fun AntiPhishingCodeInput(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    errorText: () -> String,
    enabled: Boolean
) {
    Column {
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            label = { Text(label) },
            singleLine = true,
            colors = AppTheme.textFieldColors
        )
        val error = if (enabled && value.isNotEmpty()) errorText() else ""
        if (error.isNotEmpty()) {
            Text(
                error,
                modifier = Modifier.padding(start = 16.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
