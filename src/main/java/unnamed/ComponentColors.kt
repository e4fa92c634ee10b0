package unnamed

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable

/**
 * Material component colours taken from the app theme (AppTextFieldColors).
 */
interface ComponentColors {
    val textFieldColors: TextFieldColors
        @Composable get
}
