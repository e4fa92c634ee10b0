/*
 * Builds the Compose root theme. darkTheme picks one StatusColorScheme, which is copied role by
 * role into a Material 3 colour scheme. That set is provided both as LocalStatusColors, which
 * AppTheme.colors reads, and through MaterialTheme. ScreenContainer paints a full-size box with
 * AppTheme.colors.background, so it gets the chosen colours only when it is composed inside
 * AppSurface.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

/**
 * The root of every Compose screen: provides AppTheme's colours (dark or light, as the app's skin
 * is) to the content, and to the Material components through MaterialTheme, on a full-size
 * background surface.
 */
@Composable
fun AppSurface(darkTheme: Boolean = ActivityHolder.getInstance().isDarkTheme(), content: @Composable () -> Unit) {
    // The default argument reads ActivityHolder on each call, so the skin in force when the screen
    // composes decides which set is used.
    val colors = if (darkTheme) darkStatusColors else lightStatusColors
    val colorScheme = if (darkTheme) {
        darkColorScheme(
            primary = colors.primary, onPrimary = colors.onPrimary,
            secondary = colors.secondary, onSecondary = colors.onSecondary,
            background = colors.background, onBackground = colors.onBackground,
            surface = colors.surface, onSurface = colors.onSurface,
            surfaceVariant = colors.surfaceVariant, onSurfaceVariant = colors.onSurfaceVariant,
            outline = colors.outline, outlineVariant = colors.outlineVariant,
            error = colors.error, onError = colors.onError,
        )
    } else {
        // Both branches pass the same fourteen roles. They differ only in the built-in defaults
        // that darkColorScheme and lightColorScheme give to the roles not passed.
        lightColorScheme(
            primary = colors.primary, onPrimary = colors.onPrimary,
            secondary = colors.secondary, onSecondary = colors.onSecondary,
            background = colors.background, onBackground = colors.onBackground,
            surface = colors.surface, onSurface = colors.onSurface,
            surfaceVariant = colors.surfaceVariant, onSurfaceVariant = colors.onSurfaceVariant,
            outline = colors.outline, outlineVariant = colors.outlineVariant,
            error = colors.error, onError = colors.onError,
        )
    }
    // Without this provider, AppTheme.colors inside content would fall back to the local's
    // default, darkStatusColors, even in the light skin.
    CompositionLocalProvider(LocalStatusColors provides colors) {
        MaterialTheme(colorScheme = colorScheme) {
            // contentColor makes textPrimary the default colour for any Text or Icon inside
            // content that sets no colour of its own.
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = colors.background,
                contentColor = colors.textPrimary,
                content = content
            )
        }
    }
}

/**
 * A full-size box on the theme background that holds one screen's content.
 */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        content()
    }
}
