/*
 * Draws a column with the title, a full-width linear progress bar in the accent colour, and a row
 * with valueText at its start and targetText at its end. Both texts may be any object and are
 * shown through toString, so numbers can be passed directly. The target text uses the secondary
 * text colour.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A titled progress bar with the current value under its start and the target under its end. */
@Composable
fun LabeledProgressBar(
    title: String,
    progress: Float,
    valueText: Any,
    targetText: Any,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        Text(text = title, style = AppTheme.typography.smallStyle.copy(color = AppTheme.colors.textPrimary))
        Spacer(modifier = Modifier.height(4.dp))
        // progress is passed as a lambda, so the indicator reads it when it draws; Material 3
        // treats it as a fraction, where 0 is empty and 1 is full.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.accent,
        )
        Spacer(modifier = Modifier.height(4.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(text = valueText.toString(), style = AppTheme.typography.smallStyle.copy(color = AppTheme.colors.textPrimary))
            // The weighted spacer takes all the width left over, which pushes the target text to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Text(text = targetText.toString(), style = AppTheme.typography.smallStyle.copy(color = AppTheme.colors.textSecondary))
        }
    }
}
