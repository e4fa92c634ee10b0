package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The back arrow of the top bars (ScaffoldWithTopBarBack), tinted from the theme.
 */
@Composable
fun BackIcon() {
    Icon(imageVector = Icons.Default.ArrowBackIosNew, contentDescription = "Back", tint = AppTheme.colors.iconTint)
}
