/*
 * Builds the Compose screen that lists wallet transactions and lets the user narrow them by date,
 * asset and type. HistoryScreen gets a HistoryScreenViewModel built from the wallet repository,
 * collects its uiState, and renders everything from that one state object. Each filter button only
 * calls a view-model method, and a dialog appears while its show flag is true. Choices made in a
 * dialog go back to the view model through callbacks, and the updated state recomposes the
 * summaries and the list. The dialogs share one card wrapper: date and type use the generic radio
 * list, and asset uses the checkbox list.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.veldefen.ui.wallet.DepositViewModel
import com.veldefen.ui.wallet.WithdrawViewModel
import com.veldefen.ui.wallet.history.DateFilterOption
import com.veldefen.ui.wallet.history.HistoryScreenViewModel
import com.veldefen.ui.wallet.history.TypeFilterOption

/**
 * Shared frame for every filter dialog: a fixed 324dp card on the theme surface inside a platform
 * Dialog, with onDismiss called on a back press or an outside tap.
 */
@Composable
fun CustomFilterDialog(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        // The border and the card use the same 16dp rounded shape, so the outline follows the
        // card's rounded corners instead of drawing square ones.
        Card(
            modifier = Modifier
                .width(324.dp)
                .border(
                    width = 1.dp,
                    color = AppTheme.colors.border,
                    shape = RoundedCornerShape(16.dp)
                ),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(
                containerColor = AppTheme.colors.surface
            ),
            content = { content() }
        )
    }
}

/**
 * Single-choice date picker. A tap on an option is only passed to onOptionSelected, and nothing
 * here closes the dialog, so it stays on screen until the caller's state stops showing it.
 */
@Composable
fun DateDialog(
    onDismiss: () -> Unit,
    options: List<DateFilterOption>,
    selectedOption: DateFilterOption,
    onOptionSelected: (DateFilterOption) -> Unit
) {
    CustomFilterDialog(
        onDismiss = onDismiss,
        content = {
            RadioButtonList(
                options = options,
                selectedOption = selectedOption,
                onOptionSelected = onOptionSelected
            )
        }
    )
}

/**
 * Primary-colored pill button used for the three filter triggers; it holds no state and only
 * forwards the click.
 */
@Composable
fun FilterButton(
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        shape = AppShapes.defaultCornerShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.primary
        ),
        content = {
            Text(
                text = text,
                style = AppTheme.typography.label.copy(
                    color = AppTheme.colors.onPrimary
                )
            )
        }
    )
}

/**
 * Entry composable for the history screen, wiring view-model state to three optional dialogs, a
 * filter row, filter summaries and the transaction list, with back navigation popping the nav
 * stack.
 */
@Composable
fun HistoryScreen(
    walletRepository: WalletRepository,
    depositViewModel: DepositViewModel,
    withdrawViewModel: WithdrawViewModel,
    navController: NavHostController
) {

    // Fails fast with an IllegalStateException carrying this message when composed with no
    // ViewModelStoreOwner in scope, rather than failing later inside viewModel().
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Uses the owner's default creation extras when it offers them (activities and nav back-stack
    // entries do), otherwise CreationExtras.Empty, so the custom factory still gets any
    // saved-state extras the owner provides.
    val defaultExtras = (viewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    // The view model is scoped to this owner, so recompositions return the same instance, and the
    // factory runs only the first time one is created for that owner.
    val historyViewModel: HistoryScreenViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = HistoryScreenViewModelFactory(
            walletRepository,
        ),
        extras = defaultExtras
    )

    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background appear once the screen is visible again.
    val uiState by historyViewModel.uiState.collectAsStateWithLifecycle()

    // The three dialog checks are independent, and if more than one show flag were true at once,
    // each of those dialogs would be composed.
    if (uiState.showDateDialog) {
        DateDialog(
            onDismiss = historyViewModel::hideDateSheet,
            options = uiState.dateFilterOptions,
            selectedOption = uiState.selectedDateFilterOption,
            onOptionSelected = historyViewModel::selectDateFilter
        )
    }

    // The asset list converts the selected options to a Set for membership checks in the
    // checkboxes; duplicate entries collapse to one.
    if (uiState.showAssetDialog) {
        AssetDialog(
            onDismiss = historyViewModel::hideAssetSheet,
            options = uiState.assetFilterOptions,
            selectedOptions = uiState.selectedAssetFilterOptions.toSet(),
            onCheck = historyViewModel::selectAsset,
            onUncheck = historyViewModel::deselectAsset
        )
    }

    if (uiState.showTypeDialog) {
        TypeDialog(
            onDismiss = historyViewModel::hideTypeSheet,
            options = uiState.typeFilterOptions,
            selectedOption = uiState.selectedTypeFilterOption,
            onOptionSelected = historyViewModel::selectTypeFilter
        )
    }

    // Positional arguments are the title, the body content and the back action, which pops the
    // current destination off the nav stack.
    ScaffoldWithTopBarBack(
        "History",
        {
            Column(modifier = Modifier.padding(8.dp, 12.dp)) {
                // Buttons Row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The buttons only flip view-model flags, and the dialogs themselves are drawn
                    // by the uiState checks above.
                    FilterButton(text = "Date", onClick = historyViewModel::showDateSheet)
                    Spacer(modifier = Modifier.width(8.dp))
                    FilterButton(text = "Asset", onClick = historyViewModel::showAssetSheet)
                    Spacer(modifier = Modifier.width(8.dp))
                    FilterButton(text = "Type", onClick = historyViewModel::showTypeSheet)
                }

                // Filter Summary
                if (uiState.hasDateFilter()) {
                    // The label relies on the option's toString, so its text depends on how
                    // DateFilterOption renders itself.
                    Text(
                        text = "Date Filter: ${uiState.selectedDateFilterOption}",
                        modifier = Modifier.padding(4.dp)
                    )
                }

                if (uiState.hasAssetFilter()) {
                    // Prints the collection's default toString, so two selected assets show as
                    // something like "Asset Filter: [A, B]".
                    Text(
                        text = "Asset Filter: ${uiState.selectedAssetFilterOptions}",
                        modifier = Modifier.padding(4.dp)
                    )
                }

                if (uiState.hasTypeFilter()) {
                    Text(
                        text = "Type Filter ${uiState.selectedTypeFilterOption}",
                        modifier = Modifier.padding(4.dp)
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Transaction List or Empty State
                if (uiState.transactions.isEmpty()) {
                    // Shown whenever the current, already filtered transaction list is empty, so a
                    // filter that matches nothing also lands here.
                    Text(
                        text = stringResource(R.string.no_transactions),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 8.dp),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body.copy(
                            color = AppTheme.colors.onSurface
                        )
                    )
                } else {
                    // The lazy list sits after the fixed rows inside a plain Column, and only the
                    // list scrolls while the buttons and summaries stay put.
                    LazyColumn {
                        // Items have no explicit key, so they are tracked by position. Each row
                        // click builds a HistoryInfoNavigator for that transaction and opens its
                        // detail view through the nav controller.
                        items(uiState.transactions) { transaction ->
                            TransactionItem(
                                title = transaction.title,
                                date = transaction.dateTime,
                                fromToPrefix = transaction.fromToPrefix,
                                fromTo = transaction.fromTo,
                                amount = transaction.amount,
                                balance = transaction.balance,
                                color = Color(transaction.amountColor.toULong()),
                                onClick = {
                                    HistoryInfoNavigator(navController, transaction).openHistoryInfo()
                                }
                            )
                        }
                    }
                }
            }
        },
        { navController.popBackStack() }
    )
}

/**
 * Stateless checkbox list. A box shows as checked only when selectedOptions contains its exact
 * string, so a toggle shows up on screen only after the caller updates that set.
 */
@Composable
fun MultiSelectList(
    options: List<String>,
    selectedOptions: Set<String>,
    onCheck: (String) -> Unit,
    onUncheck: (String) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        // Rows follow the order of options, and a repeated string gives repeated rows that all
        // share one checked state.
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Checking a box calls onCheck and unchecking calls onUncheck, so the caller adds
                // to or removes from the selection and never gets the whole set back.
                Checkbox(
                    checked = selectedOptions.contains(option),
                    onCheckedChange = { isChecked ->
                        if (isChecked) {
                            onCheck(option)
                        } else {
                            onUncheck(option)
                        }
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.colors.accent,
                        uncheckedColor = AppTheme.colors.inactive,
                        checkmarkColor = AppTheme.colors.checkmark
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = option,
                    style = AppTheme.typography.body.copy(
                        color = AppTheme.colors.text
                    )
                )
            }
        }
    }
}

/**
 * Generic single-choice list that works with any option type. Selection is decided by == against
 * selectedOption and labels come from toString, so if selectedOption is not among options, no
 * button appears selected.
 */
@Composable
fun <T> RadioButtonList(
    options: List<T>,
    selectedOption: T,
    onOptionSelected: (T) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp)) {
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = option == selectedOption,
                    onClick = { onOptionSelected(option) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppTheme.colors.accent,
                        unselectedColor = AppTheme.colors.inactive
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = option.toString(),
                    style = AppTheme.typography.body.copy(
                        color = AppTheme.colors.text
                    )
                )
            }
        }
    }
}

/**
 * Stateless row for one transaction: title, date and an optional from/to chip on the left, and the
 * colored amount above the balance on the right, with the whole row clickable.
 */
@Composable
fun TransactionItem(
    title: String,
    date: String,
    fromToPrefix: String,
    fromTo: String,
    amount: String,
    balance: String,
    color: Color,
    onClick: () -> Unit
) {
    Column {
        // IntrinsicSize.Max makes the row as tall as its taller column, which gives both
        // fillMaxHeight columns a definite height. SpaceEvenly on the right then spreads the
        // amount and balance over the height of the left column.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .clickable(onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(modifier = Modifier.fillMaxHeight()) {
                Text(
                    text = title,
                    style = AppTheme.typography.title.copy(
                        color = AppTheme.colors.text
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = date,
                    style = AppTheme.typography.caption.copy(
                        color = AppTheme.colors.onSurface
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // When fromTo is empty, both the prefix and the chip are left out, so the row
                // shows no dangling label.
                if (fromTo.isNotEmpty()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = fromToPrefix,
                            style = AppTheme.typography.body.copy(
                                color = AppTheme.colors.onSurface
                            )
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // The chip draws its rounded background before the padding, so the colored
                        // pill takes in the 8dp/4dp inset around the text.
                        Box(
                            modifier = Modifier
                                .background(
                                    color = AppTheme.colors.chip,
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = fromTo,
                                style = AppTheme.typography.caption.copy(
                                    color = AppTheme.colors.chipText
                                )
                            )
                        }
                    }
                }
            }
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = amount,
                    style = AppTheme.typography.body.copy(
                        color = color
                    )
                )
                Text(
                    text = balance,
                    style = AppTheme.typography.caption.copy(
                        color = AppTheme.colors.onSurface
                    )
                )
            }
        }
        // The gap sits outside the clickable Row, so taps in the space between transactions do
        // nothing.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Single-choice type picker built the same way as the date dialog. It does not close itself after
 * a selection; dismissal depends on the caller's show flag.
 */
@Composable
fun TypeDialog(
    onDismiss: () -> Unit,
    options: List<TypeFilterOption>,
    selectedOption: TypeFilterOption,
    onOptionSelected: (TypeFilterOption) -> Unit
) {
    CustomFilterDialog(
        onDismiss = onDismiss,
        content = {
            RadioButtonList(
                options = options,
                selectedOption = selectedOption,
                onOptionSelected = onOptionSelected
            )
        }
    )
}

/**
 * Multi-choice asset picker. Each check or uncheck goes straight to the callbacks while the dialog
 * stays open, so several assets can be toggled before it is dismissed.
 */
@Composable
fun AssetDialog(
    onDismiss: () -> Unit,
    options: List<String>,
    selectedOptions: Set<String>,
    onCheck: (String) -> Unit,
    onUncheck: (String) -> Unit
) {
    CustomFilterDialog(
        onDismiss = onDismiss,
        content = {
            MultiSelectList(
                options = options,
                selectedOptions = selectedOptions,
                onCheck = onCheck,
                onUncheck = onUncheck
            )
        })
}
