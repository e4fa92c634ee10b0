/*
 * Shows a full-width slider over 0..1 that reports the chosen fraction, not an amount, through
 * onValueChange. With a value of zero or below it is disabled.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Picks a fraction (0..1) of value; disabled while there is nothing to pick from. */
@Composable
fun AmountSlider(value: Double, fraction: Float, onValueChange: (Float) -> Unit) {
    // The caller keeps the fraction, so the thumb moves only when the new fraction is passed back
    // in.
    Slider(
        value = fraction,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = value > 0.0,
        valueRange = 0f..1f,
        colors = SliderDefaults.colors(
            thumbColor = AppTheme.colors.accent,
            activeTrackColor = AppTheme.colors.accent,
        )
    )
}
