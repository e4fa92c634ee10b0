/*
 * Renders the wallet as one scrolling lazy list containing a balance header, a spacer, an
 * empty-state item or the assets section, a divider, and then the transactions section.
 * WalletScreen collects the view model's state with lifecycle awareness and owns the UI flags.
 * WalletScreenContent hosts the LazyColumn, and buildWalletList adds the items to its scope in
 * that fixed order. The flags are passed down as MutableState so that the list callbacks can flip
 * them in place.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.veldefen.ui.common.ScaffoldWithTopBarLogo
import com.veldefen.ui.wallet.DepositViewModel
import com.veldefen.ui.wallet.WalletViewModel
import com.veldefen.ui.wallet.WithdrawViewModel
import com.veldefen.ui.wallet.components.assetsSection
import com.veldefen.ui.wallet.components.transactionsSection

@Composable
fun WalletScreen(
    viewModel: WalletViewModel,
    depositViewModel: DepositViewModel,
    withdrawViewModel: WithdrawViewModel,
    navController: NavHostController,
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Plain remember, so this flag falls back to false when the activity is recreated, unlike the
    // two saveable expansion flags below.
    val hideZeroAssets = remember { mutableStateOf(false) }

    // Both sections start expanded, and rememberSaveable keeps the user's toggles across
    // configuration changes.
    val assetsExpanded = rememberSaveable{mutableStateOf(true)}
    val transactionsExpanded = rememberSaveable { mutableStateOf(true) }

    ScaffoldWithTopBarLogo(stringResource(StringRes.wallet_title)) { WalletScreenContent(viewModel, uiState, navController, assetsExpanded, depositViewModel, withdrawViewModel, transactionsExpanded, hideZeroAssets) }
}

@Composable
private fun WalletScreenContent(
    viewModel: WalletViewModel,
    state: State<WalletState>,
    navController: NavHostController,
    assetsExpanded: MutableState<Boolean>,
    depositViewModel: DepositViewModel,
    withdrawViewModel: WithdrawViewModel,
    transactionsExpanded: MutableState<Boolean>,
    hideZeroAssets: MutableState<Boolean>
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(8.dp),
        contentPadding = PaddingValues(bottom = 16.dp)
    ) {
        buildWalletList(
            depositViewModel = depositViewModel,
            withdrawViewModel = withdrawViewModel,
            navController = navController,
            viewModel = viewModel,
            state = state,
            hideZeroAssets = hideZeroAssets,
            assetsExpanded = assetsExpanded,
            transactionsExpanded = transactionsExpanded,
            scope = this
        )
    }
}

/**
 * Not composable, because it runs inside the LazyColumn builder lambda. It reads state.value while
 * adding items, so the item layout follows the current WalletState.
 */
private fun buildWalletList(
    depositViewModel: DepositViewModel,
    withdrawViewModel: WithdrawViewModel,
    navController: NavHostController,
    viewModel: WalletViewModel,
    state: State<WalletState>,
    hideZeroAssets: MutableState<Boolean>,
    assetsExpanded: MutableState<Boolean>,
    transactionsExpanded: MutableState<Boolean>,
    scope: LazyListScope
) {
    // The balance header is added first in every case, whether or not the wallet is empty.
    scope.item {
        WalletBalanceItem(
            viewModel = viewModel,
            navController = navController,
            state = state,
        )
    }

    scope.item(content = { ComposableContent(WalletScreenComposables.spacerLambda, this) })

    // An empty wallet gets a single placeholder item instead of the assets section. The divider
    // and transactions section below are added in both branches.
    if (state.value.isEmpty()){
        scope.item(content = { ComposableContent(WalletScreenComposables.sectionLambda, this) })
    } else {
        scope.assetsSection(
            assets = state.value.assets,
            hideZeroAssets = hideZeroAssets.value,
            onHideZeroAssetsChange = { hide ->
                hideZeroAssets.value = hide
                viewModel.hideZeroAssets(hide)
            },
            onFavoriteClick = { asset -> viewModel.toggleFavorite(asset) },
            onItemClick = { asset -> viewModel.openBuySell(asset) },
            expanded = assetsExpanded.value,
            onToggleExpanded = { assetsExpanded.value = !assetsExpanded.value }
        )
    }

    scope.item(content = { ComposableContent(WalletScreenComposables.dividerLambda, this) })

    // Always added, with its own expansion flag that is independent of the assets section.
    scope.transactionsSection(
        transactions = state.value.transactions,
        depositViewModel = depositViewModel,
        withdrawViewModel = withdrawViewModel,
        navController = navController,
        isTransactionsExpanded = transactionsExpanded.value,
        onToggleExpanded = { transactionsExpanded.value = !transactionsExpanded.value }
    )
}

@Composable
private fun WalletBalanceItem(
    viewModel: WalletViewModel,
    navController: NavHostController,
    state: State<WalletState>
){
    // The title is a fixed English literal, while the top bar title comes from a string resource.
    WalletHeader(
        viewModel = viewModel,
        walletState = state.value,
        navController = navController,
        title = "Wallet Balance"
     )
}
