/*
 * Supplies ready-made composable lambdas that screens pass into slot parameters: button labels,
 * navigation arrows, a history action, a title and an empty slot filler. Lambdas typed with a
 * RowScope receiver fit Row-scoped slots such as Material3 button content. Colors and text styles
 * come from AppTheme when the lambda composes. The button labels take their color from
 * LocalContentColor instead, so they follow whatever content color the enclosing button provides.
 * Nothing here holds state.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

object VaultScreenComposables {
    
    /**
     * Its inner Row keeps the label and icon together, left-aligned and vertically centered. The
     * text color is fixed to a theme color, so it does not track the enclosing container's content
     * color.
     */
    val historyButton: @Composable RowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "History",
                style = AppTheme.typography.actionLabel.copy(
                    color = AppTheme.colors.originalTextPrimary
                )
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                imageVector = Icons.Default.History,
                contentDescription = "History",
                tint = AppTheme.colors.iconTint
            )
        }
    }
    
    /**
     * Useful where a slot needs a non-null lambda but nothing should be drawn.
     */
    val emptyPlaceholder: @Composable () -> Unit = {
        // Empty placeholder that doesn't show anything
    }
    
    /**
     * contentDescription is what screen readers announce. The tint comes from the theme, not from
     * the surrounding content color.
     */
    val previousIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBackIosNew,
            contentDescription = "Previous",
            tint = AppTheme.colors.iconTint
        )
    }
    
    val nextIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowForwardIos,
            contentDescription = "Next",
            tint = AppTheme.colors.iconTint
        )
    }
    
    /**
     * Copying buttonLabel with LocalContentColor.current keeps the label in step with the button's
     * enabled or disabled content color.
     */
    val addTokensButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Add Tokens",
            style = AppTheme.typography.buttonLabel.copy(
                color = LocalContentColor.current
            )
        )
    }
    
    val redeemButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Redeem",
            style = AppTheme.typography.buttonLabel.copy(
                color = LocalContentColor.current
            )
        )
    }
    
    /**
     * Only this label is read from a string resource, so only it follows the device locale.
     */
    val elevatedButton: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.elevated_button_label),
            style = AppTheme.typography.buttonLabel.copy(
                color = LocalContentColor.current
            )
        )
    }
    
    /**
     * No explicit style, so it inherits the surrounding LocalTextStyle and content color.
     */
    val okButton: @Composable RowScope.() -> Unit = {
        Text(text = "OK")
    }
    
    val levelsTitle: @Composable () -> Unit = {
        Text("ACMX Levels")
    }
    
    /**
     * It is limited to one line with an ellipsis, so a narrow button truncates the long label
     * rather than growing taller.
     */
    val startEarningButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Start Earning & Increase Power",
            style = AppTheme.typography.buttonLabel.copy(
                color = LocalContentColor.current,
                fontWeight = FontWeight.Bold
            ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
