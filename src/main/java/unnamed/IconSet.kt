package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Small action icons of the exchange screens. */
object IconSet {
    /** The icon of the button that switches to the demo environment. */
    @Composable
    fun demoAction() {
        Icon(
            imageVector = Icons.Filled.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.warningText
        )
    }
}
