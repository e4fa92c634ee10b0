/*
 * Renders a Compose screen for withdrawing an asset from a vault, driven by the state flow of
 * WithdrawVaultViewModel. The user sets an amount in one of three ways: typing it, tapping Max, or
 * dragging the slider. Each path updates the local text field and also informs the view model,
 * which supplies the "You will receive" amount and the enabled state of the Withdraw button.
 * Failure events arrive on a separate results flow and are shown as a toast. CryptoIcon resolves
 * the asset's drawable by name at runtime. TermsAndPolicies tags each policy phrase so that
 * handleTermsLinkClick can map a tapped character offset back to one of the three policy URLs.
 */
package com.veldefen.ui.ouinexvault.withdraw.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.ouinexvault.withdraw.WithdrawResult
import com.veldefen.ui.ouinexvault.withdraw.WithdrawVaultViewModel
import unnamed.AmountFormatter
import unnamed.AmountSlider
import unnamed.AppTheme
import unnamed.AppShapes
import unnamed.WithdrawSingletons
import unnamed.TradeUtils

/**
 * These URLs reach handleTermsLinkClick as parameters, and one of them is opened for whichever tag
 * sits under the tap, so editing one constant changes only its own link.
 */
private const val TERMS_URL = "https://portal.example/terms"
private const val PRIVACY_POLICY_URL = "https://portal.example/privacy-policy"
private const val RISK_POLICY_URL = "https://portal.example/risk-policy"

/**
 * Draws a 40 dp asset icon chosen by resource name. The screen passes the symbol lowercased,
 * because Android drawable resource names are lowercase.
 */
@Composable
fun CryptoIcon(assetName: String) {
    Box(contentAlignment = Alignment.TopStart) {
        // getIdentifier searches the app package at runtime and returns 0 when no drawable has
        // this name; the zero check below relies on that.
        val iconId = AbstractBaseApplication.appResources
            .getIdentifier(
                assetName, "drawable",
                AbstractBaseApplication.appContext.packageName
            )
        // Color.Unspecified turns off tinting, so a multicolour asset logo keeps its own colours
        // instead of the content colour.
        Icon(
            // Falls back to a generic icon when no drawable matches the asset name
            painter = painterResource(
                id = if (iconId == 0) AbstractBaseApplication.appResources.getIdentifier(
                    "atom",
                    "drawable",
                    AbstractBaseApplication.appContext.packageName
                ) else iconId
            ),
            contentDescription = "Crypto",
            modifier = Modifier.size(40.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * Builds one paragraph in which each link phrase lies between pushStringAnnotation and pop, so its
 * tag covers exactly that phrase's characters. The plain connecting text has no annotation, and
 * tapping it does nothing.
 */
@Composable
fun TermsAndPolicies() {
    val uriHandler = LocalUriHandler.current
    val fullText = buildAnnotatedString {
        append("By clicking the \"Withdraw\" button, you agree to our ")
        // The tag must equal a branch in handleTermsLinkClick. The URL stored here as the
        // annotation item is not read back; the click handler opens the URL it receives as a
        // parameter.
        pushStringAnnotation("TOS", TERMS_URL)
        withStyle(
            style = AppTheme.typography.bodyMedium.copy(
                color = AppTheme.colors.textSecondary,
                textDecoration = TextDecoration.Underline
            ).toSpanStyle()
        ) {
            append("Terms of Service & Trading Guidelines")
        }
        // This pop closes the string annotation, while withStyle closes its own style. Without it,
        // the following " & " and later phrases would also carry the TOS range, and a tap on them
        // could resolve to the wrong tag.
        pop()
        append(" & ")
        pushStringAnnotation("PP", PRIVACY_POLICY_URL)
        withStyle(
            style = AppTheme.typography.bodyMedium.copy(
                color = AppTheme.colors.textSecondary,
                textDecoration = TextDecoration.Underline
            ).toSpanStyle()
        ) {
            append("Privacy Policy")
        }
        pop()
        append(" & ")
        pushStringAnnotation("RP", RISK_POLICY_URL)
        withStyle(
            style = AppTheme.typography.bodyMedium.copy(
                color = AppTheme.colors.textSecondary,
                textDecoration = TextDecoration.Underline
            ).toSpanStyle()
        ) {
            append("Risk Policy")
        }
        pop()
    }
    // ClickableText reports the character offset of the tap, not a position, so resolving the link
    // depends entirely on the annotation ranges built above.
    ClickableText(
        text = fullText,
        modifier = Modifier.padding(top = 8.dp),
        style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.textSecondary),
        onClick = { offset ->
            handleTermsLinkClick(fullText, uriHandler, TERMS_URL, PRIVACY_POLICY_URL, RISK_POLICY_URL, offset)
        }
    )
}

/**
 * Queries annotations over a zero-width range at the tapped offset, which returns those whose
 * range contains that character, and acts on the first one. For example, a tap on the "P" of
 * "Privacy Policy" finds tag "PP" and opens privacyUrl. A tap on " & " finds no annotation, and an
 * unmatched tag falls through the when, so neither opens anything.
 */
private fun handleTermsLinkClick(
    fullText: AnnotatedString,
    uriHandler: androidx.compose.ui.platform.UriHandler,
    termsUrl: String,
    privacyUrl: String,
    riskUrl: String,
    offset: Int
) {
    fullText.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let {
        when (it.tag) {
            "TOS" -> uriHandler.openUri(termsUrl)
            "PP" -> uriHandler.openUri(privacyUrl)
            "RP" -> uriHandler.openUri(riskUrl)
        }
    }
}

/**
 * Top-level withdraw screen. All numbers come from uiState, and the view model receives every
 * amount change as the user makes it.
 */
@Composable
fun WithdrawVaultScreen(viewModel: WithdrawVaultViewModel, navController: NavHostController) {
    // collectAsState recomposes the screen on each emission, so every read of uiState below
    // reflects the latest balance, amount and fee.
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, this collection starts once when the screen enters composition, survives
    // recompositions and is cancelled when the screen leaves. It reacts only to WithdrawFailed.
    LaunchedEffect(Unit) {
        viewModel.results.collect { event ->
            when (event) {
                is WithdrawResult.WithdrawFailed -> Toast.makeText(context, "Withdrawal could not be placed", Toast.LENGTH_SHORT).show()
            }
        }
    }
    // Holds exactly what the user sees in the field, which can differ from the parsed and capped
    // value sent to the view model. remember keeps it across recompositions but not across
    // configuration changes.
    var amountText by remember { mutableStateOf("") }
    // The outer column scrolls so the card, including the button and terms at its end, stays
    // reachable on short screens.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(horizontal = 8.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, AppTheme.colors.border, RoundedCornerShape(4.dp))
                .background(AppTheme.colors.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Lowercased to match a drawable resource name; the visible label below keeps
                    // the original symbol.
                    CryptoIcon(uiState.cryptoSymbol.lowercase())
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = uiState.cryptoSymbol,
                            style = AppTheme.typography.titleLarge.copy(color = AppTheme.colors.onSurface),
                            overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                            text = uiState.cryptoName,
                            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.textSecondary),
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
                // Setting minimumFractionDigits to 2 pads short values, so a yield of 5.5 prints
                // as "5.50%" rather than "5.5%".
                val percentFormatter = TradeUtils.createDecimalFormat(2).apply {
                    minimumFractionDigits = 2
                }
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            style = AppTheme.typography.titleMedium.copy(color = AppTheme.colors.accent).toSpanStyle()
                        ) {
                            // Only the percentage takes the accent style; the period text after it
                            // uses the Text's plain style.
                            append("${percentFormatter.format(uiState.annualPercentageYield)}%")
                        }
                        append(" ${uiState.yieldPeriod}")
                    },
                    style = AppTheme.typography.titleMedium.copy(color = AppTheme.colors.onSurface),
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Amount",
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = AppTheme.typography.label.copy(color = AppTheme.colors.onSurface)
                )
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                    TextField(
                        value = amountText,
                        onValueChange = { text ->
                            if (amountText != text) {
                                amountText = text
                                // Unparsable input counts as zero; larger amounts are capped at the available balance
                                val parsedAmount = text.toDoubleOrNull()
                                // Text that does not parse, such as "" or "abc", becomes 0.0. With
                                // a balance of 2.0, typing "3" sends 2.0 while the field still
                                // shows "3". A negative entry such as "-1" passes through as -1.0
                                // and leaves the button disabled.
                                val amount = parsedAmount?.coerceAtMost(uiState.balance) ?: 0.0
                                viewModel.updateWithdrawAmount(amount)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp),
                        placeholder = WithdrawSingletons.amountPlaceholder,
                        trailingIcon = {
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    uiState.cryptoSymbol.uppercase(),
                                    style = AppTheme.typography.bodySmall.copy(color = AppTheme.colors.primary)
                                )
                                // Max writes the balance into both places at once: the formatted
                                // text for the field and the raw number for the view model. This
                                // keeps the two in step without parsing.
                                TextButton(
                                    onClick = {
                                        amountText = AmountFormatter.format(uiState.balance, uiState.precision)
                                        viewModel.updateWithdrawAmount(uiState.balance)
                                    },
                                    modifier = Modifier.padding(horizontal = 4.dp),
                                    colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.accent),
                                    content = WithdrawSingletons.maxButtonContent
                                )
                            }
                        },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = AppTheme.colors.textPrimary,
                            unfocusedTextColor = AppTheme.colors.primary,
                            focusedContainerColor = AppTheme.colors.inputBackground,
                            unfocusedContainerColor = AppTheme.colors.inputBackground,
                            cursorColor = AppTheme.colors.textPrimary,
                            unfocusedIndicatorColor = Color.Transparent,
                            focusedLeadingIconColor = AppTheme.colors.textPrimary,
                            unfocusedLeadingIconColor = AppTheme.colors.primary,
                        )
                    )
                }
                // Uses the same formatter and precision as the Max button, so the figure shown
                // here matches what Max writes into the field.
                Text(
                    text = "Available: ${AmountFormatter.format(uiState.balance, uiState.precision)} ${uiState.cryptoName}",
                    modifier = Modifier.padding(top = 8.dp),
                    style = AppTheme.typography.label.copy(color = AppTheme.colors.textSecondary)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The slider works with a fraction of the balance. Its callback sends that fraction to
            // the view model and rewrites the field itself, so with a balance of 4.0 and a
            // fraction of 0.25 the field receives 1.0 formatted at the asset's precision.
            AmountSlider(
                value = uiState.balance,
                fraction = uiState.withdrawPercent,
                onValueChange = { slider ->
                    viewModel.updateWithdrawPercent(slider)
                    amountText = AmountFormatter.format(uiState.balance * slider, uiState.precision)
                }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "You will receive:",
                style = AppTheme.typography.label.copy(color = AppTheme.colors.textSecondary)
            )
            // Shows uiState.withdrawAmount as held by the view model, not the typed text, so a
            // capped or unparsable entry appears here as its capped or zero value.
            Text(
                text = "${AmountFormatter.format(uiState.withdrawAmount, uiState.precision)} ${uiState.cryptoSymbol}",
                modifier = Modifier.padding(bottom = 8.dp),
                style = AppTheme.typography.titleLarge.copy(color = AppTheme.colors.onSurface)
            )
            // A null fee means no estimate is available yet, so a progress bar fills its place
            // until the state carries a value.
            if (uiState.estimatedFee == null) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                )
            } else {
                // This branch runs only when the fee was non-null at the check above, which the
                // non-null assertion relies on.
                Text(
                    text = "${AmountFormatter.format(uiState.estimatedFee!!, uiState.precision)} USD",
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = AppTheme.typography.titleMedium.copy(color = AppTheme.colors.textSecondary)
                )
            }
            // With a balance of 2.0, an amount of 0 or -1 disables the button and 1.5 enables it.
            // Amounts typed into the field are already capped, so the upper bound mainly guards
            // values that arrive from the view model.
            val isEnabled = uiState.withdrawAmount > 0 && uiState.withdrawAmount <= uiState.balance
            // withdrawFromVault takes no arguments and works from the view model's own state. A
            // failure comes back through the results flow collected above and appears as a toast.
            Button(
                onClick = { viewModel.withdrawFromVault() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = isEnabled,
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.buttonContainer,
                    contentColor = AppTheme.colors.buttonContent
                ),
                content = WithdrawSingletons.withdrawButtonContent
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The legal text sits directly under the button, because its opening sentence refers
            // to pressing "Withdraw".
            TermsAndPolicies()
        }
    }
}
