/*
 * Draws a wallet summary card in Compose: a title row, the estimated total value with an optional
 * one-day change line, a chart view hosted through AndroidView, and optional action buttons. While
 * the header is composed, a WalletLifecycleObserver is attached to the current LifecycleOwner so
 * the view model's refresh runs on resume. When the header leaves composition or the owner
 * changes, the observer is removed and cancelJobs is called. WalletState queries decide which
 * parts appear. Clicks go to the view model's selectWalletTab, to NavHostController routes, or to
 * a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.wallet.WalletViewModel

@Composable
fun WalletHeader(
    viewModel: WalletViewModel,
    walletState: WalletState,
    navController: NavHostController,
    title: String,
    showBack: Boolean = false
) {
    // onResume với @WalletViewModel
    val ownerState = LocalLifecycleOwner.current
    // The effect is keyed on the owner. If LocalLifecycleOwner changes, the old result's dispose
    // runs first, removing its observer and cancelling jobs, and only then is an observer added to
    // the new owner. So at most one observer from this header is registered at a time.
    DisposableEffect(ownerState) {
        // The block must end with a DisposableEffectResult, and observeLifecycle supplies it as a
        // WalletDisposableEffect that holds the exact observer it registered.
        observeLifecycle(ownerState, viewModel, this)
    }

    // The effect above sits outside this branch, so the observer stays registered while loading.
    // Resume-triggered refreshes still happen while only LoadingScreen is drawn.
    if (walletState.isLoading()) {
        LoadingScreen()
    } else {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
            .border(1.dp, AppTheme.colors.border, RoundedCornerShape(12.dp))
            .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) { // main column
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) { // Balance row
            // The title's tap only acts when showBack is true. With the default false, tapping the
            // title does nothing.
            Text(
                text = title,
                modifier = Modifier.clickable { refreshIfEnabled(showBack, viewModel) },
                style = AppTheme.typography.headline.copy(
                    color = AppTheme.colors.textPrimary
                )
            )
            // The icon appears only when showBack is true, and its click calls selectWalletTab
            // without the showBack check the title uses.
            if (showBack) {
                IconButton(
                    onClick = { refreshFromIcon(viewModel) },
                    content = { ComposableContent(WalletHeaderComposables.navigateIcon) }
                )
            }
        }

        Row(
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.Start
        ) { // Main Row
            // This column and the chart Box both carry weight(1f), so they split the row's width
            // equally. For example, a 300dp row gives each 150dp, and the 8dp end padding is taken
            // from inside this column's share.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) { // Column of info
                Text(
                    text = "Est total value:",
                    style = AppTheme.typography.caption.copy(
                        color = AppTheme.colors.textSecondary
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Tapping the total value goes through refreshBalance, which calls the view
                // model's selectWalletTab.
                Text(
                    text = walletState.totalValueText(),
                    modifier = Modifier.clickable { refreshBalance(viewModel) },
                    style = AppTheme.typography.body.copy(
                        color = AppTheme.colors.textPrimary
                    )
                )
                Spacer(modifier = Modifier.height(8.dp))
                // When changeText is empty, the whole change row and its trailing 8dp spacer are
                // skipped, so the chart row gets shorter.
                if (walletState.changeText().isNotEmpty()) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) { // Row of change
                        // The label joins the change, a space, the percent in parentheses and a
                        // "%" sign. The colour comes from viewModel.getBalanceChange(), not from
                        // walletState. A value of -0.5 picks the negative colour, while 0 or
                        // anything above picks the positive one.
                        Text(
                            text = walletState.changeText() + " (" + walletState.changePercentText() + "%)",
                            style = AppTheme.typography.value.copy(
                                color = if (viewModel.getBalanceChange() < 0) {
                                    AppTheme.colors.negative
                                } else {
                                    AppTheme.colors.positive
                                }
                            )
                        )
                        Spacer(
                            modifier = Modifier.width(
                                4.dp
                            )
                        )
                        Text(
                            text = "1d",
                            maxLines = 1,
                            style = AppTheme.typography.caption.copy(
                                color = AppTheme.colors.textSecondary
                            )
                        )
                    } // End row of change
                    Spacer(modifier = Modifier.height(8.dp))
                }
            } // End column of info
            // The chart area has a fixed 80dp height. Its width comes from the shared weight
            // rather than from fillMaxWidth.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .weight(1f)
                    .background(Color.Red),
                contentAlignment = Alignment.TopStart
            ) {
                // AndroidView runs the factory only when it first creates the view, and no update
                // lambda is given. Later recompositions therefore reuse the same ChartView and do
                // not fetch getChartState again.
                AndroidView(
                    factory = { ctx -> createChartView(viewModel, ctx) },
                    modifier = Modifier.fillMaxSize()
                )
            }
        } // end Main Row
        Spacer(modifier = Modifier.height(8.dp))
        // Deposit is always shown inside this row, while Withdraw and History are added only when
        // showSecondaryActions is true. That leaves one or three equally weighted buttons. With
        // three buttons on 300dp, each gets (300 - 2 × 8) / 3 ≈ 94.7dp.
        if (walletState.showActions()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) { // Buttons action
                Button(
                    onClick = { navigateToDeposit(navController) },
                    modifier = Modifier.weight(1f),
                    shape = AppShapes.defaultCornerShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppTheme.colors.primary
                    ),
                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                    content = { ComposableContent(WalletHeaderComposables.depositButton, this) }
                )
                if (walletState.showSecondaryActions()) {
                    Button(
                        onClick = { navigateToWithdraw(navController) },
                        modifier = Modifier.weight(1f),
                        shape = AppShapes.defaultCornerShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppTheme.colors.buttonSecondary
                        ),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                        content = { ComposableContent(WalletHeaderComposables.withdrawButton, this) }
                    )
                    Button(
                        onClick = { navigateToHistory(navController) },
                        modifier = Modifier.weight(1f),
                        shape = AppShapes.defaultCornerShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppTheme.colors.buttonSecondary
                        ),
                        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                        content = { ComposableContent(WalletHeaderComposables.historyButton, this) }
                    )
                }
            } // End buttons action
        }
        // This button is independent of showActions. Its click goes only to showResultToast.
        if (walletState.showResetDemo()) {
            Button(
                onClick = { showResultToast(viewModel) },
                modifier = Modifier.fillMaxWidth(),
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.onPrimary
                ),
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                content = { ComposableContent(WalletHeaderComposables.resetDemoBalanceButton, this) }
            )
        }
    } // end main column
    }
}

/**
 * Registers the observer, then returns a result that keeps the owner, the observer and the model,
 * so dispose can remove that same observer instance and cancel the model's jobs.
 */
private fun observeLifecycle(
    owner: LifecycleOwner,
    model: WalletViewModel,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val observer = WalletLifecycleObserver(model)
    owner.lifecycle.addObserver(observer)
    return WalletDisposableEffect(owner, observer, model)
}

/**
 * Called by the total-value tap, and goes straight to selectWalletTab.
 */
private fun refreshBalance(model: WalletViewModel) {
    model.selectWalletTab();
}

/**
 * Builds the ChartView from the model's chart state, passing null for the last two constructor
 * arguments. It clips drawing to the view's outline and asks for a redraw before AndroidView
 * attaches the view.
 */
private fun createChartView(model: WalletViewModel, ctx: Context): ChartView {
    val chartView = ChartView(ctx, model.getChartState(), null, null)
    chartView.setClipToOutline(true)
    chartView.requestRedraw()
    return chartView
}

/**
 * The route strings here must match destinations in the NavHost graph. Navigation throws
 * IllegalArgumentException for a route it cannot find.
 */
private fun navigateToDeposit(controller: NavHostController) {
    controller.navigate("Deposit")
}

private fun navigateToWithdraw(controller: NavHostController) {
    controller.navigate("Withdraw")
}

private fun navigateToHistory(controller: NavHostController) {
    controller.navigate("History")
}

/**
 * Uses the application-wide context, so the toast does not depend on the composition's Activity.
 * isDemoAccount chooses between the demo and live messages, each shown for LENGTH_SHORT.
 */
private fun showResultToast(model: WalletViewModel) {
    if (model.isDemoAccount()) {
        Toast.makeText(AbstractBaseApplication.appContext, StringRes.demoToastMessage, Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(AbstractBaseApplication.appContext, StringRes.liveToastMessage, Toast.LENGTH_SHORT).show()
    }
}

/**
 * enabled receives showBack from the caller, which gates the title tap.
 */
private fun refreshIfEnabled(enabled: Boolean, model: WalletViewModel) {
    if (enabled) {
        model.selectWalletTab();
    }
}

/**
 * Used by the back icon, and always calls selectWalletTab.
 */
private fun refreshFromIcon(model: WalletViewModel) {
    model.selectWalletTab();
}
