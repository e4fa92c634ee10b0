package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.veldefen.ui.wallet.DepositViewModel

/**
 * Deposit details of the chosen currency: its payment routes (the first is fetched on opening,
 * choosing another fetches the details again), the deposit address with its QR code and a copy
 * button, the fee and the limits.
 */
@Composable
fun DepositInfoScreen(viewModel: DepositViewModel, navController: NavHostController) {
    val methods by viewModel.methods.collectAsStateWithLifecycle()
    val selectedRoute by viewModel.selectedRoute.collectAsStateWithLifecycle()
    val info by viewModel.depositInfo.collectAsStateWithLifecycle()
    val symbol by viewModel.selectedSymbolState.collectAsStateWithLifecycle()

    // A new symbol's routes arrive with no route chosen: its first route's details are fetched.
    LaunchedEffect(methods) {
        val first = methods.firstOrNull()
        if (first != null && selectedRoute == null) {
            viewModel.selectRoute(first)
            viewModel.refreshDepositInfo(first)
        }
    }

    ScaffoldWithTopBarBack(
        title = stringResource(Strings.depositTitle) + " " + symbol,
        onBackPressed = { navController.navigateUp() },
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                if (methods.size > 1) {
                    Text(text = stringResource(Strings.selectNetwork), style = AppTheme.typography.subtitle)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        methods.forEach { route ->
                            Chip(text = route.name) {
                                viewModel.selectRoute(route)
                                viewModel.refreshDepositInfo(route)
                            }
                        }
                    }
                }
                selectedRoute?.let {
                    Text(text = stringResource(Strings.networkLabel) + ": " + it.name, style = AppTheme.typography.body)
                }
                val details = info ?: return@Column
                Text(text = stringResource(Strings.walletAddress), style = AppTheme.typography.subtitle)
                Text(text = details.address, style = AppTheme.typography.body)
                if (details.address.isNotEmpty()) {
                    QrCodeDisplay(details.address, 200)
                    Button(onClick = { viewModel.copyToClipboard(details.address) }) {
                        Text(text = stringResource(StringRes.copy))
                    }
                }
                FeeView(details)
                Text(text = stringResource(Strings.limitsTitle), style = AppTheme.typography.subtitle)
                Text(text = stringResource(Strings.dailyLimit) + ": " + details.dailyLimit + " " + details.currencyName)
                Text(text = stringResource(Strings.monthlyLimit) + ": " + details.monthLimit + " " + details.currencyName)
            }
        }
    )
}
