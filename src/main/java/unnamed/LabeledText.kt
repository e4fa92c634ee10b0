/*
 * Renders one full-width row with a label at its start and its value pushed to the end, both in
 * the theme's body style and text colour, with 8dp of space below the row.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LabeledText(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The end padding keeps at least 8dp between the label and the value when the two would
        // otherwise meet.
        Text(
            text = label,
            modifier = Modifier.padding(end = 8.dp),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.text
            )
        )
        Text(
            text = value,
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.text
            )
        )
    }
}
