package unnamed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A horizontal line of the given colour and thickness between list items.
 */
@JvmName("dividerLine")
@Composable
fun dividerLine(color: Color = Color.Gray, thickness: Dp = 1.dp) {
    HorizontalDivider(thickness = thickness, color = color)
}
