/*
 * Rebuilds a trading chart as a new TradingChartView when the chart type changes, doing the work
 * as an async task. While holding the chart view's lock, doInBackground copies state from the old
 * chart into the new one: number-format values, renderer, studies, overlay instruments, non-alert
 * lines, and excluded and saved times. It then publishes progress 1, so handleResult hands the new
 * chart to the subclass through onChartReady, and finally releases the old chart's renderer.
 * onStarted and onTaskFailed call into the chart view when the work begins and when it fails.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.chart.ChartWatermarkPosition;
import com.veldefen.ui.chart.NDChartType;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.achartengine.model.Line;
import org.achartengine.model.LineAlert;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class ChartTypeChangeTask extends AbstractAsyncTask {
    /**
     * Static, and overwritten by every constructor call, so all instances use whichever factory
     * was passed most recently.
     */
    public static ChartHost factory;
    public final QuoteItem dataSource;
    public final TradingChartView chartData;
    public final ChartView chartView;
    public OverlayListener chartOptions;
    public int period;
    public Long startTime;
    public TradingChartView chart;
    /**
     * Null means the old chart's time scale is used; doInBackground fills it in.
     */
    public Integer timeScale;

    public ChartTypeChangeTask(QuoteItem dataSource, TradingChartView chartData, ChartView chartView, Integer scale, Long startTime, int period, ChartHost factory, OverlayListener chartOptions) {
        this.dataSource = dataSource;
        this.chartData = chartData;
        this.chartView = chartView;
        this.timeScale = scale;
        this.chartOptions = chartOptions;
        this.startTime = startTime;
        this.period = period;
        ChartTypeChangeTask.factory = factory;
    }

    /**
     * Only progress value 1 is acted on. doInBackground publishes it after storing the new chart
     * in chart, so onChartReady gets the rebuilt chart.
     */
    public final void handleResult(Integer result) {
        if (result.intValue() == 1) {
            onChartReady(this.chart);
        }
    }

    @Override
    public void onProgress(Object progress) {
        handleResult((Integer) progress);
    }

    public abstract void onChartReady(TradingChartView tradingChartView);

    @Override
    public final String getErrorMessage() {
        return "Exception while changing the chart type.";
    }

    @Override
    public final void onStarted() {
        this.chartView.scheduleShow();
    }

    public void onTaskFailed(Exception e, Void results) {
        // Runs the base post-execute handling first, then hides the chart view's loading
        // indicator.
        super.onPostExecute(e, results);
        this.chartView.hideLoading();
    }

    @Override
    public final Void doInBackground(ResponseBody params) throws MarketDataException {
        // The lock keeps the chart view out of other use while the old chart's state is read and
        // the new chart is attached. Publishing progress and releasing the renderer happen after
        // the lock is let go.
        synchronized (this.chartView.getLock()) {
            NumberFormatSteps sourceNumberFormat = this.chartData.getNumberFormat();
            LinkedHashMap points = sourceNumberFormat.getValues();
            Iterator iter = points.entrySet().iterator();
            // Values are copied in the LinkedHashMap's insertion order, so setValues on the new
            // chart receives them in the same order. Each value must be a Float or the cast
            // throws.
            double[] values = new double[points.size()];
            int i = 0;
            while (iter.hasNext()) {
                values[i] = ((Float) ((Map.Entry) iter.next()).getValue()).floatValue();
                i++;
            }
            ChartKey key = this.chartData.getStatus();
            ChartModel legend = this.chartData.getLegend();
            ChartType chartType = legend.findChartByType(key.getCode(), key.getTypeCode().getValue());
            XYMultipleSeriesRenderer renderer2 = this.chartData.getRenderer();
            // With no requested scale, the old chart's scale is reused unchanged. A requested
            // scale of 0 instead forces a line chart whenever the current type is not already one.
            if (this.timeScale == null) {
                this.timeScale = this.chartData.getTimeScale();
            } else if (this.timeScale.intValue() == 0 && this.timeScale.intValue() == 0 && chartType.getNdChartType() != NDChartType.LINE_CHART) {
                chartType = legend.findChartOfType(NDChartType.LINE_CHART);
            }
            int barCount = this.chartData.getBarCount();
            MarketDataProvider appServices = this.chartData.getAppServices();
            boolean secondary = this.chartData.isSecondaryChart();
            // The old renderer is reset and handed to the new chart rather than replaced.
            renderer2.reset();
            TradingChartView newChart = new TradingChartView(factory, this.dataSource, renderer2, legend, this.timeScale, this.startTime, this.period, barCount, appServices, chartType, this.chartView, secondary, this.chartData.getContext());
            this.chart = newChart;
            this.chart.setWatermarkPosition(ChartWatermarkPosition.NONE);
            this.chart.setOverlayListener(this.chartOptions);
            this.chart.setTradingVisible(this.chartData.getDrawingHelper().isTradingVisible());
            String showAsDefault = AppServices.context.getString(StringRes.show_instrument_as_default);
            // Display names are shown only when the session preference "show_instrument_as" equals
            // "1"; the string resource supplies the default when the preference is unset.
            boolean isDisplayName = PreferenceStore.forSession(this.chartView.getContext(), ((BaseAppController) appServices).getSession()).getString("show_instrument_as", showAsDefault).equals("1");
            this.chart.setShowDisplayNames(isDisplayName);
            this.chartView.attachChart(this.chart);
            if (this.chartData.hasWatermarkData()) {
                // Chart configuration is applied only when the old chart carried watermark data.
                this.chart.applyChartConfig();
            }
            TradeChartBase historyRequest = appServices.createRequest(this.dataSource.getQuote());
            long[] excludedTimes = historyRequest.getExcludedTimes();
            long[] savedTimes = historyRequest.getSavedTimes();
            this.chart.setExcludedTimes(excludedTimes);
            this.chart.setSavedTimes(savedTimes);
            // Studies are re-added per channel id, so each keeps its original channel in the new
            // chart.
            for (Map.Entry channel : (Set<Map.Entry>) this.chartData.getChannelState().getSeriesMap().entrySet()) {
                Integer channelId = (Integer) channel.getKey();
                List channelSeries = (List) channel.getValue();
                for (int i2 = 0; i2 < channelSeries.size(); i2++) {
                    StudyIndicator series = (StudyIndicator) channelSeries.get(i2);
                    StudyData studyData = series.getStudyData();
                    StudySettings studySettings = series.getSettings();
                    HashMap channelStyles = series.getStyles();
                    this.chart.getChannelState().addStudy(studyData, studySettings, channelStyles, channelId);
                }
            }
            // Only the data controllers returned for index 0 are carried over as overlay
            // instruments.
            List<ChartDataController> dataControllers = this.chartData.getChartRenderer().getDataControllers(0);
            ChartSeriesManager newChartSeriesManager = this.chart.getChartRenderer();
            for (int i3 = 0; i3 < dataControllers.size(); i3++) {
                Instrument instrument = null;
                ChartDataController singleInstrument = dataControllers.get(i3);
                String siSymbol = singleInstrument.getProvider().getSymbol();
                // Symbols ending in ^A, ^B or ^L are rebuilt against the new chart's current
                // overlay. For example, with overlay symbol "ABC", overlay name "Foo" and old
                // symbol "XYZ^B", the new instrument gets symbol "ABC^B" and name "Foo(Bid)",
                // keeping the overlay's provider, field, decimals and scale.
                if (siSymbol.endsWith("^A") || siSymbol.endsWith("^B") || siSymbol.endsWith("^L")) {
                    Instrument seriesInstrument = this.chart.getCurrentOverlay();
                    String symbol = seriesInstrument.getSymbol() + siSymbol.substring(siSymbol.length() - 2, siSymbol.length());
                    String overlayName = formatOverlayName(siSymbol, seriesInstrument.getName());
                    instrument = new Instrument(overlayName, symbol, seriesInstrument.getProvider(), seriesInstrument.getField(), seriesInstrument.getDecimals(), seriesInstrument.getScale());
                } else {
                    instrument = singleInstrument.getProvider();
                }
                if (instrument != null) {
                    ChartType defaultChartType = legend.findChartOfType(NDChartType.LINE_CHART);
                    ChartModel compareModel = singleInstrument.getChart().getLegend();
                    // Takes the first id-name pair of the compared chart's legend; an empty array
                    // here would throw ArrayIndexOutOfBoundsException.
                    IdNamePair pair = compareModel.getIdNamePairs()[0];
                    try {
                        newChartSeriesManager.addInstrument(instrument, defaultChartType, pair.getId());
                    } catch (Exception e) {
                        Log3.error("AndroidMobile", "Exception while adding an overlay instrument with the symbol '" + instrument.getSymbol() + "'.", e);
                    }
                }
            }
            HashMap chartSeries2 = new HashMap();
            Map<Integer, ArrayList<Line>> prevSeries = this.chartData.getOverlayMap();
            if (prevSeries != null) {
                for (Map.Entry<Integer, ArrayList<Line>> channelEntry : prevSeries.entrySet()) {
                    ArrayList<Line> lines = channelEntry.getValue();
                    for (int i4 = 0; i4 < lines.size(); i4++) {
                        Line line = lines.get(i4);
                        // LineAlert entries are dropped. Every other line is grouped under its
                        // channel key, with a list created on first use.
                        if (!(line instanceof LineAlert)) {
                            ArrayList<Line> alerts = (ArrayList) chartSeries2.get(channelEntry.getKey());
                            if (alerts == null) {
                                alerts = new ArrayList<>();
                                chartSeries2.put(channelEntry.getKey(), alerts);
                            }
                            alerts.add(line);
                        }
                    }
                }
            }
            NumberFormatSteps steps = this.chart.getNumberFormat();
            steps.setValues(values);
            // The new chart's series map is replaced only when at least one line survived the
            // filter.
            if (!chartSeries2.isEmpty()) {
                this.chart.setSeriesMap(chartSeries2);
            }
        }
        // Triggers handleResult with 1, which calls onChartReady with the new chart.
        publishProgress(1);
        try {
            this.chartData.getChartRenderer().release();
            return null;
        } catch (MarketDataException e2) {
            return null;
        }
    }

    public final QuoteItem getDataSource() {
        return this.dataSource;
    }

    /**
     * Requires siSymbol to have at least two characters. Maps the two-character suffix to "(Ask)",
     * "(Bid)" or "(Last)" appended to name, so "Foo" with "^L" gives "Foo(Last)". Any other suffix
     * returns null.
     */
    public final String formatOverlayName(String siSymbol, String name) {
        String overlayNameExt = siSymbol.substring(siSymbol.length() - 2, siSymbol.length());
        String overlayName = null;
        if (overlayNameExt.equals("^A")) {
            overlayName = name + "(Ask)";
        } else if (overlayNameExt.equals("^B")) {
            overlayName = name + "(Bid)";
        } else if (overlayNameExt.equals("^L")) {
            overlayName = name + "(Last)";
        }
        return overlayName;
    }
}
