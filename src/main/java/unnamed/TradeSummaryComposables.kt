/*
 * Draws a column of four label and value rows, for value, margin required, free margin and fee.
 * The figures come from a TradeSummaryViewModel's state, so the rows redraw whenever that state
 * changes. Each figure arrives already formatted as text, and a missing one shows as blank.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veldefen.ui.trading.views.TradeSummaryViewModel

/** The order summary under a trade ticket: value, margin, free margin and fee of the order. */
object TradeSummaryComposables {

    /**
     * Java can call this as a static method on TradeSummaryComposables.
     */
    @JvmStatic
    @Composable
    fun summary(viewModel: TradeSummaryViewModel) {
        // Collects the view model's state flow, and each new state recomposes the column with the
        // latest strings.
        val state by viewModel.state.collectAsState()
        Column(Modifier.fillMaxWidth().padding(8.dp)) {
            // The rows stay in this order: value, margin required, free margin, fee.
            SummaryRow(stringResource(R.string.value), state.value)
            SummaryRow(stringResource(R.string.marginUsedLabel), state.marginRequired)
            SummaryRow(stringResource(R.string.availableMarginLabel), state.freeMargin)
            SummaryRow(stringResource(R.string.feeLabel), state.fee)
        }
    }

    @Composable
    private fun SummaryRow(label: String, value: String?) {
        // SpaceBetween keeps the label at the start and the figure at the end of the full-width
        // row.
        Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // In the app's label and text colours, as the ticket's other figures (the theme's are a light screen's).
            Text(label, color = Color(QuoteNavigator.getAppSettings().labelColor), style = MaterialTheme.typography.bodySmall)
            // A null figure becomes an empty text, so the row and its label still show.
            Text(value ?: "", color = Color(QuoteNavigator.getAppSettings().textColor), style = MaterialTheme.typography.bodySmall)
        }
    }
}
