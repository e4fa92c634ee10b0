/*
 * Draws a rounded row of pill-shaped segment buttons. SegmentedControl paints the surface Row and
 * calls each supplied RowScope lambda in list order, and those lambdas are expected to call
 * SegmentedButton inside that RowScope. Selection is not stored here: the caller passes selected
 * for each button and changes it in onTap.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SegmentedButton(
    text: String,
    selected: Boolean,
    selectedColor: Color = AppTheme.colors.accent,
    selectedTextColor: Color = AppTheme.colors.onAccent,
    onTap: () -> Unit
) {

    // weight(1f) gives every button an equal share of the row, so three buttons each get a third
    // of the width. Because clickable comes before padding, the whole padded pill is the tap area.
    Box(
        modifier = Modifier
            .weight(1f)
            .clickable { onTap() }
            .background(
                if (selected) {
                    selectedColor
                } else {
                    Color.Transparent
                },
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // Unselected labels use the theme's secondary text color and ignore selectedTextColor.
        // maxLines = 1 keeps each label on a single line, so a long label cannot make the row
        // taller.
        Text(
            text = text,
            maxLines = 1,
            style = AppTheme.typography.body.copy(
                color = if (selected) {
                    selectedTextColor
                } else {
                    AppTheme.colors.secondaryText
                }
            )
        )
    }
}

@Composable
fun SegmentedControl(
    buttons: List<@Composable RowScope.() -> Unit>,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .background(AppTheme.colors.surface, RoundedCornerShape(16.dp))
            .padding(horizontal = 7.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        buttons.forEach { button ->
            button()
        }
    }
}
