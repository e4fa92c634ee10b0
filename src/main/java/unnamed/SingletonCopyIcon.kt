package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * The copy icon of the copy buttons, tinted from the theme.
 */
val SingletonCopyIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.ContentCopy, contentDescription = "Copy", tint = AppTheme.colors.iconTint)
}
