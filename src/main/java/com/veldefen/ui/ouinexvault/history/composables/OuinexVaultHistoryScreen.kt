/*
 * Renders the vault transaction history screen: a row of three filter buttons, a summary line for
 * each active filter, and the filtered transaction list or an empty-state message.
 * OuinexVaultHistoryScreen gets its ViewModel through a factory built from the repository,
 * collects the ViewModel's HistoryScreenState, and reads every dialog flag, filter option and
 * transaction from that one snapshot. User actions go back only as calls to ViewModel methods
 * passed in as callbacks, so the screen keeps no state of its own and changes show up only after a
 * new state emission recomposes it. The three filter dialogs share CustomFilterDialog as their
 * frame: date and type use single-choice lists and vaults use a multi-select list.
 */
package com.veldefen.ui.ouinexvault.history.composables

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.veldefen.ui.ouinexvault.history.OuinexVaultHistoryViewModel
import com.veldefen.ui.wallet.history.DateFilterOption
import com.veldefen.ui.wallet.history.VaultTypeFilterOption
import unnamed.AppTheme
import unnamed.AppShapes
import unnamed.HistoryScreenState
import unnamed.OuinexVaultHistoryViewModelFactory
import unnamed.OuinexVaultRepository
import unnamed.QuoteNavigator
import unnamed.Strings
import unnamed.VaultTransactionItem
import unnamed.MultiSelectList
import unnamed.RadioButtonList

/**
 * Draws one history row with title and date on the left and amount and type on the right, followed
 * by a 16dp gap that separates it from the next row in the list.
 */
@Composable
fun TransactionItem(title: String, date : String, amount : String,type : String) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the two inner columns to opposite edges, so long titles and amounts
        // meet in the middle instead of overlapping at a fixed offset.
        Row(
            modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = AppTheme.typography.titleMedium.copy(
                        color = AppTheme.colors.onSurface
                    )
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = date,
                    style = AppTheme.typography.bodySmall.copy(
                        color = AppTheme.colors.onSurfaceVariant
                    )
                )
                Spacer(Modifier.height(4.dp))
            }
            // End alignment keeps amount and type flush right even when the two strings differ in
            // length.
            Column(
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = amount,
                    style = AppTheme.typography.bodyMedium.copy(
                        color = AppTheme.colors.onSurface
                    )
                )
                Text(
                    text = type,
                    style = AppTheme.typography.bodySmall.copy(
                        color = AppTheme.colors.onSurfaceVariant
                    )
                )
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Single-choice dialog for the transaction type filter; selecting an option only reports it
 * through onOptionSelected and does not close the dialog itself.
 */
@Composable
fun TypeDialog(
    onDismiss: () -> Unit,
    options: List<VaultTypeFilterOption>,
    selectedOption: VaultTypeFilterOption,
    onOptionSelected: (VaultTypeFilterOption) -> Unit
) {
    CustomFilterDialog(onDismiss = onDismiss) {
        RadioButtonList(options, selectedOption, onOptionSelected)
    }
}

/**
 * Multi-select dialog for vaults; checking and unchecking are reported separately, so the caller
 * owns the selected set and passes it back as selectedOptions.
 */
@Composable
fun VaultDialog(
    onDismiss: () -> Unit,
    options: List<String>,
    selectedOptions: Set<String>,
    onCheck: (String) -> Unit,
    onUncheck: (String) -> Unit
) {
    // Runs on every composition of the dialog, so it logs the selection each time the state
    // changes while the dialog is open.
    Log.d("VaultHistoryScreen", "VaultDialog: $selectedOptions")
    CustomFilterDialog(onDismiss = onDismiss) {
        MultiSelectList(options, selectedOptions, onCheck, onUncheck)
    }
}

/**
 * Shared frame for the filter dialogs: a fixed 324dp wide card with 16dp corners inside a Dialog,
 * with the caller's list as its content.
 */
@Composable
fun CustomFilterDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // The background comes from QuoteNavigator.appSettings, read at composition time, not from
        // AppTheme like the rest of the screen.
        val cardColors = CardDefaults.cardColors()
            .copy(containerColor = Color(QuoteNavigator.appSettings.backgroundColor))
        Card(
            modifier = Modifier.width(324.dp),
            shape = RoundedCornerShape(16.dp),
            colors = cardColors
        ) {
            content()
        }
    }
}

/**
 * Single-choice dialog for the date range filter, built the same way as TypeDialog.
 */
@Composable
fun DateDialog(
    onDismiss: () -> Unit,
    options: List<DateFilterOption>,
    selectedOption: DateFilterOption,
    onOptionSelected: (DateFilterOption) -> Unit,
) {
    CustomFilterDialog(onDismiss = onDismiss) {
        RadioButtonList(options, selectedOption, onOptionSelected)
    }
}

/**
 * Centred message filling the available space; it is used both when there is no history at all and
 * when the filters leave nothing to show.
 */
@Composable
fun EmptyScene() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(Strings.emptyHistory),
            style = AppTheme.typography.titleMedium.copy(
                color = AppTheme.colors.onSurface
            )
        )
    }
}

/**
 * Entry point of the screen; all of its output is derived from the collected HistoryScreenState.
 */
@Composable
fun OuinexVaultHistoryScreen(
    repository: OuinexVaultRepository,
    navController: NavHostController
) {
    // A new factory object is built on every recomposition, but viewModel() uses it only when no
    // ViewModel of this type exists yet for the current owner, so the same instance is reused
    // afterwards.
    val factory = OuinexVaultHistoryViewModelFactory(repository)
    val viewModel = viewModel<OuinexVaultHistoryViewModel>(factory = factory)

    // Collects only while the lifecycle is at least STARTED, so emissions in the background do not
    // trigger recomposition.
    val state = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val screenState = getScreenState(state)

    // When the whole history is empty, the filter buttons and dialogs are skipped entirely.
    if (screenState.isEmpty) {
        EmptyScene()
    } else {

        // Date Dialog
        if (screenState.showDateDialog) {
            // Each remember is keyed by a bound method reference, which compares equal for the
            // same receiver and method, so the callback stays stable across recompositions and
            // changes only if the ViewModel instance does.
            DateDialog(
                onDismiss = remember(viewModel::hideFilterSheet) { viewModel::hideFilterSheet },
                options = screenState.dateFilterOptions,
                selectedOption = screenState.selectedDateFilterOption,
                onOptionSelected = remember(viewModel::setDateFilter) { viewModel::setDateFilter }
            )
        }

        // Vault Dialog
        if (screenState.showVaultDialog) {
            // This dialog opens from the second button, whose click calls showTypeSheet, and
            // closes through hideTypeSheet.
            VaultDialog(
                onDismiss = remember(viewModel::hideTypeSheet) { viewModel::hideTypeSheet },
                options = screenState.vaultFilterOptions,
                selectedOptions = screenState.selectedVaultFilterOptions,
                onCheck = remember(viewModel::selectVault) { viewModel::selectVault },
                onUncheck = remember(viewModel::deselectVault) { viewModel::deselectVault }
            )
        }

        // Type Dialog
        if (screenState.showTypeDialog) {
            // This dialog is tied to the third button, whose click calls markVisible, and closes
            // through markHidden.
            TypeDialog(
                onDismiss = remember(viewModel::markHidden) { viewModel::markHidden },
                options = screenState.typeFilterOptions,
                selectedOption = screenState.selectedTypeFilterOption,
                onOptionSelected = remember(viewModel::setTypeFilter) {viewModel::setTypeFilter
                }
            )
        }



        // Main layout: button row, active-filter summaries, then the list or an empty message.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The Date button calls showFilterSheet, the counterpart of hideFilterSheet used
                // to dismiss the date dialog.
                Button(
                    onClick = remember(viewModel::showFilterSheet) { viewModel::showFilterSheet},
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.onPrimary
                    ),
                    shape = AppShapes.defaultCornerShape,
                ) {
                    Text(text = stringResource(Strings.date))
                }

                Spacer(Modifier.width(8.dp))

                // The Vault button calls showTypeSheet, paired with hideTypeSheet on the vault
                // dialog.
                Button(
                    onClick = remember(viewModel::showTypeSheet) { viewModel::showTypeSheet },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.onPrimary
                    ),
                    shape = AppShapes.defaultCornerShape,
                ) {
                    Text(text = stringResource(Strings.vault))
                }

                Spacer(Modifier.width(8.dp))

                // The Type button calls markVisible, paired with markHidden on the type dialog.
                Button(
                    onClick = remember(viewModel::markVisible) { viewModel::markVisible },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.onPrimary
                    ),
                    shape = AppShapes.defaultCornerShape,
                ) {
                    Text(text = stringResource(Strings.type))
                }
            }

            // The summary text relies on the option's toString for its label.
            if (screenState.isDateFilterActive) {
                Text(
                    text = "Date Filter: ${screenState.selectedDateFilterOption}",
                    modifier = Modifier.padding(4.dp),
                    style = AppTheme.typography.bodyMedium.copy(
                        color = AppTheme.colors.onSurface
                    )
                )
            }

            // Shows the selected set through its toString, for example a two-vault selection is
            // printed as a bracketed, comma-separated list.
            if (screenState.hasSelectedVaults()) {
                Text(
                    text = "Vault Filter: ${screenState.selectedVaultFilterOptions}",
                    modifier = Modifier.padding(4.dp),
                    style = AppTheme.typography.bodyMedium.copy(
                        color = AppTheme.colors.onSurface
                    )
                )
            }

            if (screenState.isTypeFilterActive) {
                Text(
                    text = "Type Filter ${screenState.selectedTypeFilterOption}",
                    modifier = Modifier.padding(4.dp),
                    style = AppTheme.typography.bodyMedium.copy(
                        color = AppTheme.colors.onSurface
                    )
                )
            }

            Spacer(Modifier.height(16.dp))

            // Checked before the type filter below, so a non-empty list whose elements are all of
            // other types shows an empty LazyColumn instead of the empty message.
            if (screenState.filteredTransactions.isEmpty()) {
                EmptyScene()
            } else {
                LazyColumn(
                ) {
                    // filterIsInstance keeps only VaultTransactionItem elements and drops any
                    // other entries.
                    addTransactionItems(screenState.filteredTransactions.filterIsInstance<VaultTransactionItem>())
                }
            }
        }
    }

}

/**
 * Reading state.value during composition subscribes the caller, so each new state recomposes the
 * screen.
 */
private fun getScreenState(state: State<HistoryScreenState>) = state.value

/**
 * Adds one lazy row per item, looked up by position in the list.
 */
private fun LazyListScope.addTransactionItems(items: List<VaultTransactionItem>) {
    // No key is given, so rows are identified by index; contentType returns null for every row,
    // putting all rows in one reuse group.
    items(items.size, contentType = { null }) { index ->
        val item = items[index]
        TransactionItem(
            title = item.title,
            date = item.date,
            amount = item.amount,
            type =  item.type.toString()
        )
    }
}
