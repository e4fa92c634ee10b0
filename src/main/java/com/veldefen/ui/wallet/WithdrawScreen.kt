/*
 * Builds the Compose withdraw screen. At the top is a crypto/fiat tab switch next to a search
 * field. Below it the screen shows either a KYC prompt or three things: recent chips, popular
 * chips and the filtered asset list. Every value shown comes from one state snapshot of
 * WithdrawViewModel, and every user action goes through a small private helper to either the view
 * model or the NavHostController. Picking an asset from any of the three sources calls
 * navigateToWithdrawInfo, which opens the "WithdrawInfo" route and then sets up the view model for
 * that symbol.
 */
package com.veldefen.ui.wallet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.veldefen.ouinex.model.service1.type.CurrencyType
import unnamed.AppShapes
import unnamed.AppTheme
import unnamed.Chip
import unnamed.QuoteNavigator
import unnamed.ScaffoldWithTopBarBack
import unnamed.Strings

@Composable
fun WithdrawScreen(viewModel: WithdrawViewModel, navController: NavHostController) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the screen. The locals below all read one snapshot, so a single
    // composition pass never mixes values from two states.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isKycEnabled = state.isKycEnabled
    val type = state.selectedTab
    val list = state.filteredItems
    val searchQuery = state.searchQuery
    val recentSearches = state.recentSearches
    val popularCryptos = state.popularCryptos

    ScaffoldWithTopBarBack(
        title = stringResource(Strings.withdrawTitle),
        content = {
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        modifier = Modifier.background(
                            color = AppTheme.colors.surface,
                            shape = RoundedCornerShape(24.dp)
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The tab order is fixed here, crypto first and fiat second. A tab counts
                        // as selected when it equals state.selectedTab, so a type outside this
                        // list would leave neither tab highlighted.
                        val tabs = listOf(CurrencyType.crypto, CurrencyType.fiat)
                        tabs.forEachIndexed { index, tab ->
                            val selected = type == tab
                            // The selected tab gets the app accent colour with black text.
                            // Unselected tabs use the surface colour of the enclosing pill, so
                            // they look like plain text inside it.
                            val bg = if (selected) Color(QuoteNavigator.appSettings.accentColor()) else AppTheme.colors.surface
                            val txt = if (selected) Color.Black else AppTheme.colors.textPrimary
                            // The label is the tab's toString with its first character
                            // upper-cased. For example, a toString of "crypto" is shown as
                            // "Crypto".
                            Text(
                                text = tab.toString().replaceFirstChar { it.uppercase() },
                                modifier = Modifier
                                    .background(color = bg, shape = RoundedCornerShape(24.dp))
                                    .clickable { selectCurrencyType(viewModel, tab) }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                color = txt,
                                style = AppTheme.typography.label
                            )
                            // The gap goes only between tabs, never after the last one. With two
                            // tabs this gives one 8dp spacer, after crypto.
                            if (index != tabs.lastIndex) {
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // The field shows state.searchQuery, so typed text appears only after the view
                    // model writes it back into state. Each keystroke goes to
                    // onSearchQueryChanged. The keyboard search action instead sends the query
                    // from the latest composition to updateSearchQuery, a different view model
                    // method.
                    TextField(
                        value = searchQuery,
                        onValueChange = { applySearchQuery(viewModel, it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        singleLine = true,
                        placeholder = { Text(text = stringResource(Strings.searchHint)) },
                        leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = AppTheme.colors.inputFocused,
                            unfocusedTextColor = AppTheme.colors.inputUnfocused,
                            focusedContainerColor = AppTheme.colors.surface,
                            unfocusedContainerColor = AppTheme.colors.surface,
                            cursorColor = AppTheme.colors.inputFocused,
                            focusedLeadingIconColor = AppTheme.colors.inputFocused,
                            unfocusedLeadingIconColor = AppTheme.colors.inputUnfocused
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { setSearchQuery(viewModel, searchQuery) }),
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                // When isKycEnabled is false, only the verification card is composed, and the
                // chips and asset list are not shown at all.
                if (!isKycEnabled) {
                    KycCard(model = viewModel)
                } else {
                    Text(
                        text = stringResource(Strings.recentTitle),
                        style = AppTheme.typography.subtitle.copy(color = AppTheme.colors.textPrimary)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each recent entry is drawn as a chip followed by an 8dp spacer, the last
                        // one included. Tapping a chip navigates exactly as tapping a list row
                        // does.
                        recentSearches.forEach { crypto ->
                            Chip(text = crypto, onClickListener = { onAddressClick(navController, viewModel, crypto) })
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // The heading follows the selected tab. The chips under it come from
                    // popularCryptos whatever the tab is.
                    Text(
                        text = if (type == CurrencyType.crypto) stringResource(Strings.cryptoTitle) else stringResource(Strings.fiatTitle),
                        style = AppTheme.typography.subtitle.copy(color = AppTheme.colors.textPrimary)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Popular chips use onRecentClick, and recent chips use onAddressClick.
                        // Both forward unchanged to navigateToWithdrawInfo, so every entry point
                        // behaves the same way.
                        popularCryptos.forEach { crypto ->
                            Chip(text = crypto, onClickListener = { onRecentClick(navController, viewModel, crypto) })
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    // Rows are composed lazily from filteredItems. Each row's click passes its
                    // item.symbol to the same navigation path as the chips.
                    LazyColumn {
                        items(list) { item ->
                            val onClick = { navigateToWithdrawInfo(navController, viewModel, item.symbol) }
                            WithdrawItemRow(item = item, onClick = onClick)
                        }
                    }
                }
            }
        },
        onBackPressed = {
            navigateBack(controller = navController)
        },
    )
}

/**
 * Replaces the whole lower part of the screen while KYC is not enabled. Its only action hands the
 * current Context to the view model to start verification.
 */
@Composable
private fun KycCard(model: WithdrawViewModel) {
    // The Context is read during composition because LocalContext cannot be read inside the
    // onClick lambda. It is captured here and passed on when the button is pressed.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(
                color = AppTheme.colors.cardBackground,
                shape = RoundedCornerShape(12.dp)
            )
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(Strings.kycTitle),
            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary, fontWeight = FontWeight.SemiBold),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(Strings.kycMessage),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the container, content and padding styling is customised here. The click always
        // goes to startKycVerification.
        Button(
            shape = AppShapes.defaultCornerShape,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.onPrimary,
                disabledContainerColor = AppTheme.colors.surface,
                disabledContentColor = AppTheme.colors.textDisabled
            ),
            contentPadding = PaddingValues(vertical = 12.dp),
            onClick = { startKycVerification(model, context) }
        ) {
            Text(text = stringResource(Strings.kycButton))
        }
    }
}

private fun onAddressClick(controller: NavHostController, model: WithdrawViewModel, symbol: String) = navigateToWithdrawInfo(controller, model, symbol)

private fun onRecentClick(controller: NavHostController, model: WithdrawViewModel, symbol: String) = navigateToWithdrawInfo(controller, model, symbol)

/**
 * Receives the tapped tab's CurrencyType. The new selection reaches the screen only through the
 * next state the view model emits.
 */
private fun selectCurrencyType(model: WithdrawViewModel, type: CurrencyType) = model.onTypeSelected(type)

/**
 * Called only from the keyboard search action. Per-keystroke changes go through applySearchQuery
 * instead.
 */
private fun setSearchQuery(model: WithdrawViewModel, s: String) = model.updateSearchQuery(s)

// Opens the withdraw details and remembers the chosen symbol as a recent one.
private fun navigateToWithdrawInfo(controller: NavHostController, model: WithdrawViewModel, symbol: String) {
    // Navigation happens first, and then the view model is updated within the same click handler.
    // resetForm runs before selectCurrency, so the chosen symbol is set after the reset rather
    // than before it. updateRecentCrypto receives the same symbol last.
    controller.navigate("WithdrawInfo")
    model.resetForm()
    model.selectCurrency(symbol)
    model.updateRecentCrypto(symbol)
}

/**
 * navigateUp moves one step up the back stack of this controller. It is the only exit the top
 * bar's back button triggers.
 */
private fun navigateBack(controller: NavHostController) = controller.navigateUp()

/**
 * Forwards every text change from the search field unchanged, including an empty string when the
 * field is cleared.
 */
private fun applySearchQuery(model: WithdrawViewModel, it: String) = model.onSearchQueryChanged(it)

/**
 * Forwards the Context captured in KycCard. What verification screen or flow opens depends
 * entirely on openVerification.
 */
private fun startKycVerification(model: WithdrawViewModel, context: Context) = model.openVerification(context)
