/*
 * Builds the deposit screen. It shows a crypto/fiat toggle and a search field. If KYC is not
 * approved, it shows a verification card; otherwise it shows recent and suggested symbol chips
 * above a lazy list of deposit items. All displayed data comes from the view model's StateFlows,
 * collected as Compose state, so any new emission recomposes the parts that read it. User actions
 * go back to the view model through setters. Tapping a chip or list card routes through
 * openDepositInfo, which navigates to the "DepositInfo" destination and then updates the selection
 * and recent list in a fixed order.
 */
package com.veldefen.ui.wallet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import androidx.navigation.NavHostController
import com.veldefen.ouinex.model.service1.type.CurrencyType
import unnamed.AppTheme
import unnamed.Chip
import unnamed.ComposableContent
import unnamed.DepositScreenComposables
import unnamed.OuinexItemCard
import unnamed.QuoteNavigator
import unnamed.ScaffoldWithTopBarBack
import unnamed.StringRes
import unnamed.AppShapes
import java.util.Locale

/**
 * Reads only view-model state and sends every change back through view-model calls. Back
 * navigation pops the nav stack with navigateUp.
 */
@Composable
fun DepositScreen(viewModel: DepositViewModel, navController: NavHostController) {

    // Each collectAsState subscribes to a StateFlow for as long as this composable is in
    // composition. Reading `.value` further down ties that spot to recomposition when the flow
    // emits.
    val items = viewModel.filteredItems.collectAsState()
    val query = viewModel.query.collectAsState()
    val currencyType = viewModel.currencyType.collectAsState()
    val kycApproved = viewModel.kycApproved.collectAsState()

    val recentCryptos = viewModel.recentCryptos.collectAsState()
    val suggestedCryptos = viewModel.suggestedCryptos.collectAsState()

    ScaffoldWithTopBarBack(
        title = stringResource(StringRes.depositTitle),
        onBackPressed = { navController.navigateUp() },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(
                        modifier = Modifier.background(
                            color = AppTheme.colors.surfaceVariant,
                            shape = RoundedCornerShape(24.dp)
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The order of this list fixes the order of the pills on screen: crypto
                        // first, then fiat.
                        val currencyTypes = listOf(CurrencyType.crypto, CurrencyType.fiat)
                        currencyTypes.forEachIndexed { i, it ->
                            val selected = currencyType.value == it
                            // Only the pill equal to the current currencyType gets the accent
                            // background and black text. The other pill blends into the
                            // container's surfaceVariant colour.
                            val bg =
                                if (selected) Color(QuoteNavigator.appSettings.accentColor()) else AppTheme.colors.surfaceVariant

                            // The label is the enum's toString with its first character uppercased
                            // in Locale.ROOT, so the result does not depend on the device locale.
                            // For example, a toString of "fiat" is shown as "Fiat".
                            Text(
                                text = it.toString().replaceFirstChar { it.uppercase(Locale.ROOT) },
                                modifier = Modifier
                                    .background(bg, RoundedCornerShape(24.dp))
                                    .clickable {
                                        // The clickable lambda takes no parameter, so `it` here is
                                        // the pill's CurrencyType from forEachIndexed. The `it`
                                        // inside replaceFirstChar above is a separate Char that is
                                        // scoped to that lambda only.
                                        viewModel.setCurrencyType(type = it)
                                    }
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                color = if (selected) Color.Black else AppTheme.colors.onSurface,
                                style = AppTheme.typography.bodySmall
                            )

                            // The spacer goes only between pills. With two types, index 0 gets an
                            // 8dp gap after it and index 1 (lastIndex) gets none.
                            if (i != currencyTypes.lastIndex) {
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                        }
                    }

                    // Spacer between the two groups
                    Spacer(modifier = Modifier.width(8.dp))

                    // Every keystroke goes to submitSearchQuery, and the field shows whatever the
                    // query flow holds. Text appears only after the view model pushes it back into
                    // `query`. Pressing the IME Search key calls a separate method,
                    // setSearchQuery, with the current query value.
                    TextField(
                        value = query.value,
                        onValueChange = { viewModel.submitSearchQuery(it)},
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        placeholder = { ComposableContent(DepositScreenComposables.depositLabel) },
                        leadingIcon = { ComposableContent(DepositScreenComposables.searchIcon) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(
                            onSearch = {
                                viewModel.setSearchQuery(query.value)
                            }
                        ),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = AppTheme.colors.inputText,
                            unfocusedTextColor = AppTheme.colors.placeholder,
                            focusedContainerColor = AppTheme.colors.surfaceVariant,
                            unfocusedContainerColor = AppTheme.colors.surfaceVariant,
                            cursorColor = AppTheme.colors.inputText,
                            focusedLeadingIconColor = AppTheme.colors.inputText,
                            unfocusedLeadingIconColor = AppTheme.colors.placeholder,
                        )
                    )

                }


                Spacer(modifier = Modifier.height(16.dp))

                // KYC status gates the whole lower area. While it is false, only the verification
                // card appears, and the chips and item list are not composed at all.
                if (!kycApproved.value) {
                    // Show verification box
                    KycCard(viewModel)
                } else {
                    // ✅ KYC approved: show deposit options
                    Text(
                        text = stringResource(StringRes.recentLabel),
                        style = AppTheme.typography.labelLarge.copy(color = AppTheme.colors.onSurface)
                    )


                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each recent entry becomes a chip that opens deposit info for that
                        // string. The spacer follows every chip, including the last, so the row
                        // ends with an 8dp gap.
                        recentCryptos.value.forEach {
                            Chip(
                                text = it,
                                onClickListener = { openDepositInfo(navController, viewModel, it) }
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // The heading switches between crypto and fiat wording with the selected type.
                    // The chips below always come from suggestedCryptos, whichever type is
                    // selected.
                    Text(
                        text = stringResource(
                            if (currencyType.value == CurrencyType.crypto) StringRes.suggestedCryptoLabel else StringRes.suggestedFiatLabel
                        ),
                        style = AppTheme.typography.labelLarge.copy(color = AppTheme.colors.onSurface)
                    )


                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Works the same way as the recent row: one chip plus a trailing 8dp
                        // spacer per suggested entry, and each tap goes through openDepositInfo.
                        suggestedCryptos.value.forEach {
                            Chip(
                                text = it,
                                onClickListener = { openDepositInfo(navController, viewModel, it) }
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // ✅ Deposit item list
                    LazyColumn {
                        // Only visible items are composed. A tapped card passes its own symbol to
                        // openDepositInfo, so the list and the chips share one navigation path.
                        items(items.value) { item ->
                            OuinexItemCard(item = item, onClick = { openDepositInfo(navController, viewModel, item.symbol) })
                        }
                    }
                }
            }
        }
    )
}

/**
 * Shown instead of the deposit content while KYC is not approved. Its only action is the button
 * that starts verification.
 */
@Composable
private fun KycCard(model: DepositViewModel) {

    // The context is captured during composition because LocalContext cannot be read inside the
    // non-composable onClick lambda.
    val ctx = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(StringRes.kycTitle),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleMedium.copy(
                color = AppTheme.colors.onSurface,
                fontWeight = FontWeight.SemiBold
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(StringRes.kycDescription),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium.copy(color = AppTheme.colors.onSurfaceVariant)
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The button's label is drawn by ComposableContent, which receives the RowScope (`this`)
        // so the content can use row layout inside the button.
        Button(
            onClick = { model.openVerification(ctx) },
            modifier = Modifier.fillMaxWidth(),
            shape = AppShapes.defaultCornerShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.onPrimary,
                disabledContainerColor = AppTheme.colors.surfaceVariant,
                disabledContentColor = AppTheme.colors.outline,
            ),
            contentPadding = PaddingValues(vertical = 12.dp),
            content = { ComposableContent(DepositScreenComposables.buttonText, this) }
        )
    }
}

/**
 * Shared tap handler for recent chips, suggested chips and list cards, so all three update the
 * view model the same way.
 */
private fun openDepositInfo(navController: NavHostController, model: DepositViewModel, symbol: String) {
    // The navigation call is issued before the view-model updates. The destination is the fixed
    // route string "DepositInfo", with no arguments, so the symbol reaches it only through the
    // view model.
    navController.navigate("DepositInfo")
    // clearSelection runs before selectSymbol, so the clearing step cannot wipe the symbol chosen
    // in the next call.
    model.clearSelection()
    model.selectSymbol(symbol)
    // The same symbol is recorded as recent, which can change the recentCryptos flow that the chip
    // row above renders.
    model.addRecentCrypto(symbol)
}
