/*
 * Draws a full-screen confirmation view: a check-mark icon above a one-line message, both centred,
 * with the icon tinted in the theme's primary colour and the text in the theme's large body style
 * and surface colour.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AccountVerifiedScreen() {
    // Filling both height and width gives the centred arrangement the whole screen to centre
    // within.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = "Check Icon",
            modifier = Modifier.size(48.dp),
            tint = AppTheme.colors.primary
        )

        Text(
            text = "Your account is verified.",
            style = AppTheme.typography.bodyLarge.copy(
                color = AppTheme.colors.onSurface
            ),
        )
    }
}
