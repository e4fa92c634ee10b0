/*
 * Shows a deposit fee section: a bold heading above one line that describes the fee taken from the
 * DepositDetails. The line is built inside remember and rebuilt only when the fee or its currency
 * changes. Which text it shows depends on which fee parts are zero or positive and on the
 * calculation type.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.veldefen.ouinex.model.service1.type.FeeCalculationType
import java.text.NumberFormat
import java.util.Locale

@Composable
fun FeeView(model: DepositDetails) {
    // fee may be null, which leads to the zero-amount text below; feeCurrency is inserted into the
    // text as given.
    val fee = model.fee()
    val feeCurrency = model.feeCurrency()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(Strings.deposit_fee),
            style = AppTheme.typography.body
                .copy(color = AppTheme.colors.textSecondary, fontWeight = FontWeight.Bold)
        )
        // Without a fixed amount or percentage the fee is shown as a zero amount
        val annotatedText = remember(fee, feeCurrency) {
            if (fee == null || (!(fee.deposit_flat_fee!! > 0.0) && !(fee.deposit_progressive_fee!! > 0.0))) {
                // Amounts are formatted with Locale.US, so "%.2f" always uses a dot, as in "0.00".
                // Only the joining pattern uses the device locale.
                val zero = String.format(Locale.US, "%.2f", 0.0)
                String.format(Locale.getDefault(), "%s %s", zero, feeCurrency)
            } else {
                val fixedAmountVal = String.format(Locale.US, "%.2f", fee.deposit_flat_fee)
                // The percentage is given in percent (0.1 means 0.1%, as the fee is charged), so it
                // is divided by 100 for the device locale's percent style. Up to two decimal places
                // are shown, so 0.1 shows as "0.1%".
                val percent2: String =
                    NumberFormat.getPercentInstance().apply { maximumFractionDigits = 2 }
                        .format(fee.deposit_progressive_fee!! / 100)
                val feecurrency = feeCurrency
                // Any calculation type other than sum treats the flat amount as a minimum. Flat
                // 1.5 with percentage 0.1 gives "0.1% (Min 1.50 <currency>) of deposit amount".
                if (fee.calculation_type == FeeCalculationType.sum) {
                    // Under sum, a part that is exactly zero is left out. Flat 1.5 with percentage
                    // 0.1 gives "1.50 <currency> + 0.1% of deposit amount", and flat 0 gives only
                    // "0.1% of deposit amount".
                    if (fee.deposit_progressive_fee == 0.0)
                        String.format(
                            Locale.getDefault(),
                            "%s %s",
                            fixedAmountVal,
                            feecurrency
                        )
                    else if (fee.deposit_flat_fee == 0.0)
                        String.format(
                            Locale.getDefault(),
                            "%s of deposit amount",
                            percent2
                        ) else
                        String.format(
                            Locale.getDefault(),
                            "%s %s + %s of deposit amount",
                            fixedAmountVal,
                            feecurrency,
                            percent2
                        )
                } else
                    String.format(
                        Locale.getDefault(),
                        "%s (Min %s %s) of deposit amount",
                        percent2,
                        fixedAmountVal,
                        feecurrency
                    )
            }
        }

        // The fee text has the heading's secondary colour but not its bold weight.
        Text(
            text = annotatedText,
            style = AppTheme.typography.body
                .copy(color = AppTheme.colors.textSecondary)
        )
    }
}
