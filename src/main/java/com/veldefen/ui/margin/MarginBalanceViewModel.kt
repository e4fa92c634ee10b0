/*
 * Turns a margin account and its balance history into screen state, and keeps a filled-area
 * balance chart for a Compose screen. The init block starts three jobs: it watches the wallet's
 * assets LiveData, which feeds updateSummary; it looks up a USDT asset; and it fetches the balance
 * summary, which sets the daily-change text and fills the chart through updateChart. All three
 * write to the single _uiState, and each write copies the current state and changes only its own
 * fields. The remaining methods navigate through the static QuoteNavigator and do nothing when it
 * has no current activity.
 */
package com.veldefen.ui.margin

import android.content.Intent
import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.veldefen.data.model.OuinexCurrency
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.ouinexcrypto.BuySellCryptoActivity
import com.veldefen.ui.views.editableTabs.EditableTabActivity
import com.veldefen.ui.wallet.DepositViewModel
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.achartengine.chart.PointStyle
import org.achartengine.chart.XYChart
import org.achartengine.renderer.XYMultipleSeriesRenderer
import unnamed.AccountBalances
import unnamed.AppContext
import unnamed.AssetIdPrefs
import unnamed.DemoEnvironmentChecker
import unnamed.FilledAreaChart
import unnamed.IdNamePair
import unnamed.MarginDataState
import unnamed.PointRenderer
import unnamed.PriceHistoryPoint
import unnamed.QuoteNavigator
import unnamed.SeriesCollection
import unnamed.SeriesItem
import unnamed.TradeOrderSource
import unnamed.TradeUtils
import unnamed.WalletRepository
import unnamed.aw4
import unnamed.xv4

/**
 * Needs four repositories: wallet data, USDT lookup and history come from walletRepository, and
 * the currency comes from currencyRepository.
 */
class MarginBalanceViewModel(
    private val walletRepository: WalletRepository,
    private val favoritesRepository: AssetIdPrefs,
    private val appRepository: DemoEnvironmentChecker,
    private val currencyRepository: TradeOrderSource,
) : ViewModel() {
    /**
     * Every writer replaces the whole value with copy(), so fields set by one coroutine survive
     * updates from the other.
     */
    private val _uiState = MutableStateFlow(MarginDataState())
    val uiState: StateFlow<MarginDataState> = _uiState

    /**
     * Holds the scaled, time-sorted balances from the last fetch; it is null before the first
     * fetch or when the summary had no balances, and then updateChart returns without drawing.
     */
    var history: List<Double>? = null

    // estado para chart
    private val chartState: MutableState<XYChart> =
        mutableStateOf(FilledAreaChart(createChartModel(), createChartRenderer()))
    /**
     * chartState is declared above init, so it is set before init launches the coroutines that
     * read it; it is never reassigned, so updates change this chart's dataset and renderer in
     * place.
     */
    val chartData: XYChart get() = chartState.value

    /**
     * Guards startObservingAccount so only one collector is ever registered.
     */
    var observingAccount = false
    /**
     * Last balance minus previous-day balance; it keeps its old value (0.0 at first) when the
     * summary lacks either figure, and its sign picks the point color in updateChart.
     */
    var marginBalance = 0.0

    /**
     * Property initializers above have already run, so the chart exists before any coroutine here
     * reads it.
     */
    init {
        startObservingAccount()
        // semilla usdt asset
        prefetchUsdtAsset()
        // obtener margin balance y build chart
        fetchBalanceHistory()
    }

    /**
     * Builds a dataset with one series named "Balance"; updateChart later fills series index 0.
     */
    private fun createChartModel(): SeriesCollection {
        val seriesItem =
            SeriesItem("Balance").apply {
                attributes.setMode(1)
                attributes.setType(1)
            }
        return SeriesCollection().apply {
            addSeries(seriesItem)
        }
    }

    /**
     * Theme colors are read from QuoteNavigator.appSettings once, when the chart is built.
     */
    private fun createChartRenderer(): XYMultipleSeriesRenderer {
        val renderer = XYMultipleSeriesRenderer(1).apply {
            w1(doubleArrayOf(.0, .0, .0, .0))
            S(false)
            v1(false, false)
            Y0(.0f)
            e1(.0)
            E(.0f)
            I(.0f)
            K(.0f)
            J(0)
            R(false)
            G(false)
            f1(AppContext.scale * 5f)
            Z0(AppContext.scale * .1f)

            // The inset is 10 dp in pixels, truncated by toInt; at density 1.5 it is 15 on each
            // side.
            val margin = (10 * AbstractBaseApplication.density).toInt()
            val rect = Rect(Rect(margin, margin, margin, margin))
            m0().y(Rect(rect))
            c1(false, false)
            M(false)
            F(false)
            C(QuoteNavigator.appSettings.backgroundColor)

            A(true)
            i1(0, false)
            Q(false)
            j1(0f)
            N(false)
            l1(.0)
            D("")
        }

        // renderer for the balance series
        val pointRenderer =
            PointRenderer().apply {
                pointStyle = PointStyle.POINT
                setIndexes(intArrayOf(0, 1))
                // Point size equals the density, and the line is five times it, so a density of 3
                // gives a 15-pixel line.
                setPointSize(AbstractBaseApplication.density)
                lineWidth = 5 * AbstractBaseApplication.density
                setFillColors(arrayOf(IdNamePair(QuoteNavigator.appSettings.fillColor, null)))
                setColors(arrayOf(IdNamePair(QuoteNavigator.appSettings.positiveColor, null)))
            }
        renderer.b(pointRenderer)

        val xLabelsPadding = HashSet<Int>().apply { add(0) }
        val yLabelsPadding = Rect(0, 0, 0, 0)
        renderer.m0().v(xLabelsPadding, yLabelsPadding)
        return renderer
    }

    /**
     * Public so the screen can refresh; runs on the IO dispatcher and ends by redrawing the chart.
     */
    public fun fetchBalanceHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            val entries = currencyRepository.syncEntries() as OuinexCurrency
            val summary = walletRepository.fetchPriceSummary(entries)

            var percentageChange = .0

            // calcular los valores
            if (summary?.lastBalance != null &&
                summary?.previousDayBalance != null
            ) {
                // Example: a last balance of 1050 and a previous balance of 1000 give 50 and a
                // change of 5. When the previous balance is 0 the percentage stays 0.
                marginBalance = summary.lastBalance - summary.previousDayBalance
                val lossProfit = marginBalance

                if (summary.previousDayBalance != 0.0) {
                    percentageChange = abs((lossProfit * 100 / summary.previousDayBalance))
                }
            }

            // formatear
            val format = TradeUtils.createDecimalFormat(entries.precision)
            // The amount is formatted from abs(), so the minus is put in front of the symbol:
            // -12.5 gives "-" + symbol + the formatted 12.5. The percentage is always shown
            // unsigned.
            val sign = if (marginBalance < 0) "-" else ""
            val dailyChangeText =
                sign + entries.displaySymbol + format.format(abs(marginBalance))

            // percentage format with 2 decimals
            val percentageFormat = TradeUtils.createDecimalFormat(2)
            val dailyChangePercentText = percentageFormat.format(percentageChange)

            // actualizar daily change UI
            _uiState.value =
                _uiState.value.copy(
                    dailyChange = dailyChangeText,
                    dailyChangePercent = dailyChangePercentText,
                )

            // almacenar historical data y actualizar chart
            history =
                if (summary?.balances != null) {
                    // Elements that are not PriceHistoryPoint are dropped, and sorting by ms makes
                    // the x position follow time.
                    val sortedBalances = summary.balances.filterIsInstance<PriceHistoryPoint>().sortedBy { it.ms }
                    sortedBalances.map { p ->
                        var value = p.v
                        // A zero balance is replaced by 1 before scaling, so it plots as 10^6.
                        // Every value is then scaled by 10^6, for example 2.5 becomes
                        // 2,500,000.
                        if (value == 0.0) value = 1.0
                        value * 10.0.pow(6.0)
                    }
                } else {
                    null
                }

            // Runs even when history is null; updateChart then leaves the chart as it was.
            updateChart()
        }
    }
    /**
     * X values are positions 0..n-1, not timestamps, so three points plot at x = 0, 1 and 2.
     */
    private fun updateChart() {
        val history = this.history ?: return
        val dataSize = history.size
        val xValues = DoubleArray(dataSize) { it.toDouble() }
        val yValues = history
        val values =
            arrayOf<DoubleArray>(
                xValues,
                yValues.map { it.toDouble() }.toDoubleArray(),
            )
        val seriesCollection = chartData.dataset
        seriesCollection.getSeriesAt(0).setValues(dataSize, values)
        chartData.renderer.k1(dataSize.toDouble())

        // dar color al points acorde a balance direction
        val rendererColor =
            if (marginBalance > 0) {
                IdNamePair(QuoteNavigator.appSettings.positiveColor, null)
            } else {
                IdNamePair(QuoteNavigator.appSettings.negativeColor, null)
            }
        val pointRenderer = chartData.renderer.l(0)
        pointRenderer.setColors(arrayOf(rendererColor))
    }

    fun onBuyUsdtClick() {
        navigateToBuySell("USDT")
    }

    /**
     * Navigates first, then resets the deposit selection and selects "USDT" on the shared
     * DepositViewModel.
     */
    fun navigateToDeposit(
        navController: NavController,
        viewModel: DepositViewModel,
    ) {
        navController.navigate("DepositInfo")
        viewModel.clearSelection()
        viewModel.selectSymbol("USDT")
    }

    /**
     * Does nothing unless the current activity exists and its parent is an EditableTabActivity;
     * then it sets the title and reloads the tabs.
     */
    fun returnToPositions() {
        QuoteNavigator.currentActivity?.let {
            if (it.parent is EditableTabActivity) {
                QuoteNavigator.title = "Positions"
                (it.parent as EditableTabActivity).loadTabs(false)
            }
        }
    }
    /**
     * updateSummary is the only shown code that sets isLoading back to false.
     */
    fun setLoading() {
        _uiState.value =
            _uiState.value.copy(
                isLoading = true,
            )
    }

    /**
     * workspaceName is set even when there is no current activity to start from.
     */
    private fun navigateToBuySell(workspaceName: String) {
        QuoteNavigator.workspaceName = workspaceName
        QuoteNavigator.currentActivity?.let {
            it.startActivity(
                Intent(
                    it,
                    BuySellCryptoActivity::class.java,
                ),
            )
        }
    }

    /**
     * Any exception, including a failed cast or fetch, is swallowed and leaves usdtAsset as it
     * was. A successful run with no match writes null.
     */
    private fun prefetchUsdtAsset() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val entries = currencyRepository.syncEntries() as OuinexCurrency
                val assets = walletRepository.fetchAssets(entries)
                // Takes the first asset for which either check of its name against "USDT" passes.
                assets.firstOrNull { asset ->
                    xv4.F(asset.name, "USDT", true) ||
                        aw4.V(asset.name, "USDT", true)
                }
            }.onSuccess { asset ->
                _uiState.value = _uiState.value.copy(usdtAsset = asset)
            }
        }
    }

    /**
     * asFlow() is collected in viewModelScope, so collection stops when the ViewModel is cleared.
     * Null emissions are skipped.
     */
    private fun startObservingAccount() {
        if (observingAccount) return
        observingAccount = true

        walletRepository.assetsLiveData.asFlow()
            .onEach { account ->
                account?.let(::updateSummary)
            }.launchIn(viewModelScope)
    }

    private fun updateSummary(account: AccountBalances) {
        val precision = account.marginPrecision
        val marginCurrencyFormat = TradeUtils.createDecimalFormat(precision)
        val marginSymbol = account.marginCcySymbol

        // Example: balance 800, margin used 200 and open P/L 50 give total 1000, P/L 5%, usage 20%
        // and margin level 500%.
        val usableMargin = account.balance.toDouble()
        val usedMargin = account.marginUsed.toDouble()
        val totalAssets = usableMargin + usedMargin
        val plValue = account.openProfitLoss.toDouble()
        // When the total is zero, both percentages are 0 rather than a division by zero.
        val plPercent = if (totalAssets == 0.0) 0.0 else (plValue * 100.0) / totalAssets
        val marginUsagePercent = if (totalAssets == 0.0) 0.0 else (usedMargin * 100.0) / totalAssets
        // With no margin used the level is fixed at 300, which ranks as "Excellent".
        var marginLevelPercent = if (usedMargin == 0.0) 300.0 else (totalAssets / usedMargin) * 100.0

        // Thresholds are checked from the top down: 120 gives "Approaching Margin Call", 96 gives
        // "Margin Call" and 90 gives "In Liquidation".
        val riskLabel =
            when {
                marginLevelPercent >= 300.0 -> "Excellent"
                marginLevelPercent >= 150.0 -> "Fair"
                marginLevelPercent >= 100.0 -> "Approaching Margin Call"
                marginLevelPercent >= 95.0 -> "Margin Call"
                else -> "In Liquidation"
            }

        // This keeps dailyChange and dailyChangePercent as fetchBalanceHistory last set them.
        _uiState.value =
            _uiState.value.copy(
                isLoading = false,
                accountCcySymbol = marginSymbol,
                totalValue = "${marginCurrencyFormat.format(totalAssets)} $marginSymbol",
                dailyChange = _uiState.value.dailyChange,
                dailyChangePercent = _uiState.value.dailyChangePercent,
                pl = "${marginCurrencyFormat.format(plValue)} $marginSymbol",
                plPercent = "${marginCurrencyFormat.format(plPercent)}%",
                usableMargin = "${marginCurrencyFormat.format(usableMargin)} $marginSymbol",
                usedMargin = "${marginCurrencyFormat.format(usedMargin)} $marginSymbol",
                marginUsagePercent = "${marginCurrencyFormat.format(marginUsagePercent)}%",
                isPlNegative = plValue < 0.0,
                isPlPctNegative = plPercent < 0.0,
                marginLevelPercent = marginLevelPercent,
                marginLevelPercentText =
                    "${
                        TradeUtils.createDecimalFormat(
                            0,
                        ).format(marginLevelPercent)
                    }%",
                riskLabel = riskLabel,
            )
    }
}
