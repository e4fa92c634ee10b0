/*
 * Loads wallet data for the screen and exposes it as one WalletState flow plus a filled-area chart
 * object held in Compose state. fetchData runs on a background dispatcher. It reads the market
 * currency, the demo flag, assets, transactions and saved favorite ids, sorts the assets and
 * computes the day's balance change. It then collects the repository's account-balances LiveData,
 * and each emission goes through FetchDataCollector, which formats totals, writes the state on the
 * main dispatcher and redraws the chart from the stored balance history. balanceChange is shared
 * by fetchData, the collector and updateChart, so the change text and chart colour depend on
 * fetchData having set it. hideZeroAssets, toggleFavorite and refreshAssets rebuild only the asset
 * list and swap it into the current state.
 */
package com.veldefen.ui.wallet

import android.content.Intent
import android.graphics.Rect
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asFlow
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.ouinexcrypto.BuySellCryptoActivity
import com.veldefen.ui.views.editableTabs.EditableTabActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.achartengine.chart.PointStyle
import org.achartengine.renderer.XYMultipleSeriesRenderer
import unnamed.AccountBalances
import com.veldefen.ui.AbstractBaseApplication as AppContext2
import unnamed.Asset
import unnamed.AssetIdPrefs
import unnamed.BalanceHistory
import unnamed.PriceHistoryPoint
import org.achartengine.chart.XYChart
import unnamed.DemoEnvironmentChecker
import unnamed.DispatcherProvider
import unnamed.FilledAreaChart
import unnamed.IdNamePair
import unnamed.TradeUtils
import unnamed.PointRenderer
import unnamed.QuoteNavigator
import unnamed.SeriesCollection
import unnamed.SeriesItem
import unnamed.TradeOrderSource
import unnamed.TradeRecord
import unnamed.WalletRepository
import unnamed.WalletState
import unnamed.copy
import com.veldefen.data.model.OuinexCurrency
import java.util.Comparator
import java.util.HashSet
import kotlin.math.abs
import kotlin.math.pow

class WalletViewModel(
    private val walletRepository: WalletRepository,
    private val favoritesRepository: AssetIdPrefs,
    private val appRepository: DemoEnvironmentChecker,
    private val currencyRepository: TradeOrderSource
) : ViewModel() {
    /**
     * Last balance minus previous-day balance. It stays 0.0 until a history with both values
     * arrives, and keeps its earlier value if a later history lacks either one.
     */
    private var balanceChange = 0.0

    /**
     * fetchData cancels this job before starting a new one, so a single collection of the balances
     * LiveData is kept by fetchData.
     */
    private var fetchJob: Job? = null

    /**
     * Set on the main dispatcher to the latest balances each time the collector runs.
     */
    private val assetsLiveData = MutableLiveData<AccountBalances?>()

    /**
     * Every write replaces the whole WalletState with a copy, either through update or by
     * assigning value.
     */
    private val _assetsFlow = MutableStateFlow(WalletState())
    val uiState: StateFlow<WalletState> = _assetsFlow

    /**
     * Built once with an empty "Balance" series. updateChart later changes this same object's
     * series and renderer in place; the state holder itself is never reassigned.
     */
    private val _chartState = mutableStateOf<XYChart>(
        FilledAreaChart(buildChartData(), buildChartRenderer())
    )

    fun getBalanceChange(): Double {
        return balanceChange
    }

    fun getChartState(): XYChart = _chartState.value

    /**
     * One series whose values are formatted with exactly one fraction digit.
     */
    private fun buildChartData(): SeriesCollection {
        val cd = SeriesCollection()
        val s = SeriesItem("Balance")
        s.getFormat().setMinimumFractionDigits(1)
        s.getFormat().setMaximumFractionDigits(1)
        cd.addSeries(s)
        return cd
    }

    /**
     * Sizes scale with display density. With density 2.0, f1 receives 10, and the inset offset
     * below is 20 px; a displayDensity of 2.5 gives 25 after truncation.
     */
    private fun buildChartRenderer() = XYMultipleSeriesRenderer(1).apply {
        w1(doubleArrayOf(0.0, 0.0, 0.0, 0.0))
        S(false)
        v1(false, false)
        Y0(0f)
        e1(0.0)
        E(0f)
        I(0f)
        K(0f)
        J(0)
        R(false)
        G(false)
        f1(10f * AppContext2.density / 2)
        Z0(0.1f * AppContext2.density)
        (AbstractBaseApplication.displayDensity * 10).toInt().let { offset ->
            val content = Rect(offset, offset, offset, offset)
            m0().y(Rect(content))
        }
        c1(false, false)
        M(false)
        F(false)
        C(QuoteNavigator.appSettings.chartBackgroundColor())
        A(true)
        i1(0, false)
        Q(false)
        j1(0f)
        N(false)
        l1(0.0)
        D("")
        // Line width and point size scale with displayDensity, so 2.0 gives width 2 and point size
        // 10. The fill starts as the positive colour until updateChart chooses one from
        // balanceChange.
        val pr = PointRenderer().apply {
            setPointStyle(PointStyle.POINT)
            setIndexes(intArrayOf(0, 1))
            setLineWidth(AbstractBaseApplication.displayDensity)
            pointSize = 5 * AbstractBaseApplication.displayDensity
            setColors(arrayOf(IdNamePair(QuoteNavigator.appSettings.chartLineColor(), null)))
            setFillColors(arrayOf(IdNamePair(QuoteNavigator.appSettings.positiveColor(), null)))
        }
        b(pr)
        val margins = HashSet<Int>().apply { add(0) }
        m0().v(margins, Rect(0, 0, 0, 0))
    }



    /**
     * Order matters: the asset list, transactions and history are fetched once, before collection
     * starts, and are reused for every later balances emission.
     */
    private fun fetchData() {
        // Without this cancel, an earlier collection would keep pushing states built from stale
        // assets and history.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch(DispatcherProvider.background()) {
            val c = currencyRepository.syncEntries()
            val isDemo = appRepository.isDemoEnvironment()
            val assets = walletRepository.fetchAssets(c as OuinexCurrency)
            val transactions = walletRepository.fetchTransactions()
            val local = favoritesRepository.getAssetIds()
            // The favorite flag comes from matching the asset name against the saved ids. The list
            // is sorted by value descending, with ties broken by amount descending.
            val updatedAssets = assets.map { it.copy(favorite = local.contains(it.name)) }
                .sortedWith(TieBreakComparator(AssetComparator()))
            val balanceHistory = walletRepository.fetchPriceSummary(c)
            // A one-element array carries the percentage into the collector. It stays 0.0 when
            // either balance is missing or the previous-day balance is zero, which avoids dividing
            // by zero.
            var dailyChangePercent = doubleArrayOf(0.0)
            if (balanceHistory?.lastBalance != null && balanceHistory.previousDayBalance != null) {
                // For example, last 1,100 and previous 1,000 give a change of 100 and 10.0
                // percent. Last 900 gives -100 and also 10.0 percent, because abs drops the sign;
                // the sign is shown by the "-" in the formatted change instead.
                balanceChange = balanceHistory.lastBalance!! - balanceHistory.previousDayBalance!!
                if (balanceHistory.previousDayBalance!!.toDouble() != 0.0) {
                    dailyChangePercent[0] =
                        abs(balanceChange * 100 / balanceHistory.previousDayBalance!!.toDouble())
                }
            }
            // collect suspends for the life of the job. Each emission builds a new collector from
            // the values captured above, so a balance change does not refetch assets, transactions
            // or history.
            walletRepository.assetsLiveData.asFlow().collect { acc ->
                FetchDataCollector(
                    this@WalletViewModel,
                    isDemo,
                    dailyChangePercent,
                    balanceHistory,
                    updatedAssets,
                    transactions
                ).collectAssets(acc as AccountBalances)
            }
        }
    }

    /**
     * Orders history points by ms ascending; the points must be non-null.
     */
    class ValueComparator : Comparator<PriceHistoryPoint?> {
        override fun compare(o1: PriceHistoryPoint?, o2: PriceHistoryPoint?): Int {
            return compareValues(o1!!.ms, o2!!.ms)
        }
    }

    /**
     * Reads the history from the current state, so it must run after the state update. The
     * collector calls it right after update.
     */
    private fun updateChart() {
        val list = _assetsFlow.value.balanceHistoryCounts?.sortedWith(ValueComparator())?.map { i ->
            // A zero balance is replaced by 1 before scaling, so it plots as 1,000,000
            val balance = if (i.v == 0.0) {
                1.0
            } else {
                i.v
            }
            // For example, a balance of 2.5 is plotted as 2,500,000.
            balance * 10f.toDouble().pow(6)
        };

        list?.let {
            for (i in it) {
                Log.d("balances", i.toString())
            }
        }

        list?.let {
            // x values are list positions, not timestamps. Three points plot at x = 0, 1 and 2
            // however far apart their ms values are.
            val xDoubleArray = DoubleArray(it.size) { j -> j.toDouble() }
            val yDoubleArray = it.map { it }.toDoubleArray()
            val xyValue = arrayOf(xDoubleArray, yDoubleArray)
            val plotCount = xDoubleArray.size
            _chartState.value.getDataset().getSeries(0).setValues(plotCount, xyValue)
            _chartState.value.getRenderer().k1(plotCount.toDouble())
            // Only a strictly positive change gets the positive colour; zero and negative changes
            // both get the negative colour.
            val p = if (balanceChange > 0)
                IdNamePair(
                    QuoteNavigator.appSettings.positiveColor(), null
                )
            else IdNamePair(
                QuoteNavigator.appSettings.negativeColor(), null
            )
            _chartState.value.getRenderer().l(0).setFillColors(arrayOf(p))
        }

    }

    /**
     * Does nothing when no current activity is available.
     */
    fun openBuySell(asset: Asset) {
        val activity = QuoteNavigator.currentActivity
        if (activity != null) {
            activity.startActivity(Intent(activity, BuySellCryptoActivity::class.java))
        }
    }

    /**
     * Acts only when the current activity is hosted inside an EditableTabActivity. In that case it
     * sets the title and hides the tab bar.
     */
    fun selectWalletTab() {
        val activity = QuoteNavigator.currentActivity
        if (activity != null && activity.parent != null && activity.parent is EditableTabActivity) {
            QuoteNavigator.title = "Wallet"
            val tabHost = (activity.parent as EditableTabActivity)
            tabHost.setTabBarVisible(false)
        }
    }

    /**
     * Holds the results of one fetch so that each balances emission can be merged with them.
     */
    class FetchDataCollector(
        private val model: WalletViewModel,
        private val isDemo: Boolean,
        private val dailyChangePercent: DoubleArray,
        private val balanceHistory: BalanceHistory?,
        private val updatedAssets: List<Asset>,
        private val transactions: List<TradeRecord>,
    ) {
        /**
         * The total is marginValue plus walletValue, so 40 + 60 gives 100. It is formatted with
         * the currency's precision and prefixed by its display symbol.
         */
        suspend fun collectAssets(acc: AccountBalances) {
            val marketCurrency = model.currencyRepository.syncEntries() as OuinexCurrency
            val decimalFormat = TradeUtils.createDecimalFormat(
                marketCurrency.getPrecision()
            )
            val totalDouble = acc.marginValue + acc.walletValue
            val total =
                marketCurrency.getDisplaySymbol() + decimalFormat.format(acc.marginValue + acc.walletValue)
            // The LiveData write, the state update and the chart redraw all happen on the main
            // dispatcher, and updateChart runs last so it reads the history just stored.
            withContext(DispatcherProvider.main()) {
                model.assetsLiveData.value = acc
                // The change text puts a minus before the symbol and formats the absolute value.
                // The percentage is formatted through createDecimalFormat(2).
                // isBaseAccountCurrency is always the opposite of isDemoAccount.
                model._assetsFlow.update { s ->
                    s.copy(
                        totalBalance = totalDouble,
                        totalEquity = total,
                        balanceChange = ((if (model.balanceChange < 0) "-" else "") + marketCurrency.getDisplaySymbol() + decimalFormat.format(
                            abs(
                                model.balanceChange
                            )
                        )),
                        balanceChangePercent = TradeUtils.createDecimalFormat(2)
                            .format(dailyChangePercent[0]),
                        showAssetPlaceholder = false,
                        assets = updatedAssets,
                        balanceHistoryCounts = balanceHistory?.balances as List<PriceHistoryPoint>?,
                        transactions = transactions,
                        isDemoAccount = isDemo,
                        isBaseAccountCurrency = !isDemo
                    )
                }
                model.updateChart()
            }
        }
    }
    /**
     * Cancels the whole viewModelScope, which stops fetchJob and any other coroutine in it.
     * Launches made in this scope afterwards start already cancelled.
     */
    fun cancelJobs() {
        viewModelScope.cancel()
    }

    fun refresh() {
        fetchData()
    }

    /**
     * Refetches the assets and, when hide is true, drops those whose amount is exactly 0.0. Every
     * other state field is kept as it is.
     */
    fun hideZeroAssets(hide: Boolean) {
        viewModelScope.launch {
            val c = currencyRepository.syncEntries()
            val assets = walletRepository.fetchAssets(c as OuinexCurrency)
            val local = favoritesRepository.getAssetIds()
            val updatedAssets = assets.map { it.copy(favorite = local.contains(it.name)) }
            val list = if (hide) {
                updatedAssets.filter { it.amount != 0.0 }
            } else {
                updatedAssets
            }
            val updatedList = list.sortedWith(HideZeroTieBreakComparator(AssetComparatorHide()))
            _assetsFlow.value = _assetsFlow.value.copy(
                assets = updatedList
            )
        }
    }

    /**
     * Value descending, the same order as AssetComparator.
     */
    class AssetComparatorHide : Comparator<Asset?> {
        override fun compare(o1: Asset?, o2: Asset?): Int {
            return compareValues(o2!!.value, o1!!.value)
        }
    }

    /**
     * Breaks ties on value by amount descending.
     */
    class HideZeroTieBreakComparator(private val c: Comparator<Asset?>) : Comparator<Asset?> {
        override fun compare(o1: Asset?, o2: Asset?): Int {
            val primary = c.compare(o1, o2)
            if (primary != 0) {
                return primary
            }
            return compareValues(o2!!.amount, o1!!.amount)
        }
    }

    /**
     * Orders assets by value descending; the assets must be non-null.
     */
    class AssetComparator : Comparator<Asset?> {
        override fun compare(o1: Asset?, o2: Asset?): Int {
            return compareValues(o2!!.value, o1!!.value)
        }
    }

    /**
     * Breaks ties on value by amount descending, so with equal values an amount of 5 comes before
     * an amount of 2.
     */
    class TieBreakComparator(private val c: Comparator<Asset?>) : Comparator<Asset?> {
        override fun compare(o1: Asset?, o2: Asset?): Int {
            val primary = c.compare(o1, o2)
            if (primary != 0) {
                return primary
            }
            return compareValues(o2!!.amount, o1!!.amount)
        }
    }

    /**
     * Reads the repository directly, not the isDemoAccount flag stored in the state.
     */
    fun isDemoAccount(): Boolean {
        return walletRepository.isFeatureEnabled()
    }

    /**
     * The id is saved before refreshAssets reads the ids again, so the rebuilt list reflects the
     * new favorite.
     */
    fun toggleFavorite(asset: Asset) {
        viewModelScope.launch {
            favoritesRepository.saveAssetId(asset.name)
            refreshAssets()
        }
    }

    /**
     * Repeats fetchData's asset step and its sort, replacing only assets in the current state.
     */
    suspend fun refreshAssets() {
        val c = currencyRepository.syncEntries()
        val assets = walletRepository.fetchAssets(c as OuinexCurrency)
        val local = favoritesRepository.getAssetIds()
        val updatedAssets = assets.map { it.copy(favorite = local.contains(it.name)) }
        var list = updatedAssets.sortedWith(TieBreakComparator(AssetComparator()))
        _assetsFlow.value = _assetsFlow.value.copy(
            assets = list
        )
    }

}
