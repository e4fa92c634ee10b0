/*
 * Draws a pill-shaped label that runs a callback when tapped, using theme colors and the label
 * typography for its single line of text.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Chip(text: String, onClickListener: () -> Unit) {
    // Modifier order matters: the background is drawn before padding, so it fills the padded area,
    // while clickable comes after padding, so only the inner text area responds to taps.
    Box(
        modifier = Modifier
            .background(AppTheme.colors.chipBackground, CircleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clickable(onClick = onClickListener),
        contentAlignment = Alignment.TopStart
    ) {
        // copy keeps the label style and replaces only its color.
        Text(
            text = text,
            style = AppTheme.typography.label.copy(
                color = AppTheme.colors.chipContent
            )
        )
    }
}
