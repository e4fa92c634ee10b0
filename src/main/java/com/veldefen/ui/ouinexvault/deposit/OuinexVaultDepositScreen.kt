/*
 * Renders a vault deposit form: a crypto header, an amount field, a strip of period choices, a
 * projected-return summary and a deposit button. The top screen collects the view model's state
 * flow and hands the same snapshot to every section. User actions go back only through setAmount,
 * selectPeriod and depositPressed, and the resulting state change recomposes the sections. The
 * typed amount text lives in local remembered state, while the numeric amount that drives the
 * button and the summary lives in the view model.
 */
package com.veldefen.ui.ouinexvault.deposit

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.veldefen.ui.ouinexvault.withdraw.components.CryptoIcon
import unnamed.AmountFormatter
import unnamed.AppTheme
import unnamed.ButtonLabels
import unnamed.DepositVaultState
import unnamed.PeriodConfig
import unnamed.StringRes
import unnamed.AppShapes
import unnamed.TradeUtils

/**
 * Each emission of the view model's state recomposes every section below from one consistent
 * snapshot.
 */
@Composable
fun OuinexVaultDepositScreen(navController: NavController, viewModel: DepositVaultViewModel) {
    val state by viewModel.state.collectAsState()
    // The context is read here because the button's onClick lambda is not composable and cannot
    // read LocalContext itself.
    val context = LocalContext.current

    // The outer column scrolls, so the whole form stays reachable when its content is taller than
    // the available space.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding comes after background, so the screenBackground colour also fills the 16dp inner
        // padding inside the border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppTheme.colors.outline, RoundedCornerShape(4.dp))
                .background(AppTheme.colors.screenBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DepositHeader(state)
            Spacer(modifier = Modifier.height(16.dp))

            EnterAmountSection(state, viewModel)
            Spacer(modifier = Modifier.height(16.dp))

            AvailablePeriodsSection(state, viewModel)
            // No spacer precedes the summary; its own 20dp padding separates it from the period
            // strip.
            InvestmentSummary(state)

            // navigateUp runs first, then depositPressed in the same click; depositPressed gets
            // only the context, so the amount and period it acts on are not passed here. With a
            // minimum of 10 and a balance of 50: 0 or 5 disables the button, 10 and 50 enable it,
            // 50.01 disables it. Unparseable text sets 0.0, which always disables it, even when
            // the minimum is 0.
            Button(
                onClick = {
                    navController.navigateUp()
                    viewModel.depositPressed(context)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                // Enabled only for a non-zero amount between the period minimum and the available balance
                enabled = state.depositAmount != 0.0 &&
                        state.depositAmount >= state.selectedPeriod.minimumDeposit &&
                        state.depositAmount <= state.availableBalance,
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.buttonContainer,
                    contentColor = AppTheme.colors.buttonContent,
                    disabledContainerColor = AppTheme.colors.buttonContainer.copy(alpha = 0.45f),
                    disabledContentColor = AppTheme.colors.buttonContent.copy(alpha = 0.85f),
                ),
            ) {
                ButtonLabels.depositButton()
            }
        }
    }
}

@Composable
fun DepositHeader(depositVaultState: DepositVaultState) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon receives the lowercased symbol, while the label below shows it unchanged,
            // so "BTC" reaches CryptoIcon as "btc".
            CryptoIcon(depositVaultState.cryptoSymbol.lowercase())
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = depositVaultState.cryptoSymbol,
                style = AppTheme.typography.titleMedium.copy(
                    color = AppTheme.colors.onBackground,
                    fontWeight = FontWeight.Bold
                ),
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * The raw text is kept locally so partial input such as "1." stays on screen while its parsed
 * value goes to the view model on every keystroke. The remember has no key, so the text does not
 * follow outside changes to the amount; only the Max button updates both at once.
 */
@Composable
fun EnterAmountSection(depositVaultState: DepositVaultState, viewModel: DepositVaultViewModel) {
    // Empty or unparseable text, e.g. "" or "abc", stays visible but sends 0.0 to the view model.
    var amountText by remember { mutableStateOf("") }
    val context = LocalContext.current
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(StringRes.enterAmountTitle),
            style = AppTheme.typography.label.copy(color = AppTheme.colors.onBackground),
            modifier = Modifier.padding(bottom = 8.dp),
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // KeyboardType.Number is only a keyboard hint; onValueChange does no filtering, so any
            // text that arrives is stored and parsed.
            TextField(
                value = amountText,
                onValueChange = { newValue ->
                    amountText = newValue
                    val value = newValue.toDoubleOrNull()
                    viewModel.setAmount(value ?: 0.0)
                    if (value != null && value > depositVaultState.availableBalance) {
                        // The check uses the balance from the snapshot of the last recomposition
                        // and fires on every change that stays above it. With a balance of 2,
                        // typing "2" shows nothing, then "25" and "250" each show a toast.
                        Toast.makeText(context, "Not enough balance", Toast.LENGTH_SHORT).show()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                placeholder = {
                    Text(
                        text = "${stringResource(StringRes.minimumAmountLabel)} ${
                            AmountFormatter.formatCrypto(
                                depositVaultState.selectedPeriod.minimumDeposit,
                                depositVaultState.cryptoPrecision
                            )
                        }",
                        style = AppTheme.typography.bodyLarge.copy(
                            color = AppTheme.colors.onSurface
                        )
                    )
                },
                trailingIcon = {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // The symbol is uppercased here and in the summary but shown as given in
                        // the Available line below.
                        Text(
                            text = "${depositVaultState.cryptoSymbol.uppercase()}",
                            style = AppTheme.typography.bodyLarge.copy(
                                color = AppTheme.colors.onSurface
                            )
                        )

                        TextButton(
                            onClick = {
                                viewModel.setAmount(depositVaultState.availableBalance)
                                amountText = AmountFormatter.formatPlain(depositVaultState.availableBalance)
                            },
                            modifier = Modifier
                                .padding(horizontal = 4.dp, vertical = 0.dp),
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = AppTheme.colors.primary
                            )
                        ) {
                            ButtonLabels.maxButton()
                        }
                    }
                },
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppTheme.colors.inputFocused,
                    unfocusedTextColor = AppTheme.colors.onSurface,
                    focusedContainerColor = AppTheme.colors.surface,
                    unfocusedContainerColor = AppTheme.colors.surface,
                    cursorColor = AppTheme.colors.inputFocused,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedLeadingIconColor = AppTheme.colors.inputFocused,
                    unfocusedLeadingIconColor = AppTheme.colors.onSurface
                )
            )
        }
        // Shows the same availableBalance that the button check and the Max button use, formatted
        // with formatPlain.
        Text(
            text = "Available: ${AmountFormatter.formatPlain(depositVaultState.availableBalance)} ${depositVaultState.cryptoSymbol}",
            style = AppTheme.typography.label.copy(color = AppTheme.colors.onSurfaceVariant),
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Only formats values already held in state (depositAmount, convertedAmount, the prospect amounts,
 * APY); it does no arithmetic itself. Crypto amounts use cryptoPrecision and account-currency
 * amounts use accountPrecision.
 */
@Composable
fun InvestmentSummary(depositVaultState: DepositVaultState) {
    // The two-digit format is rebuilt on each recomposition and applies only to the APY
    // percentage.
    val df = TradeUtils.createDecimalFormat(2)
    // A plain Int converted with .dp sets the gap between the summary rows.
    val spacing = 16
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The account currency is placed directly before the number with no space, giving "~ "
            // + currency + amount.
            SummaryLeftBlock(
                "${
                    AmountFormatter.formatCrypto(
                        depositVaultState.depositAmount,
                        depositVaultState.cryptoPrecision
                    )
                } ${depositVaultState.cryptoSymbol.uppercase()}",
                "~ ${depositVaultState.accountCurrency}${
                    AmountFormatter.formatCrypto(
                        depositVaultState.convertedAmount,
                        depositVaultState.accountPrecision
                    )
                }",
                modifier = Modifier.weight(1f)
            )
            // Arguments map in order to the APY line, the prospective crypto amount and its
            // account-currency equivalent.
            SummaryRightBlock(
                "${df.format(depositVaultState.selectedPeriod.apy)}%",
                "${
                    AmountFormatter.formatCrypto(
                        depositVaultState.prospectDepositAmount,
                        depositVaultState.cryptoPrecision
                    )
                } ${depositVaultState.cryptoSymbol.uppercase()}",
                "~ ${depositVaultState.accountCurrency}${
                    AmountFormatter.formatCrypto(
                        depositVaultState.prospectUsdEquivalent,
                        depositVaultState.accountPrecision
                    )
                }",
                modifier = Modifier.weight(1f)
            )
        }
        // Only non-flexible periods get this row, and it repeats the prospectDepositAmount already
        // shown in the right block.
        if (!depositVaultState.selectedPeriod.isFlexible) {
            EstimateProfitsRowWide(
                label = "Estimate profits",
                value = "${
                    AmountFormatter.formatCrypto(
                        depositVaultState.prospectDepositAmount,
                        depositVaultState.cryptoPrecision
                    )
                } ${depositVaultState.cryptoSymbol.uppercase()}"
            )
        }
        // The power increase is always formatted with 2 decimals, whatever cryptoPrecision is.
        if (depositVaultState.isOuix) {
            Spacer(modifier = Modifier.height(8.dp))
            EstimateProfitsRowWide(
                label = "Instant OUIX Power increase",
                value = "${
                    AmountFormatter.formatCrypto(depositVaultState.ouixInstantPowerIncrease, 2)
                } Power"
            )
            EstimateProfitsRowWide(
                label = "New level of benefits",
                value = "Level ${depositVaultState.ouixNewLevel}"
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Draws a fixed "Total amount" heading above two caller-formatted lines. The caller passes
 * weight(1f) through modifier, so this block and the right block share the row width equally.
 */
@Composable
private fun SummaryLeftBlock(
    topText: String,
    bottomText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Total amount",
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onBackground)
        )
        Text(
            text = topText,
            style = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.onBackground)
        )
        Text(
            text = bottomText,
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurfaceVariant)
        )
    }
}

/**
 * Draws a fixed "APY" heading above three right-aligned lines. The trailing 8dp spacer makes this
 * column taller than the left block, and the parent row aligns both to the top.
 */
@Composable
private fun SummaryRightBlock(
    topText: String,
    bottomText: String,
    smallWhiteText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End
    ) {
        Text(
            text = "APY",
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onBackground),
            textAlign = TextAlign.End
        )
        Text(
            text = topText,
            style = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.primary),
            textAlign = TextAlign.End
        )
        Text(
            text = bottomText,
            style = AppTheme.typography.bodyLarge.copy(color = AppTheme.colors.onBackground),
            textAlign = TextAlign.End
        )
        Text(
            text = smallWhiteText,
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurfaceVariant),
            textAlign = TextAlign.End
        )

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * SpaceBetween pushes the value to the right edge, whatever the label's length.
 */
@Composable
private fun EstimateProfitsRowWide(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurfaceVariant)
        )
        Text(
            text = value,
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurfaceVariant)
        )
    }
}

/**
 * Flexible periods always read "Flexible", whatever their code. Otherwise every "d" or "D" in
 * durationCode becomes "D", so "30d" gives "30D" and "7D" stays "7D".
 */
private fun periodLabel(period: PeriodConfig): String = if (period.isFlexible) "Flexible"
else period.durationCode.replace("d", "D", ignoreCase = true)

/**
 * The highlight follows state.selectedPeriod rather than any local state, so a tap shows only
 * after selectPeriod changes the state and recomposes this strip.
 */
@Composable
fun AvailablePeriodsSection(depositVaultState: DepositVaultState, viewModel: DepositVaultViewModel) {
    var localSearch by remember { mutableStateOf("") }

    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.cardContainer
        )
    ) {
        LazyRow(modifier = Modifier.fillMaxWidth()) {
            // filterIsInstance drops every element that is not a PeriodConfig, including nulls.
            // Selection is tested with ==, so a period matches when it equals selectedPeriod, even
            // if it is not the same instance.
            items(depositVaultState.availablePeriods.filterIsInstance<PeriodConfig>()) { period ->
                val isSelected = period == depositVaultState.selectedPeriod
                // clickable comes before clip, so the tap area is the full 100x24 rectangle, while
                // the background drawn after clip is a pill (50 percent corners).
                Box(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clickable { viewModel.selectPeriod(period) }
                        .clip(RoundedCornerShape(50))
                        .background(if (isSelected) AppTheme.colors.primary else Color.Transparent)
                        .width(100.dp)
                        .height(24.dp),
                    contentAlignment = Alignment.Center

                ) {
                    // The selected pill shows buttonContent text on primary; the others use
                    // surfaceVariant text on a transparent background.
                    Text(
                        text = periodLabel(period),
                        style = AppTheme.typography.labelLarge.copy(
                            color = if (isSelected) AppTheme.colors.buttonContent else AppTheme.colors.surfaceVariant
                        )
                    )
                }

            }
        }
    }
}
