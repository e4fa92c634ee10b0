package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.ui.chart.ChartLayoutTask;
import com.veldefen.ui.chart.ChartTypeSwitch;
import com.veldefen.ui.chart.HeikinAshiTask;
import com.veldefen.ui.chart.NDChartType;
import com.veldefen.ui.chart.ToolbarChartInner;
import com.veldefen.utils.AbstractAsyncTask;
import org.achartengine.chart.XYChart;

import java.util.Map;
import java.util.concurrent.Executor;

/*
 * Chart data loading and integrity logic. Manages the data objects used by the chart.
 */
public abstract class ChartDataController implements ToolbarChartInner.ChartController {

	// this is the identifier for the symbol this data belongs to.
	public final DataRequest instrument;

	// chart renderer instance
	public final ChartCallbacks chartView;

	// provider of the loading tasks
	public final MarketDataProvider loaderFactory;

	/**
	 * Passed to chart creation in calculateOnPoints and calculateOnInterest.
	 */
	public final int seriesIndex;
	public final ChartDataListener.ChartDataObserver dataListener;

	// holder of the current chart window
	public final ChartSlot chartSlot;

	// chart data containers
	public final ChartSlot pointsSlot;
	/**
	 * When set, getActivePoints prefers this slot over pointsSlot.
	 */
	public final ChartSlot interestSlot;

	// decimals used to display prices
	public final int precision;

	public ChartDataController(DataRequest instrument, ChartCallbacks chartView, int seriesIndex, MarketDataProvider loaderFactory, ChartDataListener.ChartDataObserver dataListener) {
		this.instrument = instrument;
		this.chartView = chartView;
		this.loaderFactory = loaderFactory;
		this.seriesIndex = seriesIndex;
		this.dataListener = dataListener;
		this.chartSlot = new ChartSlot(null);
		this.pointsSlot = new ChartSlot(null);
		this.interestSlot = new ChartSlot(null);
		// Read once from the instrument; getPrecision returns this value.
		this.precision = instrument.getInstrument().getDecimals();
	}

	private void setChartTitle(String title) {
		getChart().getSeriesRenderer().setTitle(title);
	}

	/**
	 * The previous window's title is copied onto the new one, then replaced by the instrument name
	 * when that name is non-null. A trailing "^A" or "^B" is shown as "(Ask)" or "(Bid)":
	 * "EURUSD^A" becomes "EURUSD(Ask)".
	 */
	public void setChart(ChartRenderer window) {
		// Captured before chartSlot.set so the previous model can be reported to
		// onSelectionChanged.
		ChartRenderer chart = getChart();
		String oldTitle = null;

		if (chartSlot.get() != null) {
			oldTitle = getTitle();
		}
		chartSlot.set(window);
		if (oldTitle != null) {
			setChartTitle(oldTitle);
		}

		String name = instrument.getInstrument().getName();
		if (name != null) {
			if (name.endsWith("^A")) {
				name = name.replace("^A", "(Ask)");
			} else if (name.endsWith("^B")) {
				name = name.replace("^B", "(Bid)");
			}
			setChartTitle(name);
		}

		XYChart model = window.getLayer();
		int precision = getPrecision();
		model.setPrecision(precision);
		// The first window triggers onPointSelected; later ones trigger onSelectionChanged with
		// the old and new models.
		if (chart == null) {
			chartView.onPointSelected(model);
		} else {
			XYChart oldModel = chart.getLayer();
			chartView.onSelectionChanged(oldModel, model);
		}
	}

    /**
     * Requires a current chart, since both the draw params and the old layout come from it.
     * HEIKIN_ASHI is handed to HeikinAshiTask and returns early because the window stays null; an
     * unlisted type does nothing.
     */
    public final void createChart(NDChartType type, ConnectionProvider connection, Executor executorService, ChartTypeSwitch.Callback caller, IdNamePair[] idNamesCandle) {
        DrawParams drawParams = getDrawParams();
        ChartData chartData = getChartData();
        double[] values = getValues2();
        // getRange gives the current window's series index; this local hides the seriesIndex field.
        int seriesIndex = getRange();
        ChartModel legend = connection.getLegend();
        ChartRenderer window = null;
        if (type == NDChartType.CANDLE_STICK) {
            window = legend.createVolumeChart(values, drawParams, chartData, seriesIndex);
            if (idNamesCandle != null) {
                window.getLayer().getStyles().get(0).setLabels(idNamesCandle);
            }
        } else if (type == NDChartType.OHLC) {
            window = legend.createOpenHighLowChart(values, drawParams, chartData, seriesIndex);
        } else if (type == NDChartType.HLC) {
            window = legend.createHighLowChart(values, drawParams, chartData, seriesIndex);
            if (idNamesCandle != null) {
                window.getLayer().getStyles().get(0).setLabels(idNamesCandle);
            }
        } else if (type == NDChartType.LINE_CHART) {
            window = legend.createStudyChart(values, drawParams, chartData, seriesIndex);
            if (idNamesCandle != null) {
                window.getLayer().getStyles().get(0).setLabels(idNamesCandle);
            }
        } else if (type == NDChartType.LINE_AREA_CHART) {
            window = legend.createLineAreaChart(values, drawParams, chartData, seriesIndex);
        } else if (type == NDChartType.LINE_DOT) {
            window = legend.createEmaChart(values, drawParams, chartData, seriesIndex);
            if (idNamesCandle != null) {
                XYChart model = window.getLayer();
            	model.getStyles().get(0).setLabels(idNamesCandle);
            	// Marker fill and stroke colours come from the id of the first pair.
            	PointMarker pm = ((LineFillRenderer) model).getPointMarker();
            	if (pm != null && pm instanceof CircleMarker) {
            		CircleMarker cm = (CircleMarker) pm;
            		cm.setFillColor(idNamesCandle[0].getId());
            		cm.setStrokeColor(idNamesCandle[0].getId());
            	}
            }
        } else if (type == NDChartType.HEIKIN_ASHI) {
        	new HeikinAshiTask(this, connection, caller).execute(executorService);
        }
        if (window == null) {
            return;
        }
        window.getLayer().setPrecision(getPrecision());
        ChartRenderer oldWindow = getChart();
        // Both layouts are taken before setChart replaces the current window.
        SeriesList oldLayout = oldWindow.createSeriesModel(chartData);
        SeriesList newLayout = window.createSeriesModel(chartData);

        setChart(window);
        // With the same layout class, the caller is notified at once; otherwise ChartLayoutTask
        // moves between the two layouts.
        if (oldLayout.getClass().equals(newLayout.getClass())) {
            caller.onResult(null, window.getOptions());
            return;
        }
        ChannelState channelState = connection.getChannelState();
        new ChartLayoutTask(oldWindow, window, channelState, oldLayout, newLayout, caller).execute(executorService);
    }

    /*
     * Closes all data instances and releases the current chart window.
     */
	public final boolean releasePoints() throws MarketDataException {
		// Without loaded points this returns false, and the interest window is left open.
		ChartInterest points = (ChartInterest) pointsSlot.getCurrent();
		if (points != null) {
			try {
				points.close();
			} finally {
				// The window is released even when close throws; in that case the interest window
				// is not closed and the exception propagates.
				ChartRenderer window = (ChartRenderer) chartSlot.get();
				window.reset();
			}
			InterestWindow interest = (InterestWindow) interestSlot.getCurrent();
			if (interest != null) {
				interest.close();
			}
			return true;
		}
		return false;
	}

	public boolean reload(int count) throws MarketDataException {
		// The result of releasePoints is ignored; the return value comes from requestPoints.
		releasePoints();
		return requestPoints(count);
	}

	/*
	 * Loads the requested amount of points, or increases the dataset size.
	 */
	public final ChartInterest loadPoints(int reqPoints) throws MarketDataException {
		// Any interest window is closed first, even when the existing points are returned
		// unchanged. A new window is loaded only when the slot is empty, and it is not registered
		// here.
		synchronized (pointsSlot) {
			InterestWindow window = (InterestWindow) interestSlot.getCurrent();
			if (window != null) {
				window.close();
			}
			ChartInterest previous = (ChartInterest) pointsSlot.get();
			if (previous == null) {
				ChartHost chartHost = chartView.getChartSeries().getHost(instrument.getInstrument().getSymbol());
				ChartInterest pointWindow = loaderFactory.loadChart(
						instrument,
						chartHost,
						chartView.getTimeScale(),
						reqPoints,
						dataListener
				);
				int count = pointWindow.getChartData().getInterestPoints();
				// If 500 points are requested and 600 are already present, the window is reloaded
				// asking for 1100.
				if (count >= reqPoints) {
					// request again with the already loaded points added
					pointWindow.close();
					pointWindow = loaderFactory.loadChart(
							instrument,
							chartHost,
							chartView.getTimeScale(),
							reqPoints + count,
							dataListener
					);
				}
				pointsSlot.set(pointWindow);
				return pointWindow;
			}
			return previous;
		}
	}

	/*
	 * Loads the series of InterestData requested. If the loaded series already reaches the
	 * requested size, its interest is decreased and the series is requested again.
	 */
	public final InterestWindow loadInterestSeries(int reqPoints) throws MarketDataException {
		// Unlike loadPoints, the first window is not closed on retry; its interest is decreased,
		// and the same reqPoints is requested again.
		synchronized (interestSlot) {
			InterestWindow previous = (InterestWindow) interestSlot.get();
			if (previous == null) {
				ChartHost chartHost = chartView.getChartSeries().getHost(instrument.getInstrument().getSymbol());
				previous = loaderFactory.loadChartAsync(
						instrument,
						chartHost,
						chartView.getTimeScale(),
						reqPoints,
						dataListener
				);
				ChartData window = previous.getChartData();
				int size = window.getInterestPoints();
				if (size >= reqPoints) {
					window.descreaseInterest();

					previous = loaderFactory.loadChartAsync(
							instrument,
							chartHost,
							chartView.getTimeScale(),
							reqPoints,
							dataListener
					);
				}
				interestSlot.set(previous);
			}
			return previous;
		}
	}

	/*
	 * Methods used to create a chart, and load its data source series, if needed.
	 * If the chart type has study settings, the study data is created on the loaded data.
	 */
	public ChartRenderer calculateOnPoints(StudyCallback theme, int requestSizePrice, ChartType chartType, Integer spacingIndex) throws MarketDataException {
		Instrument provider = instrument.getInstrument();
		DrawParams drawParams = new DrawParams(
				provider.getSymbol(),
				provider.getProvider(),
				chartView.getTimeScale(),
				chartView.getCount()
		);

		ChartInterest points = loadPoints(requestSizePrice);
		ChartData chartData = points.getChartData();
		double[] values = getValues2();
		ChartRenderer chart;
		ChartContext study = null;
		// With study settings, the chart is built from the study only; chart data and spacingIndex
		// are passed as null.
		if (chartType.getStudySettings() == null) {
			chart = chartType.createChart(values, null, drawParams, chartData, spacingIndex, seriesIndex);
		} else {
			StudyProperty props = chartType.getStudySettings();
			StudyDataSettings studySettings = ChartModel.buildStudySettings(props, chartData);
			study = loaderFactory.getCoroutineScope().createSeries(studySettings, requestSizePrice, theme);
			chart = chartType.createChart(values, study, drawParams, null, null, seriesIndex);
		}
		setChart(chart);
		// The points are registered only after the new chart is set, and the study handle is
		// started only after that, so its changes reach the chart already set.
		points.register();
		if (study != null) {
			study.start();
		}
		return chart;
	}

	public ChartRenderer calculateOnInterest(StudyCallback theme, int requestSizePrice, ChartType chartType, Integer spacingIndex) throws MarketDataException {
		Instrument provider = instrument.getInstrument();
		DrawParams drawParams = new DrawParams(
				provider.getSymbol(),
				provider.getProvider(),
				chartView.getTimeScale(),
				chartView.getCount()
		);

		InterestWindow points = loadInterestSeries(requestSizePrice);
		// Interest data is a ChartDataWindow, so ids of studies built on it include the window
		// key.
		ChartDataWindow chartData = (ChartDataWindow) points.getChartData();
		double[] values = getValues2();
		ChartRenderer chart;
		ChartContext study = null;
		if (chartType.getStudySettings() == null) {
			chart = chartType.createChart(values, null, drawParams, chartData, spacingIndex, seriesIndex);
		} else {
			StudyProperty props = chartType.getStudySettings();
			StudyDataSettings studySettings = ChartModel.buildStudySettings(props, chartData);
			study = loaderFactory.getCoroutineScope().createSeries(studySettings, requestSizePrice, theme);
			chart = chartType.createChart(values, study, drawParams, null, null, seriesIndex);
		}
		setChart(chart);
		points.register();
		if (study != null) {
			study.start();
		}
		return chart;
	}

	public final DataRequest getInstrumentSource() {
		return instrument;
	}

	/*
	 * Methods to retrieve information about the current chart objects.
	 */
	public ChartData getChartData() {
		ChartInterest points = getActivePoints();
		if (points == null) {
			return null;
		}
		return points.getChartData();
	}

	/**
	 * Needs loaded points: getChartData returns null otherwise.
	 */
	public Map getDataMap() {
		return getChartData().getDataCopy();
	}

	public final ChartInterest getActivePoints() {
		// When both slots are set, the interest window takes precedence.
		return (ChartInterest) (interestSlot.get() != null
				? interestSlot.get()
				: pointsSlot.get());
	}


	public final ChartRenderer getChart() {
		return (ChartRenderer) chartSlot.get();
	}

	/**
	 * used to return the amount of points actually included in the rendered series.
	 */
	public int getDisplayCount() {
		return getChart().getSeriesRenderer().size();
	}

	/** The chart drawing this series, for its chart type and series style. */
	public final ChartRenderer getChartStyle() {
		return getChart();
	}

	public final PriceSeries getChartModel() {
		return ((ChartRenderer) chartSlot.get()).getSeriesRenderer();
	}

	public final int getPrecision() {
		return precision;
	}

	public Instrument getInstrument() {
		return instrument.getInstrument();
	}

	/** The series drawn: the instrument's symbol (with ^A or ^B for an ask or bid series) and the time scale. */
	public ChartScale getTimeScale() {
		return new ChartScale(instrument.getInstrument().getSymbol(), chartView.getTimeScale());
	}

	public ChartScale getScale() {
		return getTimeScale();
	}

	/** Rows of the loaded series; 0 before any are loaded. */
	public int getBarCount() {
		ChartData chartData = getChartData();
		return chartData == null ? 0 : chartData.getTimeStamps().length();
	}

	/** Whether points are loaded for this series. */
	public boolean isReady() {
		return getActivePoints() != null;
	}

	/** requestPoints under the name the series manager calls. */
	public final boolean requestRange(int reqPoints) throws MarketDataException {
		return requestPoints(reqPoints);
	}

	public Instrument getProvider() {
		return instrument.getInstrument();
	}

	/*
	 * Implemented by child classes to provide the data values used when creating the chart.
	 */
	public abstract double[] getValues2();

	public DrawParams getDrawParams() {
		return getChartModel().getDrawParams();
	}

	/**
	 * The series index of the current chart window, so a window created in its place keeps it.
	 */
	public int getRange() {
		return ((ChartRenderer) chartSlot.get()).getRenderConfig().getSeriesKey();
	}

	public String getTitle() {
		return getChart().getSeriesRenderer().getTitle();
	}

	public final boolean isActive(ChartInterest points) {
		ChartInterest active = getActivePoints();
		// Identity comparison; null is never active.
		return active != null && active == points;
	}

	public final boolean containsStudy(ChartContext study) {
		ChartRenderer chart = getChart();
		return chart != null && chart.accepts(study);
	}

	/*
	 * Used to request the chart associated data from the feed source.
	 * Closes the interest window and loads the requested points.
	 * @param reqPoints
	 * the requested amount of points for the associated chart.
	 */
	public final boolean requestPoints(int reqPoints) throws MarketDataException {
		// Returns true only when the loaded window was not registered yet and was set up by this
		// call. An already registered window returns false and nothing is rebuilt. Requires a
		// current chart.
		InterestWindow interestWindow = (InterestWindow) interestSlot.getCurrent();
		if (interestWindow != null) {
			interestWindow.close();
		}

		ChartInterest pointWindow = loadPoints(reqPoints);
		ChartData chartData = pointWindow.getChartData();
		boolean requested = pointWindow.isRegistered();
		if (!requested) {
			// create the study data of the current chart again on the loaded points.
			ChartModel legend = chartView.getLegend();
			ChartRenderer chart = (ChartRenderer) chartSlot.get();
			StudyProperty studyProps = chart.createFormatter(legend);
			ChartContext study = null;
			// Without study properties, the chart's study data is set to null.
			if (studyProps != null) {
				StudyCallback theme = chartView.getTheme();
				StudyDataSettings studySettings = ChartModel.buildStudySettings(studyProps, chartData);
				study = loaderFactory.getCoroutineScope().createSeries(studySettings, reqPoints, theme);
			}
			chart.onEvent(study);
			pointWindow.register();
			if (study != null) {
				study.start();
			}
		}
		return !requested;
	}

	/*
	 * Update asynchronously the current InterestData window.
	 */
	public final void ensurePointsAsync(int reqPoints, ChartSeriesManager.ChangeListener callback) {
		ChartInterest points = getActivePoints();
		new EnsureInterestPointsTask(points, reqPoints, callback).execute(loaderFactory.getExecutor());
	}

	public final void ensureInterestAsync(ChartWindowBase window, ChartSeriesManager.ChangeListener callback) {
		// The cast requires the active points to be an interest window.
		InterestWindow active = (InterestWindow) getActivePoints();
		new SeriesExtendTask(active, window, callback).execute(loaderFactory.getExecutor());
	}

	/*
	 * Asynchronous task used to extend the current set of InterestData.
	 */
	public static final class SeriesExtendTask extends AbstractAsyncTask {

		public final ChartSeriesManager.ChangeListener listener;
		public final InterestWindow interestWindow;
		public final ChartWindowBase window;

		public SeriesExtendTask(InterestWindow interestWindow, ChartWindowBase window, ChartSeriesManager.ChangeListener listener) {
			this.interestWindow = interestWindow;
			this.window = window;
			this.listener = listener;
		}

		@Override
		public String getErrorMessage() {
			return "Exception while requesting more points.";
		}

		@Override
		public void onComplete(Exception result, Object value) {
			Boolean updated = (Boolean) value;
			notifyResult(result, updated);
		}

		@Override
		public Boolean doInBackground(ResponseBody context) {
			return interestWindow.loadInterest(window);
		}

		public void notifyResult(Exception result, Boolean updated) {
			// A null result counts as false; the exception is not passed to the listener.
			boolean temp = updated != null ? updated : false;
			if (listener != null) {
				listener.onChange(temp);
			}
		}
	}

	/*
	 * Asynchronous task used to extend the current set of Points.
	 */
	public static final class EnsureInterestPointsTask extends AbstractAsyncTask {

		public final ChartSeriesManager.ChangeListener listener;
		public final ChartInterest interest;

		public final int points;

		public EnsureInterestPointsTask(ChartInterest interest, int points, ChartSeriesManager.ChangeListener listener) {
			this.interest = interest;
			this.points = points;
			this.listener = listener;
		}

		@Override
		public String getErrorMessage() {
			return "Exception while requesting more points.";
		}

		@Override
		public void onComplete(Exception result, Object value) {
			Boolean updated = (Boolean) value;
			notifyResult(result, updated);
		}

		@Override
		public Boolean doInBackground(ResponseBody context) {
			ChartData chartData = interest.getChartData();
			return chartData.ensureInterestPoints(points);
		}

		public void notifyResult(Exception result, Boolean updated) {
			// A null result counts as false; the exception is not passed to the listener.
			boolean temp = updated != null ? updated : false;
			if (listener != null) {
				listener.onChange(temp);
			}
		}
	}
}
