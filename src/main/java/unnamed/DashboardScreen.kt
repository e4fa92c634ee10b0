/*
 * Builds the dashboard as one scrolling column of cards from a DashboardViewModel and the child
 * view models it holds. It collects two state flows, the wallet UI state and the dashboard UI
 * state, and recomposes when either emits. The dashboard state's isDemoEnv flag decides which
 * optional cards appear. The NavHostController is passed down to the wallet, margin and earn
 * cards, and the fund card uses it directly to open the "Deposit" route.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.veldefen.ui.dashboard_compose.DashboardViewModel
import com.veldefen.ui.quickconvert.QuickConversionWidget

@Composable
fun DashboardScreen(navController: NavHostController, dashboardViewModel: DashboardViewModel) {
    // Reading the collected state through `by` means any new emission from either flow recomposes
    // the whole column.
    val walletState by dashboardViewModel.walletViewModel.uiState.collectAsState()
    val dashboardState by dashboardViewModel.uiStateFlow.collectAsState()

    // Remembered so the scroll position survives recomposition; verticalScroll below needs this
    // same instance.
    val scrollState = rememberScrollState()
    // The inset paddings come after verticalScroll, so they pad the scrolled content and let the
    // last card scroll clear of the keyboard and navigation bar.
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .imePadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // In the demo environment the demo card takes the place of the fund card, and
        // EarnBalanceCard is left out further down.
        if (dashboardState.isDemoEnv) {
            OnDemoAccountCard(dashboardViewModel)
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            // The fund card needs both conditions: hasBalance() returns false and the wallet state
            // is not empty; otherwise nothing is drawn here.
            if (!dashboardViewModel.hasBalance() && !walletState.isEmpty()) {
                FundAccountCard(onClickDeposit = { navController.navigate("Deposit") })
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        walletState.isRefreshing = false

        WalletHeader(
            viewModel = dashboardViewModel.walletViewModel,
            walletState = walletState,
            navController = navController,
            title = "Wallet",
            showBack = true
        )

        Spacer(modifier = Modifier.height(16.dp))

        MarginBalanceCard(viewModel = dashboardViewModel.ouinexMarginCardViewModel,
            showBack = true,
            navController = navController)

        Spacer(modifier = Modifier.height(16.dp))

        if (!dashboardState.isDemoEnv) {
            EarnBalanceCard(viewModel = dashboardViewModel.ouinexEarnCardViewModel,
                vaultEnabled = true,
                navController = navController)

            Spacer(modifier = Modifier.height(16.dp))
        }

        // Quick conversion is shown in demo and non-demo environments alike, with the trailing
        // spacer below it.
        QuickConversionWidget(
            viewModel = dashboardViewModel.ouinexQuickConvertViewModel
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}
