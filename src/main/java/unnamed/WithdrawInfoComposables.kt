/*
 * Defines reusable composable content lambdas for buttons and an address field. RowScope extension
 * getters return label content for button rows, and two plain getters return a hint text and a
 * paste icon. Each getter builds a fresh lambda on access. Labels read LocalContentColor when they
 * are composed, so they follow the content colour of whatever encloses them.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Needs a RowScope receiver, so it can only be read inside row-style content such as a button's
 * content block.
 */
val RowScope.buttonLabel: @Composable RowScope.() -> Unit
    @Composable get() = {
        Text(
            text = stringResource(StringRes.button_label),
            color = LocalContentColor.current
        )
    }

/**
 * Uses the theme's button typography with only its colour replaced by LocalContentColor, whereas
 * buttonLabel sets color alone and keeps the default text style.
 */
val RowScope.elevatedButtonLabel: @Composable RowScope.() -> Unit
    @Composable get() = {
        Text(
            text = stringResource(StringRes.elevated_button_label),
            style = AppTheme.typography.button.copy(
                color = LocalContentColor.current
            )
        )
    }

/**
 * Same text and style as elevatedButtonLabel.
 */
val RowScope.elevatedButtonLabelTinted: @Composable RowScope.() -> Unit
    @Composable get() = {
        Text(
            text = stringResource(StringRes.elevated_button_label),
            style = AppTheme.typography.button.copy(
                color = LocalContentColor.current
            )
        )
    }

val RowScope.buttonTextPrimary: @Composable RowScope.() -> Unit
    @Composable get() = {
        Text(
            text = stringResource(StringRes.primary_button_label),
            color = LocalContentColor.current
        )
    }

val RowScope.buttonLabelSecondary: @Composable RowScope.() -> Unit
    @Composable get() = {
        Text(
            text = stringResource(StringRes.button_label),
            color = LocalContentColor.current
        )
    }

/**
 * The text is a literal, not a string resource, so it does not change with the locale. Its colour
 * comes from the theme's hint colour.
 */
val addressHint: @Composable () -> Unit
    @Composable get() = {
        Text(
            text = "Enter an address",
            color = AppTheme.colors.hint
        )
    }

/**
 * contentDescription gives screen readers a label. The tint uses the same hint colour as
 * addressHint, so the icon and the placeholder match.
 */
val pasteIcon: @Composable () -> Unit
    @Composable get() = {
        Icon(
            imageVector = Icons.Default.ContentPaste,
            contentDescription = "Paste",
            tint = AppTheme.colors.hint
        )
    }
