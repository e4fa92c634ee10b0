/*
 * Exposes the colours and text styles provided by the enclosing composition. Where nothing is
 * provided, it falls back to darkStatusColors and a default AppTypography.
 */
package unnamed

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalStatusColors = staticCompositionLocalOf { darkStatusColors }
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }

/**
 * The app's Compose theme as AppSurface provides it: colours, text styles and text field colours.
 */
object AppTheme {
    val colors: StatusColorScheme
        @Composable @ReadOnlyComposable get() = LocalStatusColors.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current

    val textFieldColors: TextFieldColors
        @Composable get() {
            // Built afresh from the current colours on every read, so the text field colours
            // follow whichever scheme AppSurface provided.
            val components: ComponentColors = AppTextFieldColors(colors)
            return components.textFieldColors
        }
}
