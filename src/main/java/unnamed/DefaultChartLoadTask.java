/*
 * Builds a trading chart view off the UI thread. It uses the user's saved workspace chart XML when
 * present, and otherwise, or when that XML fails to parse, a per-instrument or default template.
 * doInBackground picks the path, and both paths end in createChart, which calls the static
 * buildChartPage to configure an XYMultipleSeriesRenderer and wrap it in a TradingChartView. The
 * workspace path then adds overlays, indicators, the visible range, layout settings and pending
 * drawings, writing each into a field before signalling the UI thread, where handleLoadState
 * applies it to the stored chart. Subclasses receive the chart through onChartReady.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.chart.ChartWatermarkPosition;
import com.veldefen.ui.chart.NDChartType;
import com.veldefen.ui.chart.ToolBarChart;
import com.veldefen.user.EntitlementType;
import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.achartengine.finchart.SerializableChartBundle;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.xml.sax.SAXException;

/**
 * Loads a chart in the background and hands it to the UI in stages through publishProgress: 1 when
 * the chart view exists, 2 when saved layout settings are ready, 4 when pending overlay drawings
 * are ready. context and chartHost are static, so each new task or buildChartPage call overwrites
 * them for every instance.
 */
public abstract class DefaultChartLoadTask extends AbstractAsyncTask {
    public static Context context;
    public static ChartHost chartHost;
    public final UserAccount accountInfo;
    public final BaseAppController appController;
    public AbstractBaseApplication application;
    public TradingChartView chart;
    public HashMap chartSettings;
    public final ChartModel chartTypes;
    public final QuoteItem instrument;
    public TradingChartView pendingChart;
    public List pendingOverlays;
    public final ChartView progressHandler;
    public final boolean realtime;
    public final ChartTemplateStore settingsStore;
    public List instruments;
    public boolean autoBarsRequested;
    public final Integer periodOverride;
    public final Long index;
    public int maxBars;

    /**
     * Short form for a plain load: no index, autoBarsRequested false and maxBars 1000, a value
     * that loadWorkspaceChart treats like 0 and replaces with the stored time scale index.
     */
    public DefaultChartLoadTask(ChartHost host, QuoteItem instrument, boolean realtime, Context context, UserAccount accountInfo, AbstractBaseApplication application, ChartTemplateStore settingsStore, ChartView progressHandler, TradingChartView pendingChart, Integer periodIndexOverride) {
        this(host, instrument, realtime, context, accountInfo, application, settingsStore, progressHandler, pendingChart, periodIndexOverride, null, 1000, false);
    }

    public DefaultChartLoadTask(ChartHost host, QuoteItem instrument, boolean realtime, Context context, UserAccount accountInfo, AbstractBaseApplication application, ChartTemplateStore settingsStore, ChartView progressHandler, TradingChartView pendingChart, Integer periodIndexOverride, Long idx, int maxBars, boolean autoBarsRequested) {
        chartHost = host;
        this.instrument = instrument;
        this.settingsStore = settingsStore;
        this.application = application;
        // The chart model is fetched once here; getChartTypeFor and the workspace parser both look
        // types up in it.
        this.chartTypes = application.getChartModel();
        this.appController = application.getAppController();
        DefaultChartLoadTask.context = context;
        this.accountInfo = accountInfo;
        this.progressHandler = progressHandler;
        this.realtime = realtime;
        this.pendingChart = pendingChart;
        this.periodOverride = periodIndexOverride;
        this.index = idx;
        // Negative values are clamped to 0, which loadWorkspaceChart reads as "take the index from
        // stored preferences".
        this.maxBars = maxBars < 0 ? 0 : maxBars;
        this.autoBarsRequested = autoBarsRequested;
    }

    /**
     * Builds an empty chart view with no market data loaded. Sizes are given in dp and multiplied
     * by screen density, and colours come from the app settings. Story previews put the host into
     * offline mode. The host parameter is first written into the static chartHost, and the view is
     * then built from that static field, so a null host also clears the shared field.
     */
    public static TradingChartView buildChartPage(ChartHost host, int timePeriod, Long index, int requestedBars, int digits, ChartType currentChartType, QuoteItem selectedInstrument, AbstractBaseApplication application, ChartView progressHandler, boolean realtimeAllowed, boolean storyPreview) throws MarketDataException {
        chartHost = host;
        if (host != null) {
            host.setOfflineMode(storyPreview);
        }
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(1);
        renderer.j1(AppServices.density * 24.0f);
        renderer.e1(AppServices.density * 48.0f * 1.5d);
        renderer.Y0(11.0f * AppServices.scaledDensity);
        renderer.E(AppServices.scaledDensity * 10.0f);
        renderer.I(11.0f * AppServices.scaledDensity);
        renderer.H(QuoteNavigator.getAppSettings().getTickLabelColor());
        renderer.a1(QuoteNavigator.getAppSettings().getTickLabelColor());
        renderer.K(0.0f);
        renderer.J((int) (11.0f * AppServices.scaledDensity));
        renderer.R(false);
        renderer.f1(AppServices.density * 5.0f);
        renderer.Z0(0.1f * AppServices.density);
        float density = AppServices.density;
        // Only the top inset is non-zero: 10 dp, e.g. 20 px at density 2.
        renderer.m0().y(new Rect(new Rect((int) (0.0f * density), (int) (10.0f * density), (int) (0.0f * density), (int) (0.0f * density))));
        // The first two entries are 0; at density 2 the others become 64 and 96 px (32 dp and 24
        // dp doubled).
        renderer.L(new int[]{0, 0, (int) (32.0f * AppServices.density), (int) (24.0f * AppServices.density * 2.0f)});
        renderer.c1(true, true);
        renderer.M(false);
        renderer.F(false);
        renderer.C(QuoteNavigator.getAppSettings().getBackgroundColor());
        renderer.B(QuoteNavigator.getAppSettings().getMarginStyle().getColor());
        renderer.A(true);
        renderer.g1(QuoteNavigator.getAppSettings().getGridColor());
        renderer.b1(QuoteNavigator.getAppSettings().getBackgroundColor());
        renderer.n1(30.0f * AppServices.density * 2.0f);
        renderer.t1(15.0f * AppServices.density * 2.0f);
        renderer.O0(0);
        renderer.s1(Paint.Align.LEFT, 0);
        renderer.o1(Paint.Align.RIGHT, 0);
        renderer.i1(0, true);
        renderer.l1(0.0d);
        renderer.k1(digits);
        ChartModel modelService = application.getChartModel();
        BaseAppController userSettings = application.getAppController();
        // Preferences are per user account and are opened through the progress handler's context.
        SharedPreferences prefs = PreferenceStore.getPreferences(progressHandler.getContext(), userSettings.getUserAccount());
        // Grid lines are shown when the preference has never been set.
        renderer.N(prefs.getBoolean("show_chart_grid_lines", true));
        // Built with the static context last set by a constructor, not with progressHandler's
        // context.
        TradingChartView chartView = new TradingChartView(chartHost, selectedInstrument, renderer, modelService, timePeriod, index, requestedBars, digits, userSettings, currentChartType, progressHandler, realtimeAllowed, context);
        // Only a TRUE entitlement result turns the placeholder on; any other result leaves it off.
        chartView.setPlaceholderShown(userSettings.getEntitlements().hasEntitlement(chartView.getWorkspaceConfig(), EntitlementType.charts) == Boolean.TRUE);
        // Story previews never get a watermark; otherwise the global chart setting decides its
        // position.
        chartView.setWatermarkPosition(storyPreview ? ChartWatermarkPosition.NONE : AppComponents.getInstance().getChartSettings().getWatermarkPosition());
        chartView.setOverlayListener(application);
        // Display names are used only when the stored choice is exactly "1"; the fallback value
        // comes from a string resource.
        chartView.setShowDisplayNames(prefs.getString("show_instrument_as", AppServices.appContext.getString(StringRes.show_instrument_as_default)).equals("1"));
        return chartView;
    }

    /**
     * Handles the codes sent by publishProgress; any other code is ignored. A null state throws
     * when it is unboxed.
     */
    public void handleLoadState(Integer state) {
        if (state.intValue() == 1) {
            onChartReady(this.chart);
            return;
        }
        // Stage 2: the current and selected drawings are captured and cleared, then put back after
        // the saved settings are applied, so they survive the layout change.
        if (state.intValue() == 2) {
            HashMap hashMap = this.chartSettings;
            if (hashMap != null) {
                List b = this.chart.getDrawingManager().getSelectedDrawings();
                List x = this.chart.getDrawingManager().getDrawings();
                this.chart.getDrawingManager().clear();
                // Settings and onChartLoaded run while holding the graphical view's result object,
                // so any code that locks the same object cannot run in the middle of the update.
                synchronized (this.chart.getGraphicalView().getResult()) {
                    this.chart.getLayoutManager().applySettings(this.chartSettings);
                    this.chart.applySettings(this.chartSettings);
                    onChartLoaded();
                }
                ToolBarChart.restoreDrawings(this.chart, b, x);
            }
            // Runs even when no saved settings exist, so stage 2 always ends with a layout
            // invalidate.
            this.chart.getLayoutManager().invalidate();
            return;
        }
        // Stage 4 adds overlays only when the background load stored a list; a null list does
        // nothing.
        if (state.intValue() == 4 && this.pendingOverlays != null) {
            this.chart.getDrawingManager().addDrawings(this.pendingOverlays);
        }
    }

    public abstract void onChartReady(TradingChartView tradingChartView);

    @Override
    public String getErrorMessage() {
        return "Exception while loading the default main chart the from local disk.";
    }

    @Override
    public void onComplete(Exception exc, Object obj) {
        onLoadError(exc, (Void) obj);
    }

    @Override
    public final void onStarted() {
        this.progressHandler.showLoading();
    }

    @Override
    public void onProgress(Object obj) {
        handleLoadState((Integer) obj);
    }

    /**
     * Maps a stored numeric type code to a ChartType. Five codes return their lookup result
     * directly, even if that is null. A Heikin-Ashi code whose lookup returns null, and any
     * unknown code, fall back to the line chart; e.g. code 999 matches nothing, type stays null
     * and LINE_CHART is returned.
     */
    public final ChartType getChartTypeFor(int chartTypeCode) {
        ChartType type = null;
        if (chartTypeCode == NDChartType.CANDLE_STICK.getValue()) {
            return this.chartTypes.findChartOfType(NDChartType.CANDLE_STICK);
        }
        if (chartTypeCode == NDChartType.LINE_DOT.getValue()) {
            return this.chartTypes.findChartOfType(NDChartType.LINE_DOT);
        }
        if (chartTypeCode == NDChartType.LINE_CHART.getValue()) {
            return this.chartTypes.findChartOfType(NDChartType.LINE_CHART);
        }
        if (chartTypeCode == NDChartType.OHLC.getValue()) {
            return this.chartTypes.findChartOfType(NDChartType.OHLC);
        }
        if (chartTypeCode == NDChartType.HLC.getValue()) {
            return this.chartTypes.findChartOfType(NDChartType.HLC);
        }
        if (chartTypeCode == NDChartType.HEIKIN_ASHI.getValue()) {
            type = this.chartTypes.findChartOfType(NDChartType.HEIKIN_ASHI);
        }
        if (type == null) {
            return this.chartTypes.findChartOfType(NDChartType.LINE_CHART);
        }
        return type;
    }

    /**
     * Passes a null host, which buildChartPage also writes into the static chartHost, and 0
     * requested bars.
     */
    public final TradingChartView createDefaultChart(int timePeriod, int digits, ChartType currentChartType) throws MarketDataException {
        return buildChartPage(null, timePeriod, null, 0, digits, currentChartType, this.instrument, this.application, this.progressHandler, this.realtime, false);
    }

    /**
     * Reads the static chartHost, so it uses whichever host any task or buildChartPage call set
     * last.
     */
    public final TradingChartView createChart(int timePeriod, Long index, int requestedBars, int digits, ChartType currentChartType) throws MarketDataException {
        return buildChartPage(chartHost, timePeriod, index, requestedBars, digits, currentChartType, this.instrument, this.application, this.progressHandler, this.realtime, false);
    }

    public void loadDefaultChart(MarketDataContext ctx, boolean display) throws MarketDataException {
        ChartTemplate chartXmlHandler = new ChartTemplate();
        // A template saved under this instrument's quote key wins over the store's default
        // template.
        String templateXml = (String) this.settingsStore.getTemplates().get(this.instrument.getQuote().getKey());
        if (templateXml != null) {
            ChartTemplate.parse(chartXmlHandler, templateXml);
        } else {
            ChartTemplate.parse(chartXmlHandler, this.settingsStore.getDefaultTemplate());
        }
        Integer num = this.periodOverride;
        // A period override from the constructor replaces the template's period.
        int pi = num == null ? chartXmlHandler.getTimePeriod() : num.intValue();
        int digits = chartXmlHandler.getDigits();
        int defaultChartType = chartXmlHandler.getChartType();
        // With display false the template is parsed, but no chart is created and no progress is
        // published.
        if (display) {
            showChart(pi, defaultChartType, digits, null);
        }
    }

    @Override
    public Void doInBackground(ResponseBody dataContext) throws MarketDataException, IOException, SAXException {
        // The previous chart's series are cleared before the new chart is built.
        TradingChartView tradingChartView = this.pendingChart;
        if (tradingChartView != null) {
            try {
                tradingChartView.getSeriesManager().clearAll();
            } catch (Exception e) {
                // Only a MarketDataException of the previous chart is ignored
                if (!(e instanceof MarketDataException)) {
                    throw e;
                }
            }
        }
        ChartSettingsStore chartSettingsStore = new ChartSettingsStore(context, this.accountInfo);
        String contentXML = chartSettingsStore.getChartSettings();
        // Without stored workspace XML, and again when that XML fails to parse, the store is
        // cleared and the template path is used instead.
        if (contentXML == null) {
            fallbackToDefault(dataContext, chartSettingsStore, true);
        } else {
            try {
                WorkspaceItem workspaceItem = this.instrument.getQuote();
                // The quote key selects this instrument's chart in the XML; the symbol is used for
                // the stored per-symbol period index.
                loadWorkspaceChart(contentXML, workspaceItem.getKey(), null, workspaceItem.getSymbol());
            } catch (SAXException e) {
                fallbackToDefault(dataContext, chartSettingsStore, true);
            }
        }
        return null;
    }

    public final boolean showChart(int timePeriod, int currentChartTypeCode, int digits, SerializableChartBundle chartBundle) throws MarketDataException {
        // A time period of 0 forces the line chart code whatever the stored type; e.g. period 0
        // with a candlestick code yields LINE_CHART. This path publishes stage 1 only, with no
        // settings or overlays after it.
        ChartType currentChartType = getChartTypeFor(timePeriod == 0 ? (int) NDChartType.LINE_CHART.getValue() : currentChartTypeCode);
        this.chart = createChart(timePeriod, this.index, this.maxBars, digits, currentChartType);
        publishProgress(1);
        return false;
    }

    /**
     * Parses the workspace XML (restricted to one symbol when a symbol is given), builds the chart
     * and then fills it in steps, publishing 1, 2 and 4 as each piece becomes available. A
     * SAXException from parsing reaches doInBackground, which falls back to the template.
     */
    public final void loadWorkspaceChart(String workspaceChartXml, String symbol, Integer periodOverride, String storedIndexSymbol) throws MarketDataException, SAXException {
        MarketFeed marketFeed = this.appController.getDataService().getMarketFeed();
        QuoteCache quoteCache = this.appController.getQuoteCache2();
        WorkspaceChartParser chartGenerator = new WorkspaceChartParser(quoteCache, marketFeed, this.chartTypes);
        WorkspaceChart settings = symbol != null ? chartGenerator.parseForSymbol(workspaceChartXml, symbol) : chartGenerator.parse(workspaceChartXml);
        this.instruments = settings.getInstruments();
        int storedTimeScale = new ChartSettingsStore(context, this.accountInfo).getTimePeriodIndex();
        // maxBars serves as an index into TradingChartView.timeScaleSeconds. Unless auto bars were
        // requested, 0 with a symbol reads the per-symbol preference, and 0 or the default 1000
        // otherwise takes the stored index.
        if (!this.autoBarsRequested) {
            if (this.maxBars == 0 && storedIndexSymbol != null) {
                // The regex drops the first '|' and the word characters after it, e.g. "ABC|XY"
                // becomes "ABC"; the stored index is the default value.
                this.maxBars = new ChartPreferences(context, this.accountInfo).getPeriodIndex(storedIndexSymbol.replaceFirst("\\|\\w+", ""), storedTimeScale);
            } else if (this.maxBars == 0 || this.maxBars == 1000) {
                this.maxBars = storedTimeScale;
            }
        }
        ChartType currentChartType = settings.getChartType();
        int currentChartDigits = currentChartType.getDigits();
        int barsCount = Math.abs(settings.getBarCount());
        int timePeriod = periodOverride == null ? settings.getTimePeriod() : periodOverride.intValue();
        // A non-zero index overrides both the XML period and periodOverride; e.g. maxBars 3 gives
        // timeScaleSeconds[3]. The index must lie within that array.
        if (this.maxBars != 0) {
            timePeriod = TradingChartView.timeScaleSeconds[this.maxBars];
        }
        // As in showChart, period 0 always gets the line chart type.
        if (timePeriod == 0 && currentChartType.getType() != NDChartType.LINE_CHART) {
            currentChartType = this.chartTypes.findChartOfType(NDChartType.LINE_CHART);
        }
        // Math.abs makes a negative stored bar count positive before it is passed on.
        this.chart = createChart(timePeriod, this.index, this.maxBars, barsCount, currentChartType);
        this.chart.setOverlayList(this.instruments);
        double[] bars = settings.getVisibleRange();
        if (settings.hasChartConfig()) {
            this.chart.applyChartConfig();
        }
        // Stage 1 is published only after any chart config has been applied.
        publishProgress(1);
        List overlayList = settings.getOverlayTypes();
        ChartSeriesManager renderer = this.chart.getSeriesManager();
        // Overlays without an instrument id are skipped. Each of the others is loaded on its own,
        // and a failure is logged so the remaining overlays still load.
        for (int i = 0; i < overlayList.size(); i++) {
            ChartType overlayType = (ChartType) overlayList.get(i);
            String instrumentID = overlayType.getInstrumentId();
            if (instrumentID != null) {
                // Ids are split at the last '|', e.g. "EUR/USD|FX1" gives symbol "EUR/USD" and
                // provider "FX1". With no '|', lastIndexOf returns -1 and substring throws before
                // the try.
                int indexBar = instrumentID.lastIndexOf('|');
                String symbol2 = instrumentID.substring(0, indexBar);
                String providerID = instrumentID.substring(indexBar + 1);
                Instrument instrument2 = new Instrument(overlayType.getDisplayName(), symbol2, providerID, overlayType.getField(), overlayType.getPrecision(), 5);
                try {
                    renderer.loadOverlay(instrument2, overlayType, null);
                } catch (Exception e) {
                    Log3.error("AndroidMobile", "Exception while adding an overlay instrument with the symbol '" + symbol2 + "'.", e);
                }
            }
        }
        IndicatorManager indicatorManager = this.chart.getIndicatorManager();
        List indicators = settings.getIndicators();
        List priceSources = settings.getPriceSources();
        ChartHost frag = this.chart.getChartSeries();
        // Indicators are applied at once when there is no active series host; otherwise they are
        // queued as PendingIndicators.
        if (frag == null || !frag.isActive()) {
            indicatorManager.applyIndicators(currentChartDigits, currentChartType, indicators, priceSources);
        } else {
            indicatorManager.scheduleIndicators(new PendingIndicators(currentChartDigits, currentChartType, indicators, priceSources));
        }
        // The range change and viewport invalidate happen under the progress handler's result
        // lock, so other code locking that object sees both or neither.
        synchronized (this.progressHandler.getResult()) {
            this.chart.getXAxis().setVisibleRange(bars);
            this.chart.getMainChart().getViewport().invalidate();
        }
        this.chart.notifyChartChanged();
        // Each field is written before its publishProgress call, because handleLoadState reads the
        // field, not the progress value, when the stage arrives.
        this.chartSettings = settings.getChartSettings();
        publishProgress(2);
        this.pendingOverlays = settings.getPendingOverlays();
        publishProgress(4);
    }

    /**
     * Clears the stored workspace settings so the next load does not read the same entry again,
     * then loads from a template. Always returns false.
     */
    public final boolean fallbackToDefault(MarketDataContext dataContext, ChartSettingsStore chartSettingsStore, boolean display) throws MarketDataException {
        chartSettingsStore.clear();
        loadDefaultChart(dataContext, display);
        return false;
    }

    /**
     * Hook called during stage 2 only when saved settings exist, while the settings lock is held;
     * it does nothing by default.
     */
    public void onChartLoaded() {
    }

    /**
     * Reached through onComplete at the end of every load; the base completion handling runs
     * before the loading indicator is hidden.
     */
    public void onLoadError(Exception exc, Void v) {
        super.onComplete(exc, v);
        this.progressHandler.hideLoading();
    }
}
