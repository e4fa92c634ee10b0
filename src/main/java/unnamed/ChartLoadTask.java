/*
 * Loads a trading chart's layout in the background, choosing a source by preference: a stored
 * chart state for the symbol, market and timescale, a default state, a template keyed by the
 * quote, or a chart built from a saved scheme. Before loading, it can save the layout held by
 * chart2. After the chart loads, it reads the saved charts of every larger timescale, parses their
 * lines, drops duplicates and keeps the rest by index in lines. Load state 3 then merges those
 * lines with the chart's own while the data set lock is held. Subclasses supply writeExtras, which
 * runs after the excluded and saved times are applied.
 */
package unnamed;

import android.content.Context;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.chart.NDChartType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.model.Line;
import org.achartengine.model.LineAlert;
import org.xml.sax.SAXException;

abstract public class ChartLoadTask extends DefaultChartLoadTask {

    /**
     * Chart whose layout doInBackground saves when saveWorkspace is set, and whose host limits it
     * updates afterwards; when it is null both steps are skipped.
     */
    public final TradingChartView chart2;
    /**
     * Map from line index to the lines taken from higher timescales; it is null until mergeLines
     * runs, and case 3 of handleLoadState does nothing while it is null.
     */
    public Map lines;
    /**
     * Filled from the chart base in doInBackground and read by onChartReady and
     * loadHigherTimescales, so doInBackground must run before either of them.
     */
    public long[] timeScales;
    /**
     * Read together with timeScales in doInBackground and passed to the chart as its saved times.
     */
    public long[] timestamps;
    public boolean saveWorkspace;

    public ChartLoadTask(ChartHost chartHost, QuoteItem dataSource, boolean isBackOrForward, Context context, UserAccount accInfo,
                         ChartTemplateStore comm, AbstractBaseApplication app, Integer timescale,
                         Long loadTime, int loadCount, TradingChartView chart2,
                         boolean saveWorkspace, ChartView progressHandler, boolean skipCurrentTimescale) {
        super(chartHost, dataSource, isBackOrForward, context, accInfo, app, comm, progressHandler, chart2, timescale, loadTime, loadCount, skipCurrentTimescale);
        this.chart2 = chart2;
        this.saveWorkspace = saveWorkspace;
    }

    @Override
    public void handleLoadState(Integer obj) {

        // Only state 3 is handled here; every other value goes to the superclass.
        switch (obj) {
            // lines from higher timescales are ready to be merged into the chart
            case 3:
                // The series map is rebuilt while the chart data set's lock object is held.
                synchronized (chart.getDataSet().getLock()) {
                    if (lines != null) {
                        LineSelector lineSelector = chart.getLineSelector();
                        // The line selector is turned off before the series map is replaced.
                        lineSelector.setEnabled(false);
                        // The new map holds the same list objects as lines, so the addAll below
                        // also grows those lists. If lines maps 0 to [a] and the selector maps 0
                        // to [b] and 1 to [c], the result maps 0 to [a, b] and 1 to [c], and the
                        // list that lines holds for 0 also becomes [a, b].
                        HashMap map = new HashMap();
                        Set<Map.Entry<Integer, ArrayList<Line>>> entrySet = lines.entrySet();
                        for (Map.Entry<Integer, ArrayList<Line>> entrySet2 : entrySet) {
                            map.put(entrySet2.getKey(), entrySet2.getValue());
                        }
                        Set<Map.Entry<Integer, ArrayList<Line>>> entrySet3 = lineSelector.linesByIndex.entrySet();
                        for (Map.Entry<Integer, ArrayList<Line>> entrySet4 : entrySet3) {
                            ArrayList arrayList = (ArrayList)map.get(entrySet4.getKey());
                            if (arrayList != null) {
                                arrayList.addAll(entrySet4.getValue());
                            } else {
                                map.put(entrySet4.getKey(), entrySet4.getValue());
                            }
                        }
                        this.chart.setSeriesMap(map);
                    }
                    // Returning here stops case 3 from falling through to the superclass handler.
                    return;
                }
            default:
                super.handleLoadState(obj);

        }
    }

    @Override
    public final void onChartReady(TradingChartView tradingChartView) {
        // Both arrays are set in doInBackground, and the subclass hook runs only after they are
        // applied.
        tradingChartView.setExcludedTimes(timeScales);
        tradingChartView.setSavedTimes(timestamps);
        writeExtras(tradingChartView);
    }

    /**
     * Hook for subclasses to add their own settings to the chart after the excluded and saved
     * times are set.
     */
    public abstract void writeExtras(TradingChartView tradingChartView);

    @Override
    public final String getErrorMessage() {
        return "Exception while loading the main chart the from local disk.";
    }

    @Override
    public void onProgress(Object obj) {
        // Each progress value is cast to Integer and handled as a load state; a value of any other
        // type would throw ClassCastException.
        handleLoadState((Integer)obj);
    }

    @Override
    public final Void doInBackground(ResponseBody taskParams) throws MarketDataException, IOException, SAXException {
        // When the quote has a type, the market key is its feed and code joined by a pipe;
        // otherwise it is the plain market code. For feed F and code 7 the key is "F|7".
        WorkspaceItem item = instrument.getQuote();
        String market = item.getMarketCode();
        String symbol = item.getSymbol();
        QuoteType quoteType = item.getQuoteType();
        if (quoteType != null) {
            market = quoteType.getFeed() + "|" + quoteType.getCode();
        }

        // Time scales and timestamps are kept for onChartReady and loadHigherTimescales.
        TradeChartBase chartBase = appController.getChartBase(item);
        timeScales = chartBase.getTimeScales();
        timestamps = chartBase.getTimestamps();

        // Built from the scheme for the item's priority and used by the fallback paths below.
        SavedChartConfig chartState = createChartState(item.getPriority());
        ChartStateStore chartSettings = appController.getChartSettings();
        TradingChartView tradingChartView = this.chart2;
        if (tradingChartView != null) {
            try {
                // The layout currently shown in chart2 is stored under chart2's own symbol, market
                // key and timescale before anything new is loaded.
                if (saveWorkspace) {
                    Map chartLayout = this.chart2.getChartLayout();
                    String settings = tradingChartView.getLayoutSerializer().serialize(chartLayout, appController.getSerializationSettings().getFormat());
                    WorkspaceItem instrument = this.chart2.getWorkspaceItem();
                    String mpm = instrument.getMarketCode();
                    String ric = instrument.getSymbol();
                    QuoteType quoteType2 = instrument.getQuoteType();
                    if (quoteType2 != null) {
                        mpm = quoteType2.getFeed() + "|" + quoteType2.getCode();
                    }
                    int currentScale = this.chart2.getTimeScale();
                    this.chart2.getCount();
                    chartSettings.save(ric, mpm, currentScale, settings);
                }
            } finally {
                // Because this sits in the finally block, host limits are updated even when
                // serializing or saving threw.
                try {
                    // the call below may throw MarketDataException without declaring it
                    if (false) {
                        throw (MarketDataException) null;
                    }
                    this.chart2.getChartRenderer().updateHostLimits();
                } catch (MarketDataException e) {
                }
            }
        }
        FeatureRegistry preferenceProxy = this.appController.getFeatures();
        String chartState2 = null;
        // With chart sync on, the source is the saved state for symbol, market and periodOverride,
        // then the store's default, then the quote's template; only the template case passes a
        // workspace key.
        if (preferenceProxy.isChartSyncEnabled()) {
            chartState2 = chartSettings.load(symbol, market, this.periodOverride);
            String workspaceKey;
            // The default is fetched only when no saved state exists, because && skips its right
            // side when the left side is false.
            if (chartState2 == null && (chartState2 = chartSettings.getDefault()) == null) {
                workspaceKey = item.getKey();
                chartState2 = settingsStore.getTemplate(this.instrument.getQuote().getKey()).getXml();
            } else {
                workspaceKey = null;
            }
            try {
                loadWorkspaceChart(chartState2, workspaceKey, this.periodOverride, symbol);
            } catch (SAXException e) {
                // XML that fails to parse falls back to a chart built from the scheme, not to the
                // local preferences.
                loadFallbackChart(chartState);
            }
        } else {
            // Without sync, the saved state is tried first, and local preferences are used when it
            // is missing or fails to parse; a parse failure inside loadLocalChart itself
            // propagates out of the task.
            ChartPreferences prefs = new ChartPreferences(context, accountInfo);
            chartState2 = chartSettings.load(symbol, market, this.periodOverride);
            if (chartState2 == null) {
                loadLocalChart(prefs, chartState, symbol, market);
            } else {
                try {
                    loadWorkspaceChart(chartState2, null, this.periodOverride, symbol);
                } catch (SAXException e) {
                    loadLocalChart(prefs, chartState, symbol, market);
                }
            }
        }
        // The task type is Void, so the chart is passed on through fields and progress rather than
        // the return value.
        return null;
    }


    @Override
    public void onChartLoaded() {
        super.onChartLoaded();
        ChartPreferences prefs = new ChartPreferences(context, accountInfo);
        // Higher-timescale lines load only while this preference is on, and it counts as on when
        // it was never set.
        if (PreferenceStore.getPreferences(context, this.appController.getFeatures()).getBoolean("show_lines_from_higher_timescales", true)) {
            try {
                // the call below may throw MarketDataException without declaring it
                if (false) {
                    throw (MarketDataException) null;
                }
                loadHigherTimescales(prefs);
            } catch (SAXException e) {
                // Failures are only printed, and the loaded chart stays without higher-timescale
                // lines.
                e.printStackTrace();
            } catch (MarketDataException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Collects the saved chart XML for every time scale strictly larger than the current one and
     * passes it to mergeLines. With current scale 5 and timeScales {1, 5, 15, 60}, it loads 15 and
     * 60 and skips any scale with nothing saved. It requires timeScales from doInBackground.
     */
    public final void loadHigherTimescales(ChartPreferences prefs) throws SAXException {
        CurrentSettings settings = chart.getCurrentSettings();
        QuoteItem dataSource = chart.getSession();
        String marketCode = settings.getMarket();
        QuoteType quoteType = dataSource.getQuote().getQuoteType();
        if (quoteType != null) {
            marketCode = quoteType.getFeed() + "|" + quoteType.getCode();
        }
        ArrayList highTimesscales = new ArrayList();
        for (int index = 0; index < timeScales.length; index++) {
            // Each long time scale is narrowed to int before it is compared and loaded.
            if (settings.getTimeScale() < ((int)timeScales[index])) {
                String qiHigherTimescale = prefs.loadChart(settings.getSymbol(), marketCode, (int)timeScales[index]);
                if (qiHigherTimescale != null) {
                    highTimesscales.add(qiHigherTimescale);
                }
            }
        }
        // mergeLines runs even when the list is empty; it still replaces lines with an empty map
        // and publishes state 3.
        mergeLines(highTimesscales);
    }

    // Null lines, and flat lines matching a flat line with the same start and end, count as duplicates.
    public final boolean isDuplicateLine(ArrayList<Line> arrayList, ArrayList<Line> arrayList2, Line line) {
        // A null entry in either list makes every candidate a duplicate, because the scan returns
        // true on it before comparing. The first list may be null and is then skipped; the second
        // list must not be null.
        if (line == null) {
            return true;
        }
        if (arrayList != null) {
            for (int i = 0; i < arrayList.size(); i++) {
                Line currentLine = arrayList.get(i);
                if (currentLine == null) {
                    return true;
                }
                // Both the stored line and the candidate must have an E() that is NaN, infinite or
                // zero, and their B().e() and C().e() values must be exactly equal.
                if ((Double.isNaN(currentLine.E()) || Double.isInfinite(currentLine.E())
                        || currentLine.E() == 0.0d || currentLine.E() == 0.0d)
                        && (Double.isNaN(line.E()) || Double.isInfinite(line.E()) || line.E() == 0.0d || line.E() == 0.0d)
                        && currentLine.B().e() == line.B().e()
                        && currentLine.C().e() == line.C().e()) {
                    return true;
                }
            }
        }
        // The same test runs against the lines already accepted in this merge, so a line that
        // appears in two higher timescales is kept once.
        for (int i = 0; i < arrayList2.size(); i++) {
            Line overrideLine = arrayList2.get(i);
            if (overrideLine == null) {
                return true;
            }
            if ((Double.isNaN(overrideLine.E()) || Double.isInfinite(overrideLine.E())
                    || overrideLine.E() == 0.0d || overrideLine.E() == 0.0d)
                    && (Double.isNaN(line.E()) || Double.isInfinite(line.E()) || line.E() == 0.0d || line.E() == 0.0d)
                    && overrideLine.B().e() == line.B().e()
                    && overrideLine.C().e() == line.C().e()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false after loading the bundle, so loadLocalChart always goes on to its
     * fallback when no chart XML is found.
     */
    public final boolean recordLoadAttempt(String str, ChartPreferences chartPreferenceStore, SavedChartConfig config, int i) {
        chartPreferenceStore.loadBundle(str, i);
        config.getChartType();
        config.getStyle();
        return false;
    }

    /**
     * Builds a default chart whose chart type and style come from config and whose time scale
     * comes from periodOverride when it is set. A time scale of 0 forces the line-chart style.
     * Publishes state 1, which handleLoadState passes to the superclass.
     */
    public final void loadFallbackChart(SavedChartConfig config) throws MarketDataException {
        int chartType = config.getChartType();
        int indicators = config.getStyle();
        int timeScale1 = config.getTimeScale();
        Integer timescale = this.periodOverride;
        if (timescale != null) {
            timeScale1 = timescale;
        }
        if (timeScale1 == 0) {
            indicators = (int)NDChartType.LINE_CHART.getValue();
        }
        this.chart = createDefaultChart (timeScale1, chartType, getChartTypeFor(indicators));
        publishProgress(1);
    }

    /**
     * Looks up the serialized scheme for schemeId, uses the store's default scheme when the id has
     * no entry, and deserializes the result into a new SavedChartConfig.
     */
    public final SavedChartConfig createChartState(int schemeId) {
        Map<Integer, String> schemes = this.settingsStore.getSchemes();
        String serialized = schemes.get(schemeId);
        if (serialized == null) {
            serialized = this.settingsStore.getDefaultScheme();
        }
        SavedChartConfig config = new SavedChartConfig();
        SavedChartConfig.deserialize(config, serialized);
        return config;
    }

    public final void loadLocalChart(ChartPreferences chartPreferenceStore, SavedChartConfig config, String instrumentId, String marketContext) throws MarketDataException, SAXException {
        // Although it is named style, this holds config's time scale, which resolveTimeScale uses
        // as its last fallback.
        int style = config.getTimeScale();
        Integer timescale = this.periodOverride;
        int timeScale;
        if (timescale == null) {
            timeScale = resolveTimeScale(instrumentId, chartPreferenceStore, style);
        } else {
            timeScale = timescale;
        }
        // Saved chart for this instrument, market and resolved time scale; when it is absent, the
        // stored chart settings are tried, then the quote's template.
        String chartXml = chartPreferenceStore.loadChart(instrumentId, marketContext, timeScale);
        if (chartXml == null) {
            if (!recordLoadAttempt(instrumentId, chartPreferenceStore, config, timeScale)) {
                ChartSettingsStore styles = new ChartSettingsStore(context, accountInfo);
                String xmlStyles = styles.getChartSettings();
                if (xmlStyles == null) {
                    String defaultKey = instrument.getQuote().getKey();
                    ChartTemplate result = settingsStore.getTemplate(defaultKey);
                    // marketContext is reused to hold the quote key, which is then passed as the
                    // workspace key for the template.
                    marketContext = instrument.getQuote().getKey();
                    xmlStyles = result.getXml();
                    loadWorkspaceChart(xmlStyles, marketContext, this.periodOverride, instrumentId);
                } else {
                    loadWorkspaceChart(xmlStyles, null, this.periodOverride, instrumentId);
                }
            }
        } else {
            loadWorkspaceChart(chartXml, null, this.periodOverride, instrumentId);
        }
    }

    /**
     * Parses each XML string, stamps every line with its chart's timestamp through X, and keeps
     * the lines that are not duplicates, grouped by index in lines; a fresh map replaces any
     * earlier result.
     */
    public final void mergeLines(ArrayList<String> arrayList) throws SAXException {
        this.lines = new HashMap<Integer, ArrayList<Line>> ();
        ChartXmlParser chartXmlParser = new ChartXmlParser();
        LineSelector lineSelector = this.chart.getLineSelector();
        // Holds every line accepted from any parsed chart, so lines from later charts are checked
        // against it.
        ArrayList<Line> allLines = new ArrayList<Line> ();
        for (int i = 0; i < arrayList.size(); i++) {
            ChartDefinition chartDefinition = chartXmlParser.parse(arrayList.get(i));
            Set<Map.Entry<Integer, ArrayList<Line>>> entrySet = chartDefinition.getLines().entrySet();
            for (Map.Entry<Integer, ArrayList<Line>> toAddLines : entrySet) {
                ArrayList<Line> toAdd = toAddLines.getValue();
                Integer index = toAddLines.getKey();
                ArrayList<Line> currentLines = toAdd;
                ArrayList<Line> arrayList6 = new ArrayList<Line> ();
                for (int j = 0; j < currentLines.size(); j++) {
                    Line line = currentLines.get(j);
                    line.X(chartDefinition.getTimestamp());
                    boolean isDuplicate = isDuplicateLine((ArrayList) lineSelector.linesByIndex.get(index), allLines, line);

                    // Across these three branches a line is added exactly when it is not a
                    // duplicate, whatever its type. A LineAlert with i0() false and no duplicate
                    // reaches the last branch and is added; any duplicate reaches the middle
                    // branch and is skipped.
                    if (!(line instanceof LineAlert) && !isDuplicate) {
                        arrayList6.add(line);
                        allLines.add(line);
                    }
                    else if( !(line instanceof LineAlert) || ((LineAlert) line).i0() || isDuplicate) {
                        if(!isDuplicate ) {
                            arrayList6.add(line);
                            allLines.add(line);
                        }
                    } else {
                        arrayList6.add(line);
                        allLines.add(line);
                    }
                }

                // Lists for the same index from different timescales are appended into one list.
                List line = (List) this.lines.get(index);
                if (line != null) {
                    line.addAll(arrayList6);
                } else {
                    this.lines.put(index, arrayList6);
                }
            }
        }
        // State 3 is the value that handleLoadState merges into the chart.
        publishProgress(3);
    }

    /**
     * Tries getTimescale, then loadTimescale, treating -1 as not found, and returns defaultScale
     * only when both give -1; a stored value of -1 therefore counts as missing. If getTimescale
     * gives -1 and loadTimescale gives 15, the result is 15.
     */
    public final int resolveTimeScale(String key, ChartPreferences chartPreferenceStore, int defaultScale) {
        int scale = chartPreferenceStore.getTimescale(key, -1);
        if (scale == -1) {
            scale = chartPreferenceStore.loadTimescale(key, -1);
            if (scale == -1) {
                return defaultScale;
            }
        }
        return scale;
    }
}
