/*
 * Renders the withdraw screen's limits block from a WithdrawViewState: a minimum-withdraw row, an
 * available-limit row whose arrow toggles a daily, weekly and monthly breakdown, and then fee and
 * received-amount rows. WithdrawLimitsSection owns only one piece of local state, the expanded
 * flag, and reads everything else from the state it is passed, so every change in that state
 * redraws the block. LimitRow is the shared line layout for the three period limits. Every amount
 * shown carries state.currency.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.veldefen.ui.wallet.formatDecimal
import com.veldefen.ui.wallet.formatLimit

/**
 * Lays out one period line with the label on the left and the totals on the right. The 8dp start
 * padding matches the limits title's padding, so these lines sit indented under it. The strings
 * arrive already formatted, and nothing here rounds or parses them.
 */
@Composable
fun LimitRow(label: String, used: String, limit: String, currency: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 2.dp, bottom = 2.dp, end = 0.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(label, color = AppTheme.colors.text, style = AppTheme.typography.body)
        // For example, used "1.5", limit "10" and currency "BTC" display as "1.5 / 10 BTC".
        Text("$used / $limit $currency", color = AppTheme.colors.text, style = AppTheme.typography.body)
    }
}

@Composable
fun WithdrawLimitsSection(
    state: WithdrawViewState,
    modifier: Modifier = Modifier
) {
    // Uses remember, not rememberSaveable, so the breakdown starts collapsed and returns to
    // collapsed if this composable leaves composition or the activity is recreated.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row 1: label | amount + currency
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                stringResource(Strings.minimumWithdraw),
                color = AppTheme.colors.text,
                style = AppTheme.typography.body
            )
            // The minimum, available, fee, received and period amounts all go through
            // formatDecimal with the same state.amountPrecision, except the weekly limit.
            val minimumText = "${formatDecimal(state.minimumWithdraw, state.amountPrecision)} ${state.currency}"
            Text(minimumText, color = AppTheme.colors.text, style = AppTheme.typography.body)
        }
        //end Row
        Spacer(Modifier.height(4.dp))
        // Row 2: label + arrow | amount + currency
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(stringResource(Strings.availableLimit), color = AppTheme.colors.text, style = AppTheme.typography.body)
                // Only this 24dp arrow is clickable. Tapping the label text beside it does
                // nothing.
                Icon(
                    imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // Flipping the state recomposes the section, which adds or removes the
                            // breakdown block below.
                            expanded = !expanded
                        },
                    tint = AppTheme.colors.text
                )
            }
            val availableText = "${formatDecimal(state.availableLimit, state.amountPrecision)} ${state.currency}"
            Text(availableText, color = AppTheme.colors.text, style = AppTheme.typography.body)
        }
        //end Row 2
        if (expanded) {
            Spacer(Modifier.height(12.dp))
            // The currency is passed as a format argument to the title string resource.
            Text(
                stringResource(Strings.limitsTitle, state.currency),
                color = AppTheme.colors.emphasis,
                style = AppTheme.typography.body,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .padding(start = 8.dp)
            )
            Spacer(Modifier.height(6.dp))
            LimitRow(
                label = stringResource(Strings.dailyLimit),
                used = formatDecimal(state.dailyUsed, state.amountPrecision),
                limit = formatDecimal(state.dailyLimit, state.amountPrecision),
                currency = state.currency
            )

            // The weekly limit goes through formatLimit, with no amountPrecision argument, while
            // the daily and monthly limits use formatDecimal.
            LimitRow(
                label = stringResource(Strings.weeklyLimit),
                used = formatDecimal(state.weeklyUsed, state.amountPrecision),
                limit = formatLimit(state.weeklyLimit),
                currency = state.currency
            )

            LimitRow(
                label = stringResource(Strings.monthlyLimit),
                used = formatDecimal(state.monthlyUsed, state.amountPrecision),
                limit = formatDecimal(state.monthlyLimit, state.amountPrecision),
                currency = state.currency
            )
        }
        // Copying the fee into a local val lets the compiler smart-cast it to non-null inside the
        // branches below.
        val fee = state.networkFee
        // There are three cases. If no fee has arrived and an amount has been typed, a progress
        // bar shows while the fee is pending. If no fee has arrived and the amount is empty,
        // nothing shows. If a fee is present, the fee row shows.
        if (fee == null && state.withdrawAmount.isNotEmpty()) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        } else if (fee != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text("Network fee:", color = AppTheme.colors.text, style = AppTheme.typography.body)
                val feeText = "${formatDecimal(fee, state.amountPrecision)} ${state.currency}"
                Text(feeText, color = AppTheme.colors.text, style = AppTheme.typography.body)
            }
        }
        // This spacer is always drawn, even when neither the fee row nor the received row appears.
        Spacer(Modifier.height(8.dp))
        // The received amount only appears once a fee is known, so the user never sees a total
        // that is missing the fee.
        if (fee != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text("Amount received:", color = AppTheme.colors.text, style = AppTheme.typography.body)
                val recvText = "${formatDecimal(state.amountReceived, state.amountPrecision)} ${state.currency}"
                Text(recvText, color = AppTheme.colors.text, style = AppTheme.typography.body)
            }
        }
    }

}
