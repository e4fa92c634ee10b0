/*
 * Shows one currency of the deposit list as a rounded card with its name above its symbol.
 * OuinexItemCard only passes the item's display name and symbol to AssetRow, which lays them out.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One currency of the deposit list; a tap runs [onClick]. */
@Composable
fun OuinexItemCard(item: InstrumentItem, onClick: () -> Unit) = AssetRow(item.displayName, item.symbol, onClick)

/** A card with the currency's name over its symbol, the whole card clickable. */
@Composable
fun AssetRow(name: String, symbol: String, onClick: () -> Unit) {
    // Modifier order matters here. The first padding lies outside the background, so the 4dp gap
    // between cards gets no card colour and takes no taps. Colour and tap area both cover the
    // inner 16 by 12dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The column sits at the row's start, and it is the only child of the row.
        Column {
            Text(text = name, style = AppTheme.typography.subtitle.copy(color = AppTheme.colors.textPrimary))
            Text(text = symbol, style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary))
        }
    }
}
