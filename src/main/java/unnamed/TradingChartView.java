/*
 * Draws and drives one instrument's price chart on Android by extending CompositeChartRenderer.
 * The constructor builds the series, study and drawing helpers and picks a data source: a quote
 * cache or source when the workspace item has no account, and a trading session with trading
 * overlays when it has one. After that, most work reads ChartSeriesManager's main data series
 * through getData and the inherited seriesRenderer, and renders price lines, a crosshair tooltip,
 * time-axis labels, a watermark and a header text. Listener callbacks such as onPointSelected,
 * onPanelRemoved and stop change renderers while holding the lock of
 * getGraphicalView().getResult(), then request a redraw after releasing it. All number output goes
 * through one per-thread US NumberFormat, whose fraction digits are changed and restored around
 * each use.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Size;
import android.widget.Toast;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.core.chart.NDChartField;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.finchart.LineTradingAnalysis;
import com.veldefen.trade.api.util.InstrumentChartParameters;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.chart.ChartWatermarkPosition;
import com.veldefen.ui.chart.NDChartType;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;

import org.achartengine.finchart.MainChartTrading;
import org.achartengine.model.CrosshairPoint;
import org.achartengine.model.Line;
import org.achartengine.model.LineAnnotation;
import org.achartengine.model.LineFibonacci;
import org.achartengine.model.LineMeasureTool;
import org.achartengine.model.LineShapeArrow;
import org.achartengine.model.LineShapeEllipse;
import org.achartengine.model.LineShapeRectangle;
import org.achartengine.model.LineShapeTriangle;
import org.achartengine.model.LineTradingOrder;
import org.achartengine.model.LineTradingPosition;
import org.achartengine.model.Point;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * The same object serves as connection provider, quote feed, price feed and ChartHost listener, so
 * the constructor passes this both to ChartHost.setListener and as the first two arguments of
 * SeriesStore.
 */
public class TradingChartView extends CompositeChartRenderer implements ConnectionProvider, QuoteFeed, PriceFeed, ChartHost.Listener {
	public final SeriesStore seriesStore;
	public final ChartSeriesManager chartRenderer;
	/**
	 * Held only for setOverlayList and getOverlayListValue; nothing else in this class reads it.
	 */
	public List overlayList;
	public OverlayListener overlayListener;
	/**
	 * currentTime and previousTime are scratch Time objects reused on every drawXLabels pass, so
	 * that method must not run on two threads at once.
	 */
	public final Time currentTime;
	public final Time previousTime;
	/**
	 * crosshairManager draws rectangles, ellipses, triangles and arrows in drawLine, and its
	 * getMaxSpan also feeds updateMaxSpan; measureToolRenderer is a second MeasureRenderer used
	 * only for LineMeasureTool lines.
	 */
	public final MeasureRenderer crosshairManager;
	public final MeasureRenderer measureToolRenderer;
	public FibonacciDrawer fibonacciRenderer;
	/**
	 * Rows of {name, value} that drawLine adds for each plain line crossing the crosshair x;
	 * drawLines clears the list first, and drawCrosshairInfo appends these rows to its tooltip, so
	 * the tooltip shows the lines from the latest drawLines pass.
	 */
	public final ArrayList overlayLabels;
	public AnnotationRenderer annotationRenderer;
	public MainChartTrading tradingChart;
	public TradingOverlays tradingOverlays;
	public TradeChartBase dataSource;
	public final MarketDataProvider appServices;
	public final QuoteItem workspaceSession;
	public Context context;
	/**
	 * Labels for the crosshair tooltip rows; each starts with a space and is measured as it
	 * stands, so the space also widens the label column.
	 */
	public String highLabel;
	public String lowLabel;
	public String openLabel;
	public String closeLabel;
	public String volumeLabel;
	public int fixedBarCount;
	/**
	 * Maps a colour int to one ForegroundColorSpan so buildHeaderText and updateInfoPanel reuse
	 * spans; because the keys are weak, an entry can disappear and is then just created again on
	 * the next miss.
	 */
	public final WeakHashMap spanCache;
	public boolean showDisplayNames;
	public VeldeFenTradingAccount tradingAccount;
	/**
	 * A bar time in milliseconds that updateViewport uses once to place the view, and then sets to
	 * null.
	 */
	public Long pendingTime;
	/**
	 * Stays -1 until subscribe stores a quote time; updateInfoPanel then uses it in place of the
	 * last bar's time.
	 */
	public long lastUpdateTime = -1;
	/**
	 * Counter guarded by the synchronized methods taskStarted, taskFinished and hasActiveChart.
	 */
	public int activeTasks;
	public boolean chartActive;
	public boolean menuOpen;
	public ChartTaskRunner taskRunner;
	public AlertController alertController;
	/**
	 * An index into timeScaleSeconds; buildHeaderText clamps negative values to 0 and getCount
	 * reports 0 while it is null.
	 */
	public Integer selectedTimeScale;
	public final ChartModel chartHost;
	public ChartHost chartSeries;
	public final RangeManager rangeManager;
	public boolean hasRenderer;
	public ChartType chartConfig;
	public String priceType;
	public Bitmap scrollButton;
	public PivotAnalysisController analysisController;
	/**
	 * Stays -1 until selectTimeScale finds the data's time scale in timeScaleSeconds; drawXLabels
	 * draws no axis labels until that succeeds.
	 */
	public int timeScaleIndex;
	public boolean isSecondaryChart;
	public Bitmap watermarkBitmap;
	public ChartWatermarkPosition watermarkPosition;
	public ChartType baseChartConfig;
	public long[] excludedTimes;
	public long[] savedTimes;
	public boolean placeholderShown;
	public boolean visible;
	/**
	 * Fixed at construction and returned by getTimeScale; the supported-field lookup and the
	 * header text both read it.
	 */
	public final int timeScale;
	/**
	 * Bar lengths in seconds: selectTimeScale maps a length to its index here, and buildTimeFormat
	 * picks the label format by comparing an entry against 60, 3600, 86400 and 2592000.
	 */
	public static int[] timeScaleSeconds = new int[] { 0, 1, 2, 3, 4, 5, 10, 15, 30, 60, 120, 180, 240, 300, 600, 900, 1800, 3600, 7200, 10800, 14400, 21600, 28800, 43200, 86400, 604800, 2592000 };
	/**
	 * Index 17 holds 3600 in timeScaleSeconds; resetTimeScale treats this index like 0 and leaves
	 * the selection alone.
	 */
	public final int defaultTimeScaleIndex = 17;
	/**
	 * Each thread gets its own US-locale NumberFormat, so changing digits on one thread does not
	 * affect another; on the same thread, every caller that changes the fraction digits has to
	 * restore them, as formatValue and buildHeaderText do.
	 */
	public static final ThreadLocal numberFormat = new ThreadLocal() {
		@Override
		public NumberFormat initialValue() {
			return NumberFormat.getNumberInstance(Locale.US);
		}
	};
	/**
	 * Value of renderer.j0() taken before anything else changes the renderer; resetScale,
	 * resetZoomState and rebuildSeries all pass it back to e1.
	 */
	public double defaultScale;

	public TradingChartView(ChartHost host, QuoteItem workspaceSession, XYMultipleSeriesRenderer renderer, ChartModel model, int timeScale, Long pendingTime, int selectedTimeScale, int fixedBarCount, MarketDataProvider appServices, ChartType chartConfig, ChartView chartView, boolean isSecondaryChart, Context context) throws MarketDataException {
		super(new SeriesCollection(), renderer);
		this.visible = true;
		// A null host is replaced with a new ChartHost, so getChartSeries never returns null right
		// after construction.
		this.chartSeries = host != null ? host : new ChartHost();
		this.context = context;
		this.appServices = appServices;
		this.workspaceSession = workspaceSession;
		this.highLabel = " " + AppServices.resources.getString(ResourceIds.label_high);
		this.lowLabel = " " + AppServices.resources.getString(ResourceIds.label_low);
		this.openLabel = " " + AppServices.resources.getString(ResourceIds.label_open);
		this.closeLabel = " " + AppServices.resources.getString(ResourceIds.label_close);
		this.volumeLabel = " " + AppServices.resources.getString(ResourceIds.label_volume);
		this.spanCache = new WeakHashMap();
		// Starting at -1 makes the first drawXLabels call run selectTimeScale on the data's time
		// scale.
		this.timeScaleIndex = -1;
		this.fixedBarCount = fixedBarCount;
		this.isSecondaryChart = isSecondaryChart;
		this.currentTime = new Time();
		this.previousTime = new Time();
		this.overlayLabels = new ArrayList();
		this.timeScale = timeScale;
		this.pendingTime = pendingTime;
		this.selectedTimeScale = selectedTimeScale;
		this.chartHost = model;
		this.defaultScale = renderer.j0();
		this.lineTool = new ChartLineTool(this);

		// The same counter instance goes to SeriesStore here and to ChartSeriesManager further
		// down, so both work from one shared state.
		SequenceCounter counter = new SequenceCounter(10);
		seriesStore = new SeriesStore(this, this, counter);
		rangeManager = new RangeManager(this);
		fibonacciRenderer = new FibonacciDrawer(this);
		crosshairManager = new MeasureRenderer(this);
		measureToolRenderer = new MeasureRenderer(this);

		this.registerView(chartView);

		WorkspaceItem workspaceItem = workspaceSession.getQuote();
		// May return an alternate name from the session info in place of the quote's symbol; that
		// name is used for the chart-parameter lookup and the Instrument.
		String publicSymbol = resolveSymbolName(workspaceSession);
		NDChartField preferredField = ChartFieldResolver.resolveField(workspaceSession);
		AccountRef workspaceAccount = workspaceItem.getAccountRef();

		// Without an account ref, the chart shows quotes only: secondary charts read the quote
		// cache and primary charts read the quote source. No tradingChart or tradingOverlays is
		// created in this case.
		if (workspaceAccount == null) {
			if (this.isSecondaryChart) {
				dataSource = appServices.getQuoteCache();
			} else {
				dataSource = appServices.getQuoteSource();
			}
		} else {// is trading chart
			tradingChart = new MainChartTrading(this);
			TradingGateway tradingGateway = appServices.getDataCache();
			// Chart parameters are looked up for the account found by number and trading username,
			// together with the resolved symbol; a null result keeps preferredField unchanged.
			InstrumentChartParameters providerInstrument = tradingGateway.getChartParameters(tradingGateway.getAccountByIds(workspaceAccount.getAccountNumber(), workspaceAccount.getTradingUsername()), publicSymbol);
			if (providerInstrument != null) {
				InstrumentChartParameters.InstrumentChartField enumerated = ChartFieldUtils.toChartField(preferredField);
				// The map is indexed by the time scale boxed as a Long, so the lookup hits only if
				// the map uses Long values for its keys.
				List<InstrumentChartParameters.InstrumentChartField> supportedFields = (List) providerInstrument.getSupportedFieldsForTimescalesMapping().get((long) timeScale);

				// When the time scale lists its supported fields and the preferred one is missing,
				// BID is tried first and then ASK. If neither is listed, or there is no list at
				// all, the preferred field is kept.
				if (supportedFields != null && !supportedFields.contains(enumerated)) {
					if (supportedFields.contains(InstrumentChartParameters.InstrumentChartField.BID)) {
						preferredField = NDChartField.BID;
					} else if (supportedFields.contains(InstrumentChartParameters.InstrumentChartField.ASK)) {
						preferredField = NDChartField.ASK;
					}
				}
			}
			dataSource = tradingGateway.getSessionByIds(workspaceAccount.getAccountNumber(), workspaceAccount.getTradingUsername());
			tradingOverlays = new TradingOverlays(this, tradingGateway);
		}

		// priceType is the text used in the header and in the tooltip's first row; any field other
		// than ASK or BID shows as "Last".
		if (preferredField == NDChartField.ASK) {
			this.priceType = "Ask";
		} else if (preferredField == NDChartField.BID) {
			this.priceType = "Bid";
		} else {
			this.priceType = "Last";
		}

		this.chartConfig = chartConfig;
		// The Instrument carries the field after the supported-field fallback, so the data request
		// and priceType agree.
		Instrument instrument = new Instrument(workspaceItem.getName(), publicSymbol, workspaceItem.getMarketCode(), preferredField, workspaceItem.getDecimals(), workspaceItem.getPipDecimals());
		chartSeries.setInstrument(instrument);
		chartSeries.setTimeScale(timeScale);
		// The listener is set only when the host asks for one; addOverlayChart later sets it
		// without this check.
		if (chartSeries.needsListener()) {
			chartSeries.setListener(this);
		}
		// Registers the host with the SettingsStore singleton; rebuildSeries registers each
		// replacement host the same way.
		SettingsStore.getInstance().addItem(chartSeries);

		InstrumentDataSource dataSourceAdapter = new InstrumentDataSource(instrument, dataSource);
		chartRenderer = new ChartSeriesManager(this, dataSourceAdapter, appServices, this.fixedBarCount, chartView, counter);
		// Loads the main series for chartConfig; reloadOverlays(true, ...) makes the same call to
		// reload everything.
		chartRenderer.loadOnPoints(chartConfig);
		this.baseChartConfig = chartConfig;

		this.analysisController = new PivotAnalysisController(this, appServices);
		this.annotationRenderer = new AnnotationRenderer(this);

		// Symbol codes are shown only when the resource string is exactly "1"; showDisplayNames
		// picks between ticker and name in buildHeaderText.
		this.showDisplayNames = AppServices.resources.getString(ResourceIds.show_symbol_codes).equals("1");
		// A full-range host makes the renderer start with d1(null), the same call rebuildSeries
		// makes before a reload.
		if (chartSeries.isFullRange()) {
			renderer.d1(null);
		}

		// hasRenderer is read once; setPaused does nothing when it was false.
		this.hasRenderer = renderer.Q0();
	}

	/**
	 * Returns the quote's symbol unless session info exists with field 39 not "N/A", and field
	 * 1003 is neither blank nor "N/A"; in that case field 1003 is returned.
	 */
	public static String resolveSymbolName(QuoteItem workspaceSession) {
		String defaultSymbol = workspaceSession.getQuote().getSymbol();

		NameResolver account = workspaceSession.getInfo();
		if (account != null && !account.getField((short) 39).equals("N/A")) {
			String nameFlag = account.getField((short) 1003);
			if (!StringUtils2.isBlank(nameFlag) && !nameFlag.equals("N/A")) {
				return nameFlag;
			}
		}

		return defaultSymbol;
	}

	/**
	 * The renderer swap happens under the graphical view's result lock so a draw never sees it
	 * half done; the redraw request is made after the lock is released.
	 */
	@Override
	public final void onSelectionChanged(org.achartengine.chart.XYChart order, org.achartengine.chart.XYChart originalOrder) {
		synchronized (getGraphicalView().getResult()) {
			replaceRenderer(order, originalOrder);
		}
		notifyChartChanged();
	}

	public ChartScale getChartScale() {
		// Returns the same value as getSeriesScale.
		return getSeriesManager().getDataSeries().getScale();
	}

	@Override
	public void reloadIndicators() {
		refreshIndicators(false);
	}

	/**
	 * Returns {open, high, low, close, volume} for one bar by reading columns 101 to 104 of the
	 * series. An index outside the series gives five NaN values. Volume is 0 when withVolume is
	 * false or the volume chart, its series or its value at that index is missing. For example,
	 * index 5 on a 3-bar series returns all NaN.
	 */
	public final double[] getBarValues(PriceSeries data, int index, boolean withVolume) {
		double open;
		double high;
		double low;
		double close;
		double volume;
		if (index >= 0 && index < data.size()) {
			open = data.getValues(101)[index];
			high = data.getValues(102)[index];
			low = data.getValues(103)[index];
			close = data.getValues(104)[index];
			if (withVolume) {
				VolumeChart volumeChart = getSeriesManager().getVolumeChart();
				if (volumeChart != null) {
					SeriesItem volumeSeries = volumeChart.getVolumeSeries();
					// Only the first row of the volume values is read, and a volume array shorter
					// than the price data yields 0 for any bar past its end.
					if (volumeSeries != null && volumeSeries.getValues() != null && volumeSeries.getValues().length > 0) {
						double[] volumes = volumeSeries.getValues()[0];
						if (volumes != null && volumes.length > index) {
							volume = volumes[index];
						} else {
							volume = 0.0;
						}
					} else {
						volume = 0.0;
					}
				} else {
					volume = 0.0;
				}
			} else {
				volume = 0.0;
			}
		} else {
			open = Double.NaN;
			volume = Double.NaN;
			high = Double.NaN;
			low = Double.NaN;
			close = Double.NaN;
		}
		return new double[] { open, high, low, close, volume };
	}

	/**
	 * After the new renderer is added, updateMaxSpan recomputes seriesRenderer.c0 from all series
	 * periods and updateInfoPanel rebuilds the header text, both still under the lock.
	 */
	@Override
	public void onPointSelected(org.achartengine.chart.XYChart order) {
		synchronized (getGraphicalView().getResult()) {
			addRenderer(order);
			updateMaxSpan();
			updateInfoPanel();
		}
		notifyChartChanged();
	}

	public QuoteItem getSession() {
		return workspaceSession;
	}

	/**
	 * Starts loading a line overlay for another instrument on the app executor. The instrument
	 * gets -1 as its decimals, so updatePrecision picks the digits from the first value it
	 * formats. If the model cannot create a line chart type, the call returns without loading
	 * anything.
	 */
	public void addOverlayChart(String symbol, String providerId, String exchangeCode, NDChartField chartField) {
		Instrument instrument = new Instrument(exchangeCode, symbol, providerId, chartField, -1, -1);
		ChartModel chartHost = getLegend();
		Executor executor = appServices.getExecutor();
		ChartType chartType = chartHost.createChartType(NDChartType.LINE_CHART);
		if (chartType == null) {
			return;
		}
		chartType.setField(chartField);
		PendingOrderGroups groups = getSeriesStore().getGroups();
		List<Integer> fixedIds = new ArrayList<Integer>();
		fixedIds.add(-1);
		// The overlay colour comes from ColorContrast, given -1, a fixed-id list holding only -1,
		// and the ids already used by the study groups.
		Color2 color = ColorContrast.pickColor(-1, fixedIds, groups.getIds());
		// Sets this view as the host's listener before the asynchronous load starts, so the load's
		// callbacks reach it.
		getChartSeries().setListener(this);
		chartRenderer.loadOverlayAsync(instrument, chartType, color.getArgb(), executor);
	}

	public WorkspaceItem getWorkspaceConfig() {
		return this.workspaceSession == null ? null : workspaceSession.getQuote();
	}

	/**
	 * rightLabel is drawn left-aligned 5 pixels in from paneStartX, and leftLabel is drawn
	 * right-aligned 5 pixels in from the pane's right edge, so only leftLabel needs to be
	 * measured. Both share a baseline dpiScale/3 above bottomY. Returns 0.
	 */
	@Override
	public int drawAxisTitles(Canvas canvas, BaseRenderer renderer, String[] colors, int paneStartX, int paneTopY, int height, int width, int bottomY, int dpiScale, Paint paint, boolean showLegend) {
		String leftLabel = seriesRenderer.D0;
		String rightLabel = seriesRenderer.E0;
		Rect bounds = new Rect();
		paint.getTextBounds(leftLabel, 0, leftLabel.length(), bounds);
		float top = bottomY - (dpiScale / 3);
		canvas.drawText(rightLabel, paneStartX + 5, top, paint);
		canvas.drawText(leftLabel, paneStartX + width - 5 - bounds.width(), top, paint);
		return 0;
	}

	public final void clearSeriesSelection() {
		// If clear throws MarketDataException, setSelected(null) is skipped and the exception is
		// dropped.
		try {
			seriesStore.clear();
			seriesStore.setSelected(null);
		} catch (MarketDataException e) {
		}
	}

	public int getFixedBarCount() {
		return fixedBarCount;
	}

	public void applyColorScheme() {
		ColorScheme colorScheme = getLegend().getColorScheme();
		getSeriesManager().applyColorScheme(colorScheme);
	}

	/**
	 * Scales width and height to fit inside maxWidth by maxHeight while keeping the aspect ratio,
	 * using integer division. For example, 400x200 into 100x100 gives height 100*200/400=50, which
	 * fits, so the result is 100x50. For 100x400 into 200x200, the width fits, but height 400
	 * exceeds 200, so the width becomes 100*200/400=50 and the result is 50x200.
	 */
	public final Size fitSize(int width, int height, int maxWidth, int maxHeight) {
		int newHeight;
		if (width > maxWidth) {
			newHeight = maxWidth * height / width;
		} else {
			maxWidth = width;
			newHeight = height;
		}
		if (newHeight > maxHeight) {
			maxWidth = width * maxHeight / height;
		} else {
			maxHeight = newHeight;
		}
		return new Size(maxWidth, maxHeight);
	}

	/**
	 * Keeps w0.mX at most t0() and at least u0()+1. drawChart calls this before drawCrosshairInfo,
	 * which then reads that position.
	 */
	public void clampCrosshair() {
		if (seriesRenderer.w0.mX > seriesRenderer.t0()) {
			seriesRenderer.w0.mX = seriesRenderer.t0();
		} else if (seriesRenderer.w0.mX < seriesRenderer.u0() + 1) {
			seriesRenderer.w0.mX = seriesRenderer.u0() + 1;
		}
	}

	/**
	 * Picks an android.text.format.Time pattern from the bar length and from how the previous
	 * label's date differs from this one. For index 9 (60 seconds), the pattern is "%H:%M"; a new
	 * line follows with month/day/year when the year changed, month/day when the month changed, or
	 * just the day when only the day changed. Sub-minute bars add the date only when the day of
	 * month differs. Multi-day bars show the day, and bars of 2592000 seconds or more show the
	 * month, plus "/%Y" when the year changed.
	 */
	public final String buildTimeFormat(int selectedTimeScale, Time currentTime, Time previousDaySameTime) {

		StringBuilder format = new StringBuilder();
		if (timeScaleSeconds[selectedTimeScale] < 60) {
			format.append("%H:%M:%S");
			if (previousDaySameTime.monthDay != currentTime.monthDay) {
				if (previousDaySameTime.year != currentTime.year) {
					format.append("\n            %b/%d/%Y");
				} else {
					format.append("\n            %b/%d");
				}
			}
		} else if (timeScaleSeconds[selectedTimeScale] < 3600) {
			format.append("%H:%M");
			if (previousDaySameTime.year != currentTime.year) {
				format.append("\n           %b/%d/%Y");
			} else if (previousDaySameTime.month != currentTime.month) {
				format.append("\n%b/%d");
			} else if (previousDaySameTime.monthDay != currentTime.monthDay) {
				format.append("\n%d");
			}
		} else if (timeScaleSeconds[selectedTimeScale] < 86400) {
			format.append("%H");
			if (previousDaySameTime.year != currentTime.year) {
				format.append("\n           %b/%d/%Y");
			} else if (previousDaySameTime.month != currentTime.month) {
				format.append("\n%b/%d");
			} else if (previousDaySameTime.monthDay != currentTime.monthDay) {
				format.append("\n%d");
			}
		} else if (timeScaleSeconds[selectedTimeScale] < 2592000) {
			format.append("%d");
			if (previousDaySameTime.year != currentTime.year) {
				format.append("\n           %b/%Y");
			} else if (previousDaySameTime.month != currentTime.month) {
				format.append("\n%b");
			}
		} else {
			format.append("%b");
			if (previousDaySameTime.year != currentTime.year) {
				format.append("/%Y");
			}

		}
		return format.toString();
	}

	/**
	 * Keeps the shown bar window in step with the data and returns how many bars it shifted the
	 * view; it returns 0 when there is no data, when it places a pending time, or when it sets up
	 * the first viewport. stop calls updateMaxSpan first because visibleBarsBuffer reads
	 * seriesRenderer.c0, which that method sets.
	 */
	public int updateViewport() {
		int barCount = getData().size();
		if (barCount == 0) {
			return 0;
		}
		// A pending time is used once: the nearest bar index minus one goes to l1 and barCount to
		// k1. Both d1 and w1 then get {min(0, barCount - maxCount), barCount - 1, 0, 0}. For
		// example, 500 bars with maxCount 1000 gives {-500, 499, 0, 0}, and 1500 bars gives {0,
		// 1499, 0, 0}.
		if (pendingTime != null) {
			int barIndex = findNearestIndex(pendingTime) - 1;
			seriesRenderer.l1(barIndex);
			seriesRenderer.k1(barCount);
			pendingTime = null;
			SettingsStore settings = SettingsStore.getInstance();
			seriesRenderer.d1(new double[] { Math.min(0, barCount - settings.getMaxCount()), barCount - 1, 0, 0 });
			seriesRenderer.w1(new double[] { Math.min(0, barCount - settings.getMaxCount()), barCount - 1, 0, 0 });
			return 0;
		}

		double[] maxXValues = seriesRenderer.i0();
		double[] minMaxValues = seriesRenderer.N0();
		// visibleBarsBuffer is 0 while the renderer's u0 field is 0; otherwise it is j0() divided
		// by that field, plus c0.
		double visibleBarsBuffer = seriesRenderer.u0 == 0 ? 0 : seriesRenderer.j0() / seriesRenderer.u0 + seriesRenderer.c0;
		double visibleRangeStart = seriesRenderer.u0();
		double visibleRangeEnd = seriesRenderer.t0();

		if (maxXValues == null) {
			// renderer without data, set initial viewport
			SettingsStore settings = SettingsStore.getInstance();
			maxXValues = new double[] { Math.min(0, barCount - settings.getMaxCount()), barCount - 1, 0, 0 };
			minMaxValues = new double[] { Math.min(0, barCount - settings.getMaxCount()), barCount - 1, 0, 0 };
			seriesRenderer.d1(maxXValues);
			seriesRenderer.w1(minMaxValues);
			// A custom range that has not been applied yet maps its start and end times to the
			// nearest bar indexes. A -1 from the finder falls back to 0 for the start and barCount
			// for the end.
			if (getChartSeries() != null && getChartSeries().hasCustomRange() && !getChartSeries().isRangeApplied()) {
				double startPoint = -1;
				double endPoint = -1;

				startPoint = NearestIndexFinder.findNearestIndex(getChartSeries().getStartTime(), getData().getTimes(), false);
				endPoint = NearestIndexFinder.findNearestIndex(getChartSeries().getEndTime(), getData().getTimes(), false);

				startPoint = startPoint == -1 ? 0 : startPoint;
				endPoint = endPoint == -1 ? barCount : endPoint;

				seriesRenderer.e1(0);
				seriesRenderer.l1(startPoint);
				seriesRenderer.k1(endPoint);

			} else if (getChartSeries() != null && getChartSeries().getRequestedBars() > 0) {
				maxXValues = new double[] { Math.min(0, barCount - settings.getMaxCount()), barCount - 1, 0, 0 };
				minMaxValues = new double[] { Math.min(0, barCount - settings.getMaxCount()), barCount - 1, 0, 0 };
				seriesRenderer.l1(0);
				seriesRenderer.k1(getChartSeries().getRequestedBars());
				seriesRenderer.d1(maxXValues);
				seriesRenderer.w1(minMaxValues);
				getChartSeries().setRequestedBars(0);
				this.scrollToLatest(true);
			} else if (fixedBarCount == settings.getMaxSize() && fixedBarCount < barCount) {
				maxXValues = new double[] { Math.min(0, barCount - settings.getMaxCount()), barCount - 1, 0, 0 };
				minMaxValues = new double[] { Math.min(0, barCount - settings.getMaxCount()), barCount - 1, 0, 0 };
				seriesRenderer.l1(0);
				seriesRenderer.k1(fixedBarCount);
				seriesRenderer.d1(maxXValues);
				seriesRenderer.w1(minMaxValues);
				this.scrollToLatest(true);
			} else {
				// Otherwise the current window width is kept and anchored to the newest bar.
				// maxXValues was just reset, so maxXValues[1] is barCount-1. With 500 bars and 100
				// visible, start is 399; with a buffer of 5, 404 does not exceed 500, so the range
				// becomes 404 to 504. A start beyond barCount minus the buffer is pinned to
				// start..barCount.
				int visibleBars = (int) (visibleRangeEnd - visibleRangeStart);
				if (visibleBars <= 0) {
					this.scrollToLatest(true);
				} else {
					int start = (int) Math.max(maxXValues[0], Math.max(0, maxXValues[1] - visibleBars));
					if (start + visibleBarsBuffer > barCount) {
						seriesRenderer.l1(start);
						seriesRenderer.k1(barCount);
					} else {
						seriesRenderer.l1(start + visibleBarsBuffer);
						seriesRenderer.k1(maxXValues[1] + visibleBarsBuffer);
					}
				}
			}
			return 0; // no scrolling
		}

		int lastBar = barCount - 1;
		// scrolled is the number of bars added since the last call. For example, a stored maximum
		// of 499 with 503 bars now gives lastBar 502 and scrolled 3, which shifts the drawn lines
		// and the crosshair x by 3 to follow their bars.
		int scrolled = (int) (lastBar - maxXValues[1]);
		if (scrolled != 0) {
			if (!chartSeries.isScrollLocked()) {
				((ChartLineTool) this.lineTool).shiftPoints(scrolled);
			}
			if (seriesRenderer.w0.isEnabled) {
				seriesRenderer.w0.mX = seriesRenderer.w0.mX + scrolled;
			}
			visibleRangeStart += scrolled;
			visibleRangeEnd += scrolled;
			double panStart = maxXValues[0];
			// never shift the pan start past zero
			if (panStart + scrolled > 0) {
				scrolled = (int) (scrolled - (panStart + scrolled));
			}
			maxXValues[0] = panStart + scrolled;
			maxXValues[1] = lastBar;
			minMaxValues[0] += scrolled;
			minMaxValues[1] = lastBar;
			// The visible range is applied only when the host is not scroll-locked, so a locked
			// view stays on its bars; the pan arrays are always updated.
			if (this.getChartSeries() != null && !this.getChartSeries().isScrollLocked()) {
				seriesRenderer.l1(visibleRangeStart);
				seriesRenderer.k1(visibleRangeEnd);
			}
			seriesRenderer.d1(maxXValues);
			seriesRenderer.w1(minMaxValues);
		}
		return scrolled;
	}

	public MainChartTrading getTradingChart() {
		return tradingChart;
	}

	/**
	 * Builds the chart header in this order: the instrument name (as a badge when instrument
	 * information exists), the name in brackets with priceType, an "(HA)" tag for Heikin-Ashi, the
	 * time scale with the selected index and the value, each overlay's last close in its own
	 * colour, the indicator summary, and the timestamp.
	 */
	public void buildHeaderText(SpannableStringBuilder header, double valueHeader, long timeHeader) {
		Short instrumentField = (short) 23;
		AccountRef workspaceAccount = getWorkspaceConfig().getAccountRef();
		String indicatorSummary = null;
		String accountHeader;
		if (workspaceAccount != null) {
			TradingGateway tradingGateway = appServices.getDataCache();
			// The trading account is fetched once and cached in tradingAccount; getAccount and
			// isTradingEnabled read that cached value later.
			if (tradingAccount == null) {
				tradingAccount = tradingGateway.getAccountByIds(workspaceAccount.getAccountNumber(), workspaceAccount.getTradingUsername());
			}
			accountHeader = tradingAccount.getProvider().getDisplayName().toUpperCase();
		} else {
			accountHeader = null;
		}
		String ticker = getWorkspaceConfig().getSymbol();
		String symbol = getWorkspaceConfig().getName();
		// On charts without an account, tradingAccount is still null when it is passed to
		// getInstrumentInformation.
		InstrumentInformation instrumentInfo = this.getAppServices().getDataCache().getInstrumentInformation(tradingAccount, ticker);
		if (instrumentInfo != null) {
			// SPOT instruments get a grey "S" badge; every other type gets an "M" badge in
			// InstrumentColors.marginColor.
			String marketAbbrev = instrumentInfo.getInstrumentType() == InstrumentType.SPOT ? "S" : "M";
			int abbrevColor = instrumentInfo.getInstrumentType() == InstrumentType.SPOT ? Color.GRAY : InstrumentColors.marginColor;
			header.append(InstrumentColors.createBadge(context, marketAbbrev, this.showDisplayNames ? ticker : symbol, Color.WHITE, abbrevColor));
		} else {
			header.append(this.showDisplayNames ? ticker : symbol);
		}
		// When property 23 is set, it is shown in brackets with the other of ticker and name;
		// showDisplayNames decides which of the two is the main text and which goes in brackets.
		if (getWorkspaceConfig().getProperties().get(instrumentField) != null) {
			String name = "(" + (String) getWorkspaceConfig().getProperties().get(instrumentField) + " - " + (this.showDisplayNames ? symbol : ticker) + ")";
			header.append(name);
			header.append(" (" + priceType + ")");
		} else {
			if (accountHeader != null) {
				header.append(" (" + priceType + ")");
			} else {
				header.append(" (" + priceType + " - " + (this.showDisplayNames ? symbol : ticker) + ")");
			}
		}
		ChartDataController primarySeries = getSeriesManager().getDataSeries();
		if (primarySeries.getChartStyle().getChartType() == NDChartType.HEIKIN_ASHI) {
			header.append(" (HA) ");
		}
		// The thread's NumberFormat digits are saved here and restored after the overlay loop,
		// because formatValue and other callers on this thread share the same instance.
		int minDecimals = ((NumberFormat) numberFormat.get()).getMinimumFractionDigits();
		int maxDecimals = ((NumberFormat) numberFormat.get()).getMaximumFractionDigits();
		// updatePrecision runs before its decimals are read, so a provider that still has -1
		// decimals gets a digit count from this value first.
		updatePrecision(primarySeries, valueHeader);
		((NumberFormat) numberFormat.get()).setMinimumFractionDigits(primarySeries.getProvider().getDecimals());
		((NumberFormat) numberFormat.get()).setMaximumFractionDigits(primarySeries.getProvider().getDecimals());
		// A negative selection is clamped and stored back into the field, so it stays 0
		// afterwards.
		if (selectedTimeScale < 0) {
			selectedTimeScale = 0;
		}
		header.append(",  ").append(TimeScaleFormatter.formatTimeScale(getTimeScale())).append(" - ").append(TimeScaleFormatter.formatTimeScaleIndex(selectedTimeScale)).append(", ").append(((NumberFormat) numberFormat.get()).format(valueHeader)).append(" ");

		List overlays = getSeriesManager().getControllersById(0);
		for (int i = 0; i < overlays.size(); i++) {
			ChartDataController overlay = (ChartDataController) overlays.get(i);
			String overlayLabel = overlay.getTitle();
			PriceSeries overlayData = overlay.getChartModel();
			int overlayCount = overlayData.size();
			// Overlays with no bars are left out of the header.
			if (overlayCount <= 0) {
				continue;
			}
			double overlayValue = overlayData.getValues(104)[overlayCount - 1];
			updatePrecision(overlay, overlayValue);
			((NumberFormat) numberFormat.get()).setMinimumFractionDigits(overlay.getProvider().getDecimals());
			((NumberFormat) numberFormat.get()).setMaximumFractionDigits(overlay.getProvider().getDecimals());
			SpannableStringBuilder legend = new SpannableStringBuilder();
			legend.append(overlayLabel + " " + ((NumberFormat) numberFormat.get()).format(overlayValue) + " ");
			int labelColor = overlay.getChartStyle().getSeriesStyle().getColor();
			Object colorSpan = spanCache.get(labelColor);
			if (colorSpan == null) {
				colorSpan = new ForegroundColorSpan(labelColor);
				spanCache.put(labelColor, colorSpan);
			}
			// The span starts one character after spanStart, so the comma stays in the default
			// colour and the space plus legend are coloured. CharacterStyle.wrap gives each use a
			// fresh wrapper, so the cached span is never attached directly.
			int spanStart = header.length();
			header.append(", " + legend);
			header.setSpan(CharacterStyle.wrap((CharacterStyle) colorSpan), spanStart + 1, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		((NumberFormat) numberFormat.get()).setMinimumFractionDigits(minDecimals);
		((NumberFormat) numberFormat.get()).setMaximumFractionDigits(maxDecimals);

		if (graphicalView.getController() != null) {
			indicatorSummary = (String) graphicalView.getController().getIndicatorSummaries().get(getData().getTimeScale(), "");
		}
		if (indicatorSummary != null) {
			header.append(indicatorSummary);
		}
		Time timeHeaderTime = new Time();
		timeHeaderTime.set(timeHeader);

		header.append("- " + timeHeaderTime.format("%b/%d/%y %H:%M:%S"));
	}

	public TradingOverlays getTradingOverlays() {
		return tradingOverlays;
	}

	/**
	 * Appends four rows labelled close, high, low and open, reading numArray[3], [1], [2] and [0].
	 * Each value gets a trailing space, and a null formatted value becomes "". Returns the width
	 * of the last value text; changes to maxLabelWidth stay local.
	 */
	public final float measureTooltipRows(TextPaint textPaint, float maxLabelWidth, float maxValueWidth, double closing, ArrayList labelWidths, ArrayList valueWidths, ArrayList labelValuePairs, double[] numArray) {
		double close = numArray[3];
		double high = numArray[1];
		double low = numArray[2];
		double open = numArray[0];
		// Each row adds exactly one entry to labelWidths, valueWidths and labelValuePairs, so
		// drawCrosshairInfo can match a row's text with its width by index.
		String label = closeLabel;
		float labelWidth = textPaint.measureText(label);
		labelWidths.add(Float.valueOf(labelWidth));
		String valueText = formatValue(close);
		if (valueText != null) {
			valueText = valueText + " ";
		} else {
			valueText = "";
		}
		float valWidth = textPaint.measureText(valueText);
		valueWidths.add(Float.valueOf(valWidth));
		labelValuePairs.add(new String[] { label, valueText });

		label = highLabel;
		labelWidth = textPaint.measureText(label);
		labelWidths.add(Float.valueOf(labelWidth));
		maxLabelWidth = Math.max(maxLabelWidth, labelWidth);
		valueText = formatValue(high);
		if (valueText != null) {
			valueText = valueText + " ";
		} else {
			valueText = "";
		}
		valWidth = textPaint.measureText(valueText);
		valueWidths.add(Float.valueOf(valWidth));
		labelValuePairs.add(new String[] { label, valueText });

		label = lowLabel;
		labelWidth = textPaint.measureText(label);
		labelWidths.add(Float.valueOf(labelWidth));
		valueText = formatValue(low);
		if (valueText != null) {
			valueText = valueText + " ";
		} else {
			valueText = "";
		}
		valWidth = textPaint.measureText(valueText);
		valueWidths.add(Float.valueOf(valWidth));
		labelValuePairs.add(new String[] { label, valueText });

		label = openLabel;
		labelWidth = textPaint.measureText(label);
		labelWidths.add(Float.valueOf(labelWidth));
		valueText = formatValue(open);
		if (valueText != null) {
			valueText = valueText + " ";
		} else {
			valueText = "";
		}
		valWidth = textPaint.measureText(valueText);
		valueWidths.add(Float.valueOf(valWidth));
		labelValuePairs.add(new String[] { label, valueText });
		return valWidth;
	}

	/** Whether the chart's main series has its points. */
	public boolean isReady() {
		return getSeriesManager().getDataSeries().isReady();
	}

	public MarketDataProvider getAppServices() {
		return appServices;
	}

	/**
	 * Marks the host as loading history when touchX is past u0() and touchY past t0(), and asks
	 * overlays for points. Returns null when requestMoreIfNeeded started loading more bars;
	 * otherwise returns the same coordinates.
	 */
	public double[] toChartPoint(double touchX, double touchY) {
		if (getChartSeries() != null) {
			getChartSeries().setLoadingHistory(touchX > seriesRenderer.u0() && touchY > seriesRenderer.t0());
		}
		this.requestOverlayPoints();
		if (requestMoreIfNeeded(touchX)) {
			return null;
		}
		return new double[] { touchX, touchY };

	}

	public int getVisibleBarCount() {
		// The difference is truncated to an int, so 99.7 visible units count as 99 bars.
		return (int) (seriesRenderer.t0() - seriesRenderer.u0());
	}

	/**
	 * Picks display decimals only for a provider whose decimals are still negative and only from a
	 * non-NaN value, based on its absolute size. For example, 0.85 gives 8, 1.2345 gives 5, 42
	 * gives 4, 1200 gives 3 and 25000 gives 2. Once set, the decimals are no longer negative, so
	 * later calls leave them alone.
	 */
	public final void updatePrecision(ChartDataController chartDataController, double closing) {
		if (chartDataController.getProvider().getDecimals() < 0 && !Double.isNaN(closing))
		{
			closing = Math.abs(closing);
			int digits = closing < 1 ? 8 : (closing < 15 ? 5 : (closing < 100 ? 4 : (closing < 1500 ? 3 : 2)));
			chartDataController.getProvider().setDecimals(digits);
		}

	}

	public void resetOverlayScale() {
		if (getChartSeries() != null) {
			// Requests as many bars as the range data's partition holds for column 100, reloads,
			// and only then re-enables the range.
			getChartSeries().setRequestedBars(getChartSeries().getRangeData().getPartition().getValues((short) 100).length);
			reloadData();
			getChartSeries().setRangeDisabled(false);
		}
	}

	/**
	 * Records the visible window on the host first, then asks each overlay with a custom range
	 * that is not zoomed and does not have frequency 1 to load again. Its requested bars are
	 * capped at the store's max size unless the overlay is unlimited. Any exception is logged and
	 * ends the loop.
	 */
	public final void closeCustomRangeOverlays() {
		try {
			List<ChartDataController> charts = chartRenderer.getAllControllers();
			if (charts.size() == 0) {
				return;
			}
			this.manageVisibleData();
			for (ChartDataController chart : charts) {

				String overlaySymbol = chart.getProvider().getSymbol();
				ChartHost overlaySeries = chartSeries.getOverlay(overlaySymbol);
				if (overlaySeries != null && overlaySeries.hasCustomRange() && !overlaySeries.isZoomed() && overlaySeries.getFrequency() != 1) {
					if (!overlaySeries.isUnlimited()) {
						overlaySeries.setRequestedBars(Math.min(chartSeries.getBarLimit(), SettingsStore.getInstance().getMaxSize()));
					} else {
						overlaySeries.setRequestedBars(chartSeries.getBarLimit());
					}
					requestOverlay(chart, overlaySeries);
				}
			}
		} catch (Exception e) {
			Log.e("______________chart:", "checkShouldCloseOverlaysCustomRangeInterest ex: " + e.getMessage());
		}
	}

	/**
	 * Snaps the crosshair to the bar time nearest touchX and returns that time. Times are sorted
	 * and made unique through a TreeSet; because of the <= test, a tie goes to the later time, so
	 * times 100 and 200 with touch 150 pick index 1. The index into the sorted list is also used
	 * on the raw times array, so the two match only when times are already ascending without
	 * duplicates.
	 */
	public long snapCrosshair(long touchX, int bubbleRadius) {
		XYMultipleSeriesRenderer renderer = getGraphicalView().getChart().getBaseRenderer();
		double[] times = getData().getTimes();
		Set<Double> ts = new TreeSet<Double>();
		for (int idx = 0; idx < times.length; idx++) {
			ts.add(times[idx]);
		}
		List<Double> snapTimes = new ArrayList<Double>(ts);
		double bestDist = Double.MAX_VALUE;
		int snapIndex = 0;
		for (int idx = 0; idx < snapTimes.size(); idx++) {
			double candidate = snapTimes.get(idx);
			double dist = Math.abs(candidate - touchX);
			if (dist <= bestDist) {
				bestDist = dist;
				snapIndex = idx;
			}

		}

		// The window is snapIndex ± bubbleRadius, clamped to 0 and to the number of unique times;
		// it is passed to l1 and k1 further down.
		int rangeStart = snapIndex - bubbleRadius;
		if (rangeStart < 0) {
			rangeStart = 0;
		}
		int rangeEnd = snapIndex + bubbleRadius;
		if (rangeEnd > snapTimes.size()) {
			rangeEnd = snapTimes.size();
		}
		// Any inexact match shows a toast, posted to the main looper so it works when called from
		// another thread.
		if (bestDist != 0) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getContext(), getContext().getResources().getString(ResourceIds.nearest_date_shown), Toast.LENGTH_SHORT).show();
				}
			});
		}

		renderer.l1(rangeStart);
		renderer.k1(rangeEnd);
		CrosshairPoint cross = getBaseRenderer().w0;
		cross.isEnabled = true;
		// The y value comes from the column of the crosshair's type, or from the default values
		// when that column is too short.
		double[] valuesArray = getData().getValues(getBaseRenderer().w0.type);
		double yValue = 0;
		if (valuesArray != null && valuesArray.length > snapIndex) {
			yValue = valuesArray[snapIndex];
		} else if (getData().getDefaultValues().length != 0) {
			yValue = getData().getDefaultValues()[snapIndex];
		}
		cross.h(snapIndex, yValue, 0);

		getGraphicalView().requestRedraw();
		return (long) times[snapIndex];
	}

	@Override
	public void invalidateChart() {
		super.invalidateChart();
		// The drawing helper's renderer is updated only when P0(0) returns true after the parent
		// invalidation.
		if (!seriesRenderer.P0(0)) {
			return;
		}
		getDrawingHelper().updateRenderer();

	}

	public final void applyPendingCrosshair() {
		// A pending crosshair from the host is applied once and then cleared.
		if (getChartSeries().hasPendingCrosshair()) {
			snapCrosshair(getChartSeries().getCrosshairTime(), getChartSeries().getCrosshairRadius());
			getChartSeries().setPendingCrosshair(false);
		}
	}

	/**
	 * Moves the visible window so the newest bar plus the buffer sits at its right edge. When
	 * there is no pan range yet, it builds one (and returns when there are no bars). A host with
	 * an unzoomed custom range and frequency other than 1 reloads with the current visible count
	 * instead of scrolling.
	 */
	public void scrollToLatest(boolean onlyVisible) {
		double[] xRange = seriesRenderer.i0();
		double visibleStart;
		double visibleEnd;
		if (xRange == null) {
			int barTotal = getData().size();
			if (barTotal <= 0) {
				return;
			}
			xRange = new double[] { Math.min(0, barTotal - SettingsStore.getInstance().getMaxCount()), barTotal - 1, 0, 0 };
			seriesRenderer.d1(xRange);
		}
		visibleStart = seriesRenderer.u0();
		visibleEnd = seriesRenderer.t0();

		ChartHost list = getChartSeries();
		if (list != null && list.hasCustomRange() && !list.isZoomed() && list.getFrequency() != 1) {
			list.setRequestedBars(this.getVisibleBarCount());
			reloadData();
			return;
		}
		closeCustomRangeOverlays();
		double offsetBars = seriesRenderer.u0 == 0.0 ? 0.0 : seriesRenderer.j0() / seriesRenderer.u0 + seriesRenderer.c0;
		// An empty or inverted window is reset to 0..xRange[1] before the shift is computed.
		if (visibleEnd <= visibleStart) {
			visibleStart = 0.0;
			visibleEnd = xRange[1];
			seriesRenderer.l1(visibleStart);
			seriesRenderer.k1(visibleEnd);
		}
		// For example, xRange[1] 499, a buffer of 5 and visibleEnd 450 give a delta of 54, so both
		// ends move right by 54. With onlyVisible set, only a positive delta moves the view;
		// otherwise the view can also move left. The start is clamped at 0.
		int delta = (int) (xRange[1] + offsetBars - visibleEnd);
		if (!onlyVisible || delta > 0) {
			visibleStart = visibleStart + (double) delta;
			visibleEnd = visibleEnd + (double) delta;
			if (visibleStart < 0.0) {
				visibleStart = 0.0;
			}
			seriesRenderer.l1(visibleStart);
			seriesRenderer.k1(visibleEnd);
			notifyChartChanged();
		}
	}

	/**
	 * refreshIndicators(true) clears the series selection and refreshIndicators(false) re-adds
	 * every indicator, so a changed-selection flag with nothing selected rebuilds all indicators
	 * once, while a live selection is cleared on every call.
	 */
	public final void updateIndicatorSelection() {
		ChartHost chartPane = getChartSeries();
		if (chartPane.isSelectionChanged()) {
			chartPane.setSelectionChanged(false);
			refreshIndicators(seriesStore.getSelected() == null ? false : true);
		} else if (seriesStore.getSelected() != null) {
			refreshIndicators(true);
		}

	}

	/**
	 * Linear scan, with the int widened to long for each comparison; a null array means no time is
	 * excluded.
	 */
	public boolean isExcludedTime(int time) {
		if (excludedTimes != null) {
			int i = 0;
			for (int length = excludedTimes.length; i < length; ++i) {
				if (time == excludedTimes[i]) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * When placeholderShown is true, the real chart is drawn with trading arrows, the crosshair
	 * info, the scroll button and the no-data message. When it is false, only the background and a
	 * centred loading text are drawn.
	 */
	@Override
	public void drawChart(Canvas canvas, int paneLeft, int paneTop, int paneRight, int paneBottom, Paint paint, TextPaint textPaint) {
		if (placeholderShown) {
			// The box edges come from the four padding values, and the bottom also drops
			// seriesRenderer.i() when x() is true; the crosshair info is laid out inside this box.
			int padding[] = seriesRenderer.k();
			int box_top = paneTop + padding[0];
			int box_left = paneLeft + padding[1];
			int box_right = paneLeft + paneRight - padding[3];
			int box_bottom = paneTop + paneBottom - padding[2] - (seriesRenderer.x() ? seriesRenderer.i() : 0);
			super.drawChart(canvas, paneLeft, paneTop, paneRight, paneBottom, paint, textPaint);
			if (tradingChart != null) {
				this.tradingChart.drawArrows(canvas, paint, seriesRenderer, 0);
			}

			if (seriesRenderer.w0.isEnabled && seriesRenderer.w0.d() >= 0 && getData().size() > 0) {
				this.clampCrosshair();
				this.drawCrosshairInfo(canvas, paint, textPaint, seriesRenderer.w0.panelID, box_left, box_right, box_top, box_bottom, seriesRenderer.v0);
			}

			drawScrollButton(canvas, paint, box_bottom, box_top, paneLeft, paneLeft + paneRight);
			// While a request for this item is active and the series holds at most one bar, the
			// background is drawn again over the chart.
			if (appServices.findActiveRequest(this.getWorkspaceConfig()) != null && getData().size() <= 1) {
				drawBackground(seriesRenderer, canvas, paneLeft, paneTop, paneRight, paneBottom, paint, false, 0);
			}

			drawNoDataMessage(canvas, paint, textPaint);

			return;
		}

		String emptyMessage = AppServices.resources.getString(ResourceIds.chart_loading);
		// The text size, colour and antialias setting are saved because the loading text changes
		// them on the shared TextPaint, and they are restored afterwards.
		float originalTextSize = textPaint.getTextSize();
		int originalColor = textPaint.getColor();
		boolean antialias = textPaint.isAntiAlias();

		BaseRenderer originalRenderer = getBaseRenderer();
		textPaint.setTextSize(AppServices.resources.getDisplayMetrics().density * 24);
		textPaint.setColor(originalRenderer.g());
		textPaint.setAntiAlias(true);
		drawBackground(seriesRenderer, canvas, paneLeft, paneTop, paneRight, paneBottom, paint, false, 0);
		// paneRight and paneBottom are used as sizes here: the text is centred horizontally at
		// half of paneRight, with its baseline at half of paneBottom.
		canvas.drawText(emptyMessage, paneRight / 2 - textPaint.measureText(emptyMessage) / 2, paneBottom / 2, textPaint);
		textPaint.setTextSize(originalTextSize);
		textPaint.setColor(originalColor);
		textPaint.setAntiAlias(antialias);
	}

	/**
	 * When the host is not scroll-locked and the truncated touchX falls in the first quarter of
	 * the visible bar count, half that count of extra bars is requested. For example, with 200
	 * visible bars, touchX 30 is below 50, so 100 bars load and true is returned.
	 */
	public final boolean requestMoreIfNeeded(double touchX) {
		if (chartSeries != null && chartSeries.isScrollLocked())
			return false;
		if (((int) touchX) < getVisibleBarCount() / 4) {
			getSeriesManager().loadBars(getVisibleBarCount() / 2);
			return true;
		}
		return false;
	}

	public boolean canRequestRange() {
		ChartHost list = this.getChartSeries();

		// All four conditions must hold; scrollByRange checks this before it loads bars.
		return list != null && list.hasCustomRange() && list.getRangeData() != null && list.getRangeSource() != null;
	}

	/**
	 * Asks every overlay with a host to load half the visible count of points, except hosts that
	 * have no custom range and are scroll-locked; the visible window is recorded on the host
	 * first. Exceptions are logged.
	 */
	public final void requestOverlayPoints() {
		try {
			List<ChartDataController> charts = chartRenderer.getAllControllers();
			if (charts.size() == 0) {
				return;
			}
			this.manageVisibleData();
			for (ChartDataController chart : charts) {
				String overlaySymbol = chart.getProvider().getSymbol();
				ChartHost overlaySeries = chartSeries.getOverlay(overlaySymbol);
				if (overlaySeries == null || (!overlaySeries.hasCustomRange() && overlaySeries.isScrollLocked())) {
					continue;
				}
				this.getSeriesManager().refreshController(chart, getVisibleBarCount() / 2);
			}
		} catch (Exception e) {
			Log.e("______________chart:", "checkShouldRequestOverlayPoints ex: " + e.getMessage());
		}
	}

	/**
	 * Hits only while the host reports no data and the button bitmap has been decoded. The hit box
	 * spans twice the bitmap's width and height, centred on the surface. For example, a 48x48
	 * bitmap on 1080x1920 accepts x 492 to 588 and y 912 to 1008, which covers where
	 * drawNoDataMessage draws it.
	 */
	public boolean isInsideScrollButton(float touchX, float touchY, float surfaceWidth, float surfaceHeight) {
		if (getChartSeries() == null || !getChartSeries().hasNoData() || scrollButton == null) {
			return false;
		}
		int height = scrollButton.getHeight();
		int width = scrollButton.getWidth();
		float centerX = surfaceWidth / 2;
		if (touchX < centerX - width || touchX > centerX + width) {
			return false;
		}
		float centerY = surfaceHeight / 2;
		if (touchY < centerY - height || touchY > centerY + height) {
			return false;
		}
		return true;
	}

	/**
	 * Draws the crosshair lines, a circle of radius renderer.x0/2, a price box beside the axis on
	 * the side that A0 gives, and a time box under the pane. Returns the pixel position from y1,
	 * or null while a measure tool line is selected, and drawCrosshairInfo then draws nothing.
	 */
	@Override
	public float[] drawCrosshair(Canvas canvas, Paint paint, TextPaint textPaint, int visibleIndex, int paneLeft, int paneRight, int paneTop, int paneBottom, float halfPixelSize, Point touchPoint) {
		if (getLineSelector().getSelectedLine() != null && getLineSelector().getSelectedLine() instanceof LineMeasureTool)
			return null;
		XYMultipleSeriesRenderer renderer = seriesRenderer;
		int travelSide = renderer.l0(visibleIndex);
		// l0 returning -1 falls back to index 0 for both the index and the side.
		if (travelSide == -1) {
			visibleIndex = 0;
			travelSide = 0;
		}
		paint.setStrokeWidth(0);
		textPaint.setStrokeWidth(0);
		textPaint.setTextAlign(Paint.Align.LEFT);
		int t = (int) touchPoint.mX;
		double v2 = touchPoint.mY;
		Rect bounds = canvas.getClipBounds();
		new Region(bounds);
		Rect rectBounds = new Rect(bounds);
		rectBounds.left = paneLeft;
		rectBounds.right = paneRight;
		rectBounds.bottom = paneBottom;
		float verticalSpan = renderer.h() / 2.0F;
		float normalizedSpan = renderer.h() / 3.0F;
		Paint.Align side = renderer.A0(visibleIndex);
		String priceText = formatValue(v2);
		Time timeObj = new Time();
		long tMillis = (long) this.getData().getTime(t);
		timeObj.set(tMillis);
		String timeText = timeObj.format("%b/%d/%y %H:%M:%S");
		// The crosshair's bar time is also handed to the controller, and onTimeSelected reads a
		// crosshair time from the host later.
		getGraphicalView().getController().setCrosshairTime(tMillis);
		int timeWidth = (int) textPaint.measureText(timeText);
		int xAxisH = renderer.k()[3];
		float[] pix = renderer.y1(new double[] { t, v2 }, travelSide, visibleIndex);
		float touchRay = pix[0] + halfPixelSize;
		float yLevel = pix[1];
		int xColour = Color.parseColor("#DD232323");
		// The lines are clipped to the pane while the boxes and texts drawn after restore are not,
		// so the price and time boxes can sit in the axis margins.
		canvas.save();
		canvas.clipRect(rectBounds);
		paint.setStyle(Paint.Style.STROKE);
		// The old path effect is restored right after the lines so the later filled boxes are not
		// dashed or patterned by renderer.Z().
		PathEffect old = paint.getPathEffect();
		if (AppServices.getTheme().isDarkTheme())
			paint.setColor(Color.WHITE);
		else
			paint.setColor(Color.BLACK);
		paint.setPathEffect(renderer.Z());
		canvas.drawLine((float) paneLeft, yLevel, (float) paneRight + halfPixelSize, yLevel, paint);
		int circ = (int) renderer.x0 / 2;
		canvas.drawCircle(touchRay, yLevel, circ, paint);
		canvas.drawLine(touchRay, paneBottom + verticalSpan, touchRay, paneTop, paint);
		canvas.restore();
		paint.setPathEffect(old);
		paint.setColor(xColour);
		paint.setStyle(Paint.Style.FILL);
		if (side == Paint.Align.LEFT) {
			canvas.drawRect(paneLeft - xAxisH, yLevel + verticalSpan, paneLeft, yLevel - verticalSpan, paint);
		} else {
			canvas.drawRect(paneRight + 1, yLevel + verticalSpan, paneRight + xAxisH, yLevel - verticalSpan, paint);
		}
		// The time box is centred on the crosshair, moved to start at it when u0() is above its
		// left edge, and moved to end at it when it would pass paneRight. For example, touchRay
		// 100 and width 120 give 40 to 160; with paneRight 150 that becomes -20 to 100.
		float Tmax = touchRay + timeWidth / 2;
		float Tmin = touchRay - timeWidth / 2;
		if (getBaseRenderer().u0() > Tmin) {
			Tmax = touchRay + timeWidth;
			Tmin = touchRay;
		}
		if (paneRight < Tmax) {
			Tmax = touchRay;
			Tmin = touchRay - timeWidth;
		}
		canvas.drawRect(Tmin, paneBottom + verticalSpan, Tmax, paneBottom + 3 * normalizedSpan + verticalSpan, paint);
		paint.setColor(Color.WHITE);
		if (side == Paint.Align.LEFT) {
			canvas.drawText(priceText, paneLeft, yLevel + normalizedSpan, paint);
		} else {
			canvas.drawText(priceText, paneRight, yLevel + normalizedSpan, paint);
		}
		canvas.drawText(timeText, Tmin, paneBottom + 4 * normalizedSpan, paint);
		return pix;
	}

	/**
	 * Only the main host gets its scale reset through e1(defaultScale); zoomed child hosts with
	 * custom ranges just have their flag cleared.
	 */
	public final void resetZoomState() {
		if (chartSeries.hasCustomRange() && chartSeries.isZoomed()) {
			seriesRenderer.e1(defaultScale);
			chartSeries.setZoomed(false);
		}
		for (ChartHost list : (List<ChartHost>) chartSeries.getChildren()) {
			if (list.hasCustomRange() && list.isZoomed()) {
				list.setZoomed(false);
			}
		}
	}

	public boolean isSecondaryChart() {
		return isSecondaryChart;

	}

	/**
	 * Shapes, annotations, analysis and measure lines go to their own renderers and return early.
	 * Fibonacci, position and order lines are drawn by their helpers, which report whether to go
	 * on to the plain line, value row and label; trading lines also supply their own label text.
	 */
	@Override
	public void drawLine(Canvas cv, Paint paint, TextPaint textP, Line line, int xIdx, float[] xRax, float[] yRax, int numVis, int bounds, int xStart, int xEnd, int yStart, int yEnd, float origin) {

		double xPriceScale;
		// xPriceScale is the crosshair's pixel x when the crosshair is on and NaN otherwise, which
		// makes the crossing test further down always false.
		if (seriesRenderer.w0.isEnabled) {
			xPriceScale = seriesRenderer.y1(new double[] { seriesRenderer.w0.mX, 0 }, bounds, numVis)[0];
		} else {
			xPriceScale = Double.NaN;
		}

		int labelHeight = (int) seriesRenderer.h();
		// The stroke is tripled when line.l() is true and the line tool is pending; otherwise the
		// app's base widths apply.
		if (line.l() && lineTool.isPending()) {
			paint.setStrokeWidth(AppServices.lineStrokeWidth * 3);
			textP.setStrokeWidth(AppServices.textStrokeWidth * 3);
		} else {
			paint.setStrokeWidth(AppServices.lineStrokeWidth);
			textP.setStrokeWidth(AppServices.textStrokeWidth);
		}

		textP.setTextSize(labelHeight);
		float lineEndX = xRax[0];
		float yAtEnd = (float) seriesRenderer.e0(xRax, yRax, xEnd);
		float yAtStart = (float) seriesRenderer.e0(xRax, yRax, xStart);
		float endBoundX = xEnd;
		float startBoundX = xStart;
		float lineStartX;
		// a vertical line spans the whole pane height
		if (line.x0.mX == line.x1.mX && line.x0.mY != line.x1.mY) {
			yAtEnd = yStart;
			yAtStart = yEnd;
			lineStartX = lineEndX;
		} else {
			// Non-vertical lines are drawn across the whole pane, from xStart to xEnd, with y
			// values taken from e0 at those two x positions.
			lineEndX = endBoundX;
			lineStartX = startBoundX;
		}
		StringBuilder lineEntry = new StringBuilder();
		if (line instanceof LineTradingAnalysis) {
			analysisController.drawAnalysis(cv, paint, textP, (LineTradingAnalysis) line, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale);
			return;
		}
		if (line instanceof LineAnnotation) {
			annotationRenderer.drawAnnotation(cv, paint, textP, (LineAnnotation) line, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale);
			return;
		}
		if (line instanceof LineShapeRectangle) {
			crosshairManager.drawRectangle(cv, paint, textP, (LineShapeRectangle) line, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale);
			return;
		}
		if (line instanceof LineShapeEllipse) {
			crosshairManager.drawEllipse(cv, paint, textP, (LineShapeEllipse) line, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale);
			return;
		}
		if (line instanceof LineShapeTriangle) {
			crosshairManager.drawTriangle(cv, paint, textP, (LineShapeTriangle) line, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale);
			return;
		}
		if (line instanceof LineShapeArrow) {
			crosshairManager.drawArrow(cv, paint, textP, (LineShapeArrow) line, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale);
			return;
		}
		if (line instanceof LineMeasureTool) {
			measureToolRenderer.drawMeasureBox(cv, paint, textP, (LineMeasureTool) line, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale);
			return;
		}

		PathEffect oldPath = paint.getPathEffect();
		String labelText = null;
		boolean drawn;
		if (line instanceof LineFibonacci) {

			LineFibonacci fib = (LineFibonacci) line;
			drawn = getFibonacciRenderer().drawFibonacci(cv, paint, textP, fib, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale);
		} else if (line instanceof LineTradingPosition) {

			LineTradingPosition lineTradingPosition = (LineTradingPosition) line;

			drawn = this.tradingChart.drawPositionLines(cv, paint, textP, lineTradingPosition, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale, seriesRenderer);
			labelText = tradingChart.formatPositionLabel(lineTradingPosition, line.x0.mY);

		} else if (line instanceof LineTradingOrder) {

			LineTradingOrder lineTradingOrder = (LineTradingOrder) line;

			drawn = this.tradingChart.drawOrderLines(cv, paint, textP, lineTradingOrder, xIdx, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, overlayLabels, xPriceScale, seriesRenderer);
			labelText = tradingChart.formatOrderLabel(lineTradingOrder, line.x0.mY);
		} else {
			drawn = true;
		}

		if (drawn) {
			paint.setColor(line.w());
			if (line instanceof ChartLineSeries) {
				// A ChartLineSeries whose A() is set and below the current time scale returns here
				// without being drawn.
				if (line.A() != -1 && getTimeScale() > line.A()) {
					return;
				}
				rangeManager.drawSeriesLine(cv, paint, line, xRax, yRax, numVis, bounds, xStart, xEnd, yStart, yEnd, origin, seriesRenderer);
			} else {
				cv.drawLine(lineStartX + origin, yAtStart, lineEndX + origin, yAtEnd, paint);
			}
			// When the crosshair x lies strictly between the line's ends, a row " L<index>"
			// holding the line's value at that x is added to overlayLabels for the tooltip.
			if (!Double.isNaN(xPriceScale) && lineStartX < xPriceScale && lineEndX > xPriceScale) {
				lineEntry.delete(0, lineEntry.length());
				overlayLabels.add(new String[] { lineEntry.append(" L").append(xIdx).toString(), formatValue(seriesRenderer.x1(bounds, (float) seriesRenderer.e0(xRax, yRax, xPriceScale), (float) xPriceScale, numVis)[1]) + " " });
			}
			String lineLabel;
			if (labelText == null) {
				lineLabel = this.getLineLabel(line, xIdx, line.x0.mY);
			} else {
				lineLabel = labelText;
			}

			textP.setColor(line.w());
			// The label goes left-aligned at the start when that end is inside the pane's vertical
			// band, otherwise right-aligned at the end when that end is inside. Nothing is drawn
			// when both ends are above or both are below. In the remaining case, treating xRax and
			// yRax as two (x, y) points, the label sits where the line meets yEnd; for example
			// (0,0) and (10,100) with yEnd 50 give x 5.
			if (yStart < yAtStart && yAtStart < yEnd) {
				textP.setTextAlign(Paint.Align.LEFT);
				cv.drawText(lineLabel, startBoundX, yAtStart - AppServices.lineStrokeWidth * 4, textP);
			} else if (yStart < yAtEnd && yAtEnd < yEnd) {
				textP.setTextAlign(Paint.Align.RIGHT);
				cv.drawText(lineLabel, endBoundX, yAtEnd - AppServices.lineStrokeWidth * 4, textP);
			} else if (yAtStart < yStart && yAtEnd < yStart) {// draw nothing

			} else if (yAtStart > yEnd && yAtEnd > yEnd) {// draw nothing

			} else { // draw fix on time axis
				textP.setTextAlign(Paint.Align.LEFT);
				cv.drawText(lineLabel, xRax[0] + (yEnd - xRax[1]) * (yRax[0] - xRax[0]) / (yRax[1] - xRax[1]), yEnd, textP);
			}
		}

		paint.setPathEffect(oldPath);
	}

	public void reloadData() {
		// rebuildSeries first swaps in a fresh host and clears the pan range, then the controllers
		// reload; a MarketDataException is only printed, leaving the loading flag set.
		rebuildSeries();
		getGraphicalView().getController().setLoading(true);
		try {
			getSeriesManager().reloadControllers();
		} catch (MarketDataException e) {
			e.printStackTrace();
		}
	}

	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public void drawLines(Canvas canvas, Paint paint, TextPaint textPaint, int paneLeft, int paneTop, int paneRight, int paneBottom, int height, float origin) {
		// Clearing before the parent draws lines means drawLine fills overlayLabels anew on each
		// pass; stroke widths and alignment are reset afterwards because drawLine changes them on
		// the shared paints.
		overlayLabels.clear();
		super.drawLines(canvas, paint, textPaint, paneLeft, paneTop, paneRight, paneBottom, height, origin);
		paint.setStrokeWidth(0);
		textPaint.setStrokeWidth(0);
		textPaint.setTextAlign(Paint.Align.LEFT);
	}

	public void requestOverlay(ChartDataController chartDataController, ChartHost overlaySeries) {
		// The overlay's range is reset before its limit is updated, so the new request is not
		// bound to the old range.
		overlaySeries.resetRange();
		try {
			getSeriesManager().updateControllerLimit(chartDataController);
		} catch (MarketDataException e) {
			e.printStackTrace();
		}
	}

	public boolean hasVolumeChart() {
		return getSeriesManager().getVolumeChart() != null;

	}

	/**
	 * Draws the crosshair and a tooltip box listing the instrument, OHLC, volume, each overlay's
	 * OHLC, indicator values and crossed line values for the crosshair's bar. Returns false when
	 * drawCrosshair declines to draw.
	 */
	public boolean drawCrosshairInfo(Canvas canvas, Paint paint, TextPaint textP, int visibleIndex, int left, int right, int top, int bottom, float origin) {
		textP.setColor(AppServices.getTheme().getCrosshairTextColor());
		textP.setTextSize(seriesRenderer.b0());
		float heightPixel = seriesRenderer.b0() / 2.0F;
		int barIndex = (int) seriesRenderer.w0.d();
		double[] priceTimeValues = getBarValues(getData(), barIndex, true);
		double open = priceTimeValues[0];
		double high = priceTimeValues[1];
		double low = priceTimeValues[2];
		double closing = priceTimeValues[3];
		double volume = priceTimeValues[4];
		// For crosshair types 101 to 104, the y position snaps to that bar's open, high, low or
		// close and the index becomes 0; other types keep the touched y.
		switch (seriesRenderer.w0.type) {
			case 101: {
				seriesRenderer.w0.mY = open;
				visibleIndex = 0;
				break;
			}
			case 102: {
				seriesRenderer.w0.mY = high;
				visibleIndex = 0;
				break;
			}
			case 103: {
				seriesRenderer.w0.mY = low;
				visibleIndex = 0;
				break;
			}
			case 104: {
				seriesRenderer.w0.mY = closing;
				visibleIndex = 0;
				break;
			}
			default:
				break;
		}
		double mouseY = seriesRenderer.w0.mY;
		float[] fBox = drawCrosshair(canvas, paint, textP, visibleIndex, left, right, top, bottom, origin, new Point(barIndex, mouseY));
		if (fBox == null) {
			return false;
		}
		float xPixel = fBox[0];
		float yPixel = fBox[1];
		ArrayList labelValues = new ArrayList();
		ArrayList nameWidths = new ArrayList();
		ArrayList valWidths = new ArrayList();

		((NumberFormat) numberFormat.get()).getMinimumFractionDigits();
		float layerNameWidth = textP.measureText(workspaceSession.getQuote().getName() + "(" + priceType + ")");
		nameWidths.add(Float.valueOf(layerNameWidth));
		float maxNameWidth = Math.max(0.0f, layerNameWidth);
		float baseH = textP.measureText(" ");
		valWidths.add(Float.valueOf(baseH));
		labelValues.add(new String[] { workspaceSession.getQuote().getName() + "(" + priceType + ")", " " });
		String formatedVal;
		if (0.0f <= baseH) {
			formatedVal = " ";
		} else {
			baseH = 0.0f;
			formatedVal = "";
		}
		double extraValue = 0.0;
		// The returned width belongs to the open row only; baseH tracks the widest value seen, and
		// formatedVal holds the text that set the width in most branches.
		float rowsWidth = measureTooltipRows(textP, maxNameWidth, baseH, 0.0, nameWidths, valWidths, labelValues, priceTimeValues);
		if (baseH <= rowsWidth) {
			baseH = rowsWidth;
			formatedVal = " ";
		}
		int height;
		// height counts text rows: 5 for the name and four price rows, 6 with volume, plus 5 per
		// overlay and 1 per indicator value and per line label. For example, volume, one overlay,
		// two indicator values and one line label give 14.
		if (hasVolumeChart()) {
			String name = volumeLabel;
			nameWidths.add(Float.valueOf(textP.measureText(name)));
			String volumeText = formatValue(volume);
			if (volumeText == null) {
				formatedVal = "";
			} else {
				formatedVal = volumeText + " ";
			}
			float valWidth = textP.measureText(formatedVal);
			valWidths.add(Float.valueOf(valWidth));
			labelValues.add(new String[] { name, formatedVal });
			if (baseH <= valWidth) {
				baseH = valWidth;
			} else {
				formatedVal = name;
			}
			height = 6;
			extraValue = volume;
		} else {
			height = 5;
		}

		List overlays = getSeriesManager().getControllersById(0);
		int overlayIndex = 0;
		while (overlayIndex < overlays.size()) {
			String name = ((ChartDataController) overlays.get(overlayIndex)).getTitle();
			// Overlay titles longer than 50 characters are cut to 50 and followed by "...".
			if (name.length() > 50) {
				name = name.substring(0, 50) + "...";
			}
			float nameWidth = textP.measureText(name);
			nameWidths.add(Float.valueOf(nameWidth));
			maxNameWidth = Math.max(maxNameWidth, nameWidth);
			float valWidth = textP.measureText(" ");
			valWidths.add(Float.valueOf(valWidth));
			labelValues.add(new String[] { name, " " });
			if (baseH <= valWidth) {
				baseH = valWidth;
				formatedVal = " ";
			}
			// Each overlay's rows are read at the same bar index as the main series, without
			// volume.
			measureTooltipRows(textP, maxNameWidth, baseH, extraValue, nameWidths, valWidths, labelValues, getBarValues(((ChartDataController) overlays.get(overlayIndex)).getChartModel(), barIndex, false));
			overlayIndex++;
			height += 5;
		}

		for (Map.Entry idSetEntries : (Set<Map.Entry>) seriesStore.getPanelMap().entrySet()) {
			Integer sIdx = (Integer) idSetEntries.getKey();
			StudyIndicator layer = seriesStore.getIndicator(sIdx);
			if (layer == null) {
				continue;
			}
			// formatValues returns a flat array of name/value pairs; pairs with a null name are
			// skipped, and a null value is measured as width 0.
			String[] values1 = layer.formatValues(barIndex, (NumberFormat) numberFormat.get());
			for (int i = 0; i < values1.length; i = i + 2) {
				String[] array = new String[] { values1[i], values1[i + 1] };
				String name = array[0];
				if (name != null) {
					labelValues.add(new String[] { name, array[1] });
					float nameWidth = textP.measureText(array[0]);
					nameWidths.add(Float.valueOf(nameWidth));
					maxNameWidth = Math.max(maxNameWidth, nameWidth);
					String valueText = array[1];
					float valWidth;
					if (valueText == null) {
						valWidth = 0.0f;
					} else {
						valWidth = textP.measureText(valueText);
					}
					valWidths.add(Float.valueOf(valWidth));
					if (baseH <= valWidth) {
						formatedVal = array[1];
						baseH = valWidth;
					}
					height++;
				}
			}
		}

		ArrayList orderTexts = overlayLabels;
		int orderCount = orderTexts.size();
		for (int i = 0; i < orderCount; i++) {
			String[] array = (String[]) orderTexts.get(i);
			float nameWidth = textP.measureText(array[0]);
			nameWidths.add(Float.valueOf(nameWidth));
			maxNameWidth = Math.max(maxNameWidth, nameWidth);
			float valWidth = textP.measureText(array[1]);
			valWidths.add(Float.valueOf(valWidth));
			if (baseH <= valWidth) {
				formatedVal = array[1];
				baseH = valWidth;
			}
			labelValues.add(array);
			height++;
		}

		Rect infoRect = new Rect();
		infoRect.bottom = bottom;
		// The box height is height*2*heightPixel plus a third of heightPixel. For example, b0() 20
		// gives heightPixel 10, so 14 rows put the top about 283 pixels above bottom.
		infoRect.top = (int) (bottom - height * 2 * heightPixel - heightPixel / 3.0F);
		// The value column is widened by one dash width for each extra ';' piece over '-' pieces
		// in the widest value, or by one dash when the counts are equal. For example, "1.2;3.4"
		// splits into 2 and 1 pieces, which adds one dash width.
		int linesCount = TextUtils.split(formatedVal, ";").length;
		int goodLineCount = TextUtils.split(formatedVal, "-").length;
		if (linesCount > goodLineCount) {
			float insertedLineWidth = (linesCount - goodLineCount) * textP.measureText("-");
			baseH = baseH + insertedLineWidth;
		} else if (linesCount == goodLineCount) {
			float insertedLineWidth = textP.measureText("-");
			baseH = baseH + insertedLineWidth;
		}
		float infoRectWidth = baseH + maxNameWidth + textP.measureText("  :  ");

		int rectWidth = (int) infoRectWidth;
		infoRect.left = left;
		infoRect.right = left + rectWidth;
		// move the box to the right side when it would cover the crosshair
		if (yPixel > infoRect.top && xPixel < left + infoRectWidth) {
			infoRect.left = right - rectWidth;
			infoRect.right = right;
		}
		int currColor = Color.parseColor("#DD131313");
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(currColor);
		canvas.drawRect(infoRect, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(BaseRenderer.H);
		float baseY = (float) infoRect.top + heightPixel;
		int rowCount = labelValues.size();
		int row = 0;
		// Each row moves baseY down by heightPixel before and after its text, 2*heightPixel in
		// all, matching the box height. Names start at the left edge, the separator follows the
		// name column, and values are right-aligned using valWidths at the same index as
		// labelValues.
		while (row < rowCount) {
			String[] array = (String[]) labelValues.get(row);
			baseY = baseY + heightPixel;
			canvas.drawText(array[0], infoRect.left, baseY, textP);
			if (array[1] != null) {
				canvas.drawText("  :  ", infoRect.left + maxNameWidth, baseY, textP);
				canvas.drawText(array[1], infoRect.right - ((Float) valWidths.get(row)).floatValue(), baseY, textP);
			}
			row++;
			baseY = baseY + heightPixel;
		}

		return true;
	}

	public final void refreshLines() {
		// The line tool is disabled so that refreshVisibleSeries re-runs its snap check; that
		// method enables the tool again only when no more bars are needed.
		this.rangeManager.invalidate();
		this.lineTool.setEnabled(false);
		refreshVisibleSeries();
	}

	/**
	 * Shown only when the last bar lies beyond t0(), or when the host has a custom range whose
	 * frequency is not 1. The system "next" icon is decoded once and cached in scrollButton, which
	 * isInsideScrollButton also uses.
	 */
	public void drawScrollButton(Canvas canvas, Paint paint, int buttonTop, int chartTop, int left, int right) {
		int endValue = getData().size() - 1;

		if (chartSeries != null && (endValue <= seriesRenderer.t0())) {
			if (!this.chartSeries.hasCustomRange() || chartSeries.getFrequency() == 1) {
				return;
			}
		}

		Bitmap next = scrollButton;
		if (next == null) {
			next = BitmapFactory.decodeResource(AppServices.resources, android.R.drawable.ic_media_next);
			scrollButton = next;
		}
		int height = next.getHeight();
		float x = right - next.getWidth();
		float y = buttonTop;
		canvas.drawBitmap(next, x, y, paint);
		// While the touch is pressed, a rectangle filled with seriesRenderer.F0 is drawn over the
		// icon's area.
		if (!getTouchState().pressed)
			return;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(seriesRenderer.F0);
		canvas.drawRect(x, y, right, buttonTop + height, paint);

	}

	/**
	 * Reloads a line series for an existing controller with the given field, keeping the colour of
	 * its current series style.
	 */
	public final void loadOverlaySeries(ChartDataController chartDataController, NDChartField chartEnum) {
		ChartModel chartHost = this.getLegend();
		Executor executor = this.appServices.getExecutor();
		ChartType chartConfig = chartHost.createChartType(NDChartType.LINE_CHART);
		if (chartConfig == null) {
			return;
		}
		chartConfig.setField(chartEnum);
		chartRenderer.loadPointsAsync(chartDataController, chartConfig, chartDataController.getChartStyle().getSeriesStyle().getColor(), executor);
	}

	/**
	 * Drawn only while the host reports no data, or when there is no host. The text sits 150
	 * pixels above the canvas centre and the icon just above the centre, using the cached
	 * scrollButton bitmap.
	 */
	public final void drawNoDataMessage(Canvas canvas, Paint paint, TextPaint textPaint) {
		if (getChartSeries() != null && !getChartSeries().hasNoData()) {
			return;
		}

		Bitmap next = scrollButton;
		if (next == null) {
			next = BitmapFactory.decodeResource(AppServices.resources, android.R.drawable.ic_media_next);
			scrollButton = next;
		}
		int height = next.getHeight();
		int width = next.getWidth();

		float centerX = canvas.getWidth() / 2.0F;
		float centerY = canvas.getHeight() / 2.0F;

		// This sets the text size on the shared TextPaint and does not restore it afterwards.
		textPaint.setTextSize(AppServices.resources.getDisplayMetrics().density * 24);
		canvas.drawText("No historical data found", centerX - (textPaint.measureText("No historical data found") / 2), centerY - 150, textPaint);
		canvas.drawBitmap(next, centerX - (width / 2), centerY - height, paint);
	}

	public void scrollByRange(double middleXValue, double origMax) {
		if (this.canRequestRange() && getChartSeries().getFrequency() != 1) {
			getChartSeries().setLoadingHistory(true);
			// The cast applies to the difference before halving, so origMax 205.7 and middle 100
			// give 105, then 52 bars to load.
			int factor = (int) (origMax - middleXValue) / 2;
			this.getSeriesManager().loadBars(factor);
		}
	}

	/**
	 * The watermark is built once and cached: at full canvas size in portrait or without a
	 * context, and at half size otherwise, before createWatermarkBitmap fits it into a quarter of
	 * that. The paint's alpha is set to 100 here and stays at that value.
	 */
	public void drawWatermark(Canvas canvas, Paint paint, int bottom, int top, int left, int right) {
		Bitmap watermark = watermarkBitmap;

		paint.setAlpha(100);
		if (watermark == null) {
			Context context = this.context;
			if (context != null) {
				if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					watermark = createWatermarkBitmap(canvas.getWidth(), canvas.getHeight());
				} else {
					watermark = createWatermarkBitmap(canvas.getWidth() / 2, canvas.getHeight() / 2);
				}
			} else {
				watermark = createWatermarkBitmap(canvas.getWidth(), canvas.getHeight());
			}

			watermarkBitmap = watermark;
		}
		int imageHeight = watermark.getHeight();
		int imageWidth = watermark.getWidth();

		switch (watermarkPosition) {
			case RIGHT_BOTTOM: {
				canvas.drawBitmap(watermark, right - imageWidth, bottom - imageHeight, paint);
				break;
			}
			case RIGHT_TOP: {
				canvas.drawBitmap(watermark, right - imageWidth, top + imageHeight / 2, paint);
				break;
			}
			case LEFT_TOP: {
				canvas.drawBitmap(watermark, left + imageWidth / 4, top + imageHeight / 2, paint);
				break;
			}
			case LEFT_BOTTOM: {
				canvas.drawBitmap(watermark, left + imageWidth / 4, bottom - imageHeight, paint);
				break;
			}
			case CENTER: {
				// For CENTER, the bitmap's top-left corner, not its centre, is placed at the
				// middle of the rectangle.
				canvas.drawBitmap(watermark, (left + right) / 2, (bottom + top) / 2, paint);
				break;
			}
			default:
				break;
		}

	}

	/**
	 * Rebuilds the info text for each pane. Pane 0 gets the header for the last close, at
	 * lastUpdateTime when known or else at the last bar's time, with that pane's indicator values
	 * after it. Other panes get their indicator values, and pane 1 gets the volume title and last
	 * volume. Returns early without data or when the close column is shorter than the series.
	 */
	public void updateInfoPanel() {
		PriceSeries data = getData();
		int barCount = data.size();

		if (barCount <= 0) {
			return;
		}

		double[] closePrices = data.getValues(104);

		if (closePrices == null || (barCount - 1) >= closePrices.length) {
			return;
		}

		double anchorPrice = closePrices[barCount - 1];

		long anchorTime = (long) (lastUpdateTime == -1 ? data.getTime(barCount - 1) : lastUpdateTime);

		SpannableStringBuilder sb = new SpannableStringBuilder();
		this.buildHeaderText(sb, anchorPrice, anchorTime);

		Map<String, SpannableStringBuilder> overlayValueMap = new HashMap<String, SpannableStringBuilder>();
		Map<Integer, Integer> seriesIdMap = seriesStore.getPanelMap();
		Lock seriesLock = seriesStore.getLock();
		// The store's lock is held while indicators and the pane map are read so they are not
		// changed during the pass; the finally block releases it even if an indicator throws.
		seriesLock.lock();
		Map<Integer, SpannableStringBuilder> paneIndicators;
		try {
			for (StudyIndicator value : (Collection<StudyIndicator>) seriesStore.getAll()) {

				Integer paneID = seriesIdMap.get(value.getId());
				if (paneID == null || value.isEmpty()) {// remove empty indicators
					continue;
				}

				SpannableStringBuilder ssb = new SpannableStringBuilder();
				ssb.append(value.getName());
				ssb.append("=");

				for (PlotSeries tickerValue : (Collection<PlotSeries>) value.getSeries()) {
					if (tickerValue instanceof BaseIndicatorSeries) {
						BaseIndicatorSeries plotSeries = (BaseIndicatorSeries) tickerValue;
						if (value.isSeriesVisible(plotSeries) && plotSeries.getLayer().getDatasets().getCount() > 0) {
							SeriesItem seriesValue = plotSeries.getLayer().getDatasets().getItem(0);
							double[][] seriesData = seriesValue.getDataset().getValues();
							String label = AppServices.resources.getString(ResourceIds.not_available);
							// A value appears only when the series has more than one point;
							// otherwise the resource's not-available text is shown.
							if (seriesValue.size() > 1 && seriesData.length > 0) {
								label = formatValue(seriesData[0][seriesValue.size() - 1]);
							}
							Integer colour = new Integer(plotSeries.getLayer().getRenderer().getRenderers()[0].getColor());
							Object span = spanCache.get(colour);
							if (span == null) {
								span = new ForegroundColorSpan(colour.intValue());
								spanCache.put(colour, span);
							}
							int spanStart = ssb.length();
							ssb.append(label);
							// Values are separated by ';' and the final character is then deleted.
							// An indicator with no visible series loses its '=' this way, so
							// "RSI=" becomes "RSI".
							ssb.append(";");
							ssb.setSpan(span, spanStart, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}

				if (ssb.length() > 0) {
					ssb.delete(ssb.length() - 1, ssb.length());
				}
				// Entries are stored by indicator name, so two indicators with the same name share
				// the last one built.
				overlayValueMap.put(value.getName(), ssb);

			}

			// order values of each indicator in pane
			paneIndicators = new HashMap<Integer, SpannableStringBuilder>();
			for (Integer id : seriesIdMap.keySet()) {
				StudyIndicator indicator = seriesStore.getIndicator(id);
				Integer panelId = seriesIdMap.get(id);
				int panelIndex = panelId;
				SpannableStringBuilder indicatorSSB = paneIndicators.get(panelId);
				if (indicatorSSB == null) {
					indicatorSSB = new SpannableStringBuilder();
					paneIndicators.put(panelId, indicatorSSB);
				}

				SpannableStringBuilder indicatorValueSSB = overlayValueMap.get(indicator.getName());
				if (indicatorValueSSB != null) {
					// Every entry after the first in a pane starts on a new line, and pane 0
					// entries always do, because they follow the header.
					if (indicatorSSB.length() != 0 || panelIndex == 0) {
						indicatorSSB.append("\n");
					}
					indicatorSSB.append(indicatorValueSSB);
				}
			}
		} finally {
			seriesLock.unlock();
		}

		// The order of panes here follows the HashMap and does not matter, since each pane's text
		// is set separately with u1.
		for (Map.Entry paneIndicatorMap : (Set<Map.Entry>) ((Map) paneIndicators).entrySet()) {
			if (((Integer) paneIndicatorMap.getKey()).intValue() == 0) {
				sb.append((CharSequence) paneIndicatorMap.getValue());
				this.seriesRenderer.u1(sb, (Integer) paneIndicatorMap.getKey());
			} else {
				this.seriesRenderer.u1((CharSequence) paneIndicatorMap.getValue(), (Integer) paneIndicatorMap.getKey());
			}
		}
		// The header still reaches pane 0 when no indicator sits there.
		if (!paneIndicators.containsKey(0)) {
			this.seriesRenderer.u1(sb, 0);
		}
		VolumeChart volumeChart = getSeriesManager().getVolumeChart();
		if (volumeChart != null) {
			SeriesItem volumeSeries = volumeChart.getVolumeSeries();
			if (volumeSeries != null && volumeSeries.getValues() != null && volumeSeries.getValues().length > 0) {
				double[] volumeSeriesValues = volumeSeries.getValues()[0];
				if (volumeSeriesValues != null) {
					// A missing or NaN last volume shows the title alone and ends the method.
					if (volumeSeriesValues.length == 0 || (barCount - 1) >= volumeSeriesValues.length || Double.isNaN(volumeSeriesValues[barCount - 1])) {
						this.seriesRenderer.u1(volumeChart.getVolumeSeries().getTitle(), 1);
						return;
					}
					this.seriesRenderer.u1(volumeChart.getVolumeSeries().getTitle() + "=" + formatValue(volumeSeriesValues[(barCount - 1)]), 1);
				}
			}
		}
	}

	/**
	 * Draws the time-axis labels and grid lines. Nothing is drawn when the data's time scale is
	 * not in timeScaleSeconds. previousTime is reset to 0 first, so the first label always differs
	 * in year and shows its full date.
	 */
	@Override
	public void drawXLabels(List xLabels, Double[] textLabelLocations, Canvas canvas, Paint paint, float left, int top, int bottom, double xPixelsPerUnit, double minX, double maxX) {
		previousTime.set(0L);
		int c = xLabels.size();
		PriceSeries series = getData();
		if (series.size() == 0) {
			return;
		}
		if (timeScaleIndex != -1 || selectTimeScale(series.getTimeScale())) {
			if (c > 0) {
				boolean drawVerticalLine = seriesRenderer.w();
				boolean drawSeparator = seriesRenderer.v();
				float axisY = bottom;
				float lineBottom = axisY + seriesRenderer.h() * 4.0F / 3.0F;
				int textSize = (int) seriesRenderer.h();
				for (int i = 0; i < c; i++) {
					long visibleTimeStamp = (long) series.getTime(((Double) xLabels.get(i)).intValue());
					currentTime.set(visibleTimeStamp);
					// The x position uses the label's rounded bar index, relative to minX and
					// scaled by pixels per unit.
					float xCurrent = (float) (left + (Math.round(((Double) xLabels.get(i)).doubleValue()) - minX) * xPixelsPerUnit);
					if (drawVerticalLine) {
						paint.setColor(seriesRenderer.w0());
						// This colour replaces the one set just before, so labels use
						// seriesRenderer.A0.
						paint.setColor(seriesRenderer.A0);
						String formatedTime = currentTime.format(buildTimeFormat(timeScaleIndex, currentTime, previousTime));
						drawLabel(canvas, formatedTime, xCurrent, lineBottom, paint, textSize);
					}
					// previousTime is updated even when no label is drawn, so the next label's
					// date part compares against this bar.
					previousTime.set(visibleTimeStamp);
					if (drawSeparator) {
						paint.setColor(seriesRenderer.f0());
						canvas.drawLine(xCurrent, axisY, xCurrent, top, paint);
					}
					canvas.drawLine(xCurrent, axisY, xCurrent, bottom - 5, paint);
				}
			}
			paint.setColor(seriesRenderer.A0);
			drawXTextLabels(textLabelLocations, canvas, paint, true, left, top, bottom, xPixelsPerUnit, minX, maxX);
		}
	}

	/**
	 * Same nearest-time search as snapCrosshair without moving anything. The index refers to the
	 * sorted unique times, a tie goes to the later time, and an empty series gives 0.
	 */
	public final int findNearestIndex(long touchX) {
		PriceSeries series = getData();
		double[] times = series.getTimes();
		Set<Double> ts = new TreeSet<Double>();
		for (int idx = 0; idx < times.length; idx++) {
			ts.add(times[idx]);
		}
		List<Double> snapTimes = new ArrayList<Double>(ts);
		double bestDist = Double.MAX_VALUE;
		int snapIndex = 0;
		for (int idx = 0; idx < snapTimes.size(); idx++) {
			double candidate = snapTimes.get(idx);
			double dist = Math.abs(candidate - touchX);
			if (dist <= bestDist) {
				bestDist = dist;
				snapIndex = idx;
			}

		}
		return snapIndex;
	}

	public void clearRenderCache() {
		getSeriesManager().clearCache();
	}

	public RangeManager getRangeManager() {
		return rangeManager;
	}

	public void notifyChartChanged() {
		graphicalView.requestRedraw();
	}

	@Override
	public ChartModel getLegend() {
		return chartHost;
	}

	public Map getOverlayMap() {
		// Returns the same map as getLinesByPane.
		return this.lineTool.linesByIndex;
	}

	public void reapplyOverlays() {
		// The layer map is read before removeAll so every indicator can be re-added from its
		// definition and parameters in its original space; a failing indicator is skipped
		// silently.
		Map<Integer, List<StudyIndicator>> layerMap = seriesStore.getGroups().getLayers();
		seriesStore.removeAll();
		for (Integer spaceID : layerMap.keySet()) {
			List<StudyIndicator> layerList = layerMap.get(spaceID);
			if (layerList == null) {
				continue;
			}
			for (StudyIndicator layer : layerList) {
				try {
					seriesStore.addIndicator(layer.getDefinition(), layer.getParameters(), null, spaceID);
				} catch (MarketDataException e) {

				}
			}
		}
	}

	@Override
	public StudyCallback getTheme() {
		return getSeriesManager().getStudyCallback();
	}

	public PivotAnalysisController getDrawingHelper() {
		return analysisController;
	}

	/**
	 * True while a ChartSaveTask runs for this chart.
	 */
	public synchronized boolean hasActiveChart() {
		return activeTasks > 0;
	}

	public synchronized void taskStarted() {
		activeTasks++;
	}

	public synchronized void taskFinished() {
		activeTasks--;
	}

	/**
	 * Runs in the background: true makes this the live chart and reloads its studies' data, false
	 * releases it.
	 */
	public void saveChart(boolean active) throws MarketDataException {
		chartActive = active;
		if (active) {
			loadData();
		}
	}

	public ChartTaskRunner getTaskRunner() {
		if (taskRunner == null) {
			taskRunner = new ChartTaskRunner(this);
		}
		return taskRunner;
	}

	public SeriesStore getStudyManager() {
		return seriesStore;
	}

	public ChartSeriesManager getOverlayManager() {
		return getSeriesManager();
	}

	public AlertController getAlertController() {
		if (alertController == null) {
			alertController = new AlertController(this);
		}
		return alertController;
	}

	public Map getLinesByPane() {
		return this.lineTool.linesByIndex;
	}

	public WorkspaceItem getWorkspaceItem() {
		return getSession().getQuote();
	}

	/** The symbol, market code and time scale this chart shows. */
	public CurrentSettings getCurrentSettings() {
		return new CurrentSettings(getWorkspaceItem().getSymbol(), getWorkspaceItem().getMarketCode(), getTimeScale());
	}

	/** Writes this chart's layout in the form the layout loaders read. */
	public ChartLayoutSerializer getLayoutSerializer() {
		return new ChartLayoutSerializer(this);
	}

	/** The layout settings last applied, kept to be saved with the layout again. */
	public final HashMap layoutSettings = new HashMap();

	public void applySettings(HashMap settings) {
		// New settings are merged in, and keys already present are overwritten.
		layoutSettings.putAll(settings);
	}

	/** The settings saved with this chart's layout: those applied, and the main pane's weight. */
	public Map getChartLayout() {
		HashMap map = new HashMap(layoutSettings);
		// The result is a copy, so adding mainWeight does not change layoutSettings.
		map.put("mainWeight", String.valueOf(getRangeInfo().mainWeight));
		return map;
	}

	/** The shown bar range {from, to}. */
	public double[] getVisibleRange() {
		return new double[] { seriesRenderer.u0(), seriesRenderer.t0() };
	}

	public void applyChartConfig() {
		chartRenderer.setChartConfig(chartConfig);
	}

	public SeriesStore getDataSet() {
		return seriesStore;
	}

	public ChartSeriesManager getChartRenderer() {
		return chartRenderer;
	}

	public LineSelector getDrawingManager() {
		return getLineSelector();
	}

	public org.achartengine.renderer.PaneLayout getLayoutManager() {
		return getRangeInfo();
	}

	public XYMultipleSeriesRenderer getXAxis() {
		return seriesRenderer;
	}

	public org.achartengine.chart.XYChart getMainChart() {
		return this;
	}

	public IndicatorManager getIndicatorManager() {
		return new ChartIndicators(seriesStore);
	}

	/**
	 * The time of the last quote update in milliseconds, or -1 before one arrives.
	 */
	public long getLastTradeTime() {
		return lastUpdateTime;
	}

	public void setMenuOpen(boolean menuOpen) {
		this.menuOpen = menuOpen;
	}

	public ChartType getChartType() {
		return chartConfig;
	}

	/**
	 * The key of the shown instrument, as WorkspaceSource.findAsset looks it up.
	 */
	public String getSymbolKey() {
		return getSession().getQuote().getKey();
	}

	/**
	 * Replaces the host with a fresh ChartHost carrying the same instrument, requested bars,
	 * listener, full-range flag and time scale, with its range data cleared. It is marked as
	 * changed so updateIndicatorSelection rebuilds the indicators. The renderer's scale and pan
	 * range are also reset.
	 */
	public void rebuildSeries() {
		ChartHost list = this.getChartSeries();
		seriesRenderer.e1(defaultScale);
		seriesRenderer.d1(null);

		ChartHost on = new ChartHost();
		on.setInstrument(list.getInstrument());
		on.setRequestedBars(list.getRequestedBars());
		on.setRangeData(null);
		on.setSelectionChanged(true);
		on.setListener(list.getListener());
		on.setFullRange(list.isFullRange());
		on.setTimeScale(list.getTimeScale());
		List<ChartHost> children = list.getChildren();
		for (ChartHost child : children) {
			ChartHost c = new ChartHost();
			c.setInstrument(child.getInstrument());
			c.setTimeScale(child.getTimeScale());
			// Children with a limited custom range have their requested bars capped at the store's
			// max size; all others copy the parent's request.
			if (child.hasCustomRange() && !child.isUnlimited()) {
				c.setRequestedBars(Math.min(list.getRequestedBars(), SettingsStore.getInstance().getMaxSize()));
			} else {
				c.setRequestedBars(list.getRequestedBars());
			}
			c.setRangeData(null);
			c.setListener(child.getListener());
			c.setParent(list);
			on.addChild(c);
		}
		// The new host replaces chartSeries and is registered with SettingsStore like the one made
		// in the constructor.
		this.chartSeries = on;
		SettingsStore.getInstance().addItem(on);
	}

	@Override
	public void stop() {
		// The steps run in order under the lock: updateMaxSpan sets c0 before updateViewport reads
		// it, lines are refreshed after the viewport shifts them, and the info panel, crosshair,
		// zoom state and indicators follow. The pause and resume calls are repeated after the lock
		// is released, before the redraw.
		synchronized (graphicalView.getResult()) {
			setPaused(true);
			getGraphicalView().resumeRendering();
			updateMaxSpan();
			updateViewport();
			refreshLines();
			updateInfoPanel();
			applyPendingCrosshair();
			resetZoomState();
			updateIndicatorSelection();
			if (getControls() != null) {
				getControls().update();
			}
		}
		getGraphicalView().resumeRendering();
		setPaused(true);
		notifyChartChanged();
	}

	public AnnotationRenderer getAnnotationRenderer() {
		return annotationRenderer;
	}

	public void resetTimeScale() {
		// The index is left alone when it is already 0 or the default 17; otherwise it becomes 0
		// on both this chart and its data.
		if (selectedTimeScale == defaultTimeScaleIndex || selectedTimeScale == 0) {
			return;
		}

		selectedTimeScale = 0;
		getData().setTimeScaleIndex(0);
		updateInfoPanel();

	}

	@Override
	public FormatSettings getFormatSettings() {
		return WorkspaceController.getDefaultSettings();
	}

	/**
	 * Formats with PrecisionHelper's digits for this value, then restores the thread's previous
	 * digits so callers such as buildHeaderText keep their own settings.
	 */
	@Override
	public String formatValue(double value) {
		NumberFormat format = (NumberFormat) numberFormat.get();

		int min = format.getMinimumFractionDigits();
		int max = format.getMaximumFractionDigits();
		PrecisionHelper.applyPrecision(value, format);

		String formatted = format.format(value);
		format.setMinimumFractionDigits(min);
		format.setMaximumFractionDigits(max);
		return formatted;
	}

	public long[] getSavedTimes() {
		return savedTimes;
	}

	public void setTradingVisible(boolean visible) {
		this.analysisController.setTradingVisible(visible);

	}

	@Override
	public void onPanelRemoved(int panelID) {
		// Renderers of the removed pane are dropped under the lock, the info text is rebuilt, and
		// a redraw follows.
		synchronized (getGraphicalView().getResult()) {
			removeRenderersByType(panelID);
			updateInfoPanel();
		}
		notifyChartChanged();
	}

	public long[] getExcludedTimes() {
		return excludedTimes;
	}

	public void setSavedTimes(long[] savedTimes) {
		this.savedTimes = savedTimes;
	}

	@Override
	public List getInstruments() {
		return seriesStore.getIndicators();
	}

	public void setExcludedTimes(long[] excludedTimes) {
		this.excludedTimes = excludedTimes;
	}

	public Map getVisibleSeries() {
		return ((ChartLineTool) lineTool).collectVisibleLines();
	}

	public void setOverlayListener(OverlayListener overlayListener) {
		this.overlayListener = overlayListener;
		getSeriesManager().setOverlayListener(overlayListener);
	}

	@Override
	public int getTimeScale() {
		return this.timeScale;
	}

	@Override
	public MarketDataManager getMarketDataManager() {
		return this.appServices.getCoroutineScope();
	}

	/**
	 * Sums the list sizes over all panes; an empty map gives 0.
	 */
	public int countVisibleSeries() {
		int seriesCount = 0;
		Map<Integer, ArrayList<String>> series = this.getVisibleSeries();
		for (Map.Entry<Integer, ArrayList<String>> seriesEntry : series.entrySet()) {
			seriesCount += seriesEntry.getValue().size();
		}
		return seriesCount;
	}

	public void setWatermarkPosition(ChartWatermarkPosition watermarkPosition) {
		this.watermarkPosition = watermarkPosition;
	}

	@Override
	public void resetScale() {
		seriesRenderer.e1(this.defaultScale);
	}

	public Map getVisibleSeriesMap() {
		SettingsStore settings = SettingsStore.getInstance();
		// Without a custom range and with more bars than the max size, the map is built from 10
		// bars before the end; for example, 5000 bars start at index 4990.
		if (!this.chartSeries.hasCustomRange() && this.chartRenderer.getDataSeries().getChartModel().size() > settings.getMaxSize()) {
			int firstLastIndex = (this.chartRenderer.getDataSeries().getChartModel().size() - 10);
			double[] dtimes = getData().getTimes();
			return ((ChartLineTool) this.lineTool).buildLineMap(firstLastIndex, dtimes);
		} else {
			return this.getVisibleSeries();
		}
	}

	public void setPlaceholderShown(boolean placeholderShown) {
		this.placeholderShown = placeholderShown;
	}

	/**
	 * With all set, the main series reloads for chartConfig. Otherwise, each controller whose
	 * symbol matches case-insensitively has its host's instrument replaced by a copy and its
	 * series reloaded with its current field.
	 */
	@Override
	public void reloadOverlays(boolean all, String symbol) {
		try {
			if (all) {
				chartRenderer.loadOnPoints(chartConfig);
				return;
			}
			List<ChartDataController> controllers = chartRenderer.getAllControllers();
			for (ChartDataController chart : controllers) {
				Instrument i = chart.getProvider();
				String symbolName = i.getSymbol();
				if (symbolName.equalsIgnoreCase(symbol)) {
					getChartSeries().getOverlay(symbolName).updateInstrument(new Instrument(i.getName(), symbolName, i.getProvider(), i.getField(), i.getDecimals(), i.getScale()));
					loadOverlaySeries(chart, i.getField());
				}
			}
		} catch (MarketDataException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the given price field for the series of this provider and symbol: its host takes the
	 * field and the series loads again, as reloadOverlays does.
	 */
	public void updateField(String provider, String symbol, String market, NDChartField field) {
		// A controller matches on a case-insensitive symbol and an exact provider; its instrument
		// copy takes the new field before the series reloads with it.
		List<ChartDataController> controllers = chartRenderer.getAllControllers();
		for (ChartDataController chart : controllers) {
			Instrument i = chart.getProvider();
			if (i.getSymbol().equalsIgnoreCase(symbol) && i.getProvider() != null && i.getProvider().equals(provider)) {
				getChartSeries().getOverlay(i.getSymbol()).updateInstrument(new Instrument(i.getName(), i.getSymbol(), provider, field, i.getDecimals(), i.getScale()));
				loadOverlaySeries(chart, field);
			}
		}
	}

	/** Changes this chart's type (see ChartTypeChanger). */
	public final ChartTypeChanger typeSwitcher = new ChartTypeChanger();

	public ChartTypeChanger getTypeSwitcher() {
		return typeSwitcher;
	}

	public TradeInfo getTradeInfo() {
		return null;
	}

	public void setOverlayList(List overlayList) {
		this.overlayList = overlayList;
	}

	@Override
	public void onTimeSelected() {
		// The host is marked as being in time selection, and the controls show the range from the
		// crosshair time to the selection end.
		getChartSeries().setTimeSelectionActive(true);
		getControls().showTimeRange(getChartSeries().getCrosshairTime(), getChartSeries().getSelectionEnd());
		notifyChartChanged();
	}

	public String getChartTitle() {
		return ChartSeriesManager.chartTypeName(this.baseChartConfig.getType());
	}

	public void setSeriesMap(HashMap map) {
		((ChartLineTool) this.lineTool).setLinesByKey(map);
		refreshVisibleSeries();
		updateMaxSpan();
	}

	public int getBarCount() {
		return getSeriesManager().getBarCount();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void onPanelsRemoved(Set set) {
		synchronized (getGraphicalView().getResult()) {
			for (Integer paneID : ((Set<Integer>) set)) {
				removeRenderersByType(paneID);
			}
			updateMaxSpan();
			updateInfoPanel();
		}
		getRangeManager().invalidate();
		notifyChartChanged();
	}

	public OverlayListener getOverlayListener() {
		return overlayListener;
	}

	public void setShowDisplayNames(boolean showDisplayNames) {
		this.showDisplayNames = showDisplayNames;
		updateInfoPanel();
	}

	@Override
	public void onLayersMoved(int i, Collection collection) {
		synchronized (getGraphicalView().getResult()) {
			// Each layer gets the new panel id before it is added again as a renderer, so it draws
			// in that pane.
			for (PlotSeries plotSeries : (Collection<PlotSeries>) collection) {
				org.achartengine.chart.XYChart series = plotSeries.getLayer();
				series.setPanelId(i);
				addRenderer(series);
			}
			updateMaxSpan();
			updateInfoPanel();
		}
		getRangeManager().invalidate();
		notifyChartChanged();
	}

	/**
	 * Loads the watermark drawable named for the theme, falls back to DrawableIds.chart_watermark
	 * when the name is not found (identifier 0), and scales it with filtering to fit a quarter of
	 * maxWidth by maxHeight.
	 */
	public final Bitmap createWatermarkBitmap(int maxWidth, int maxHeight) {
		int imageId;
		if (AppServices.getTheme().isDarkTheme()) {
			imageId = AppServices.context.getResources().getIdentifier("chart_watermark_white", "drawable", AppServices.context.getPackageName());
		} else {
			imageId = AppServices.context.getResources().getIdentifier("chart_watermark_dark", "drawable", AppServices.context.getPackageName());
		}
		Bitmap wmb = imageId == 0 ? BitmapFactory.decodeResource(AppServices.context.getResources(), DrawableIds.chart_watermark) : BitmapFactory.decodeResource(AppServices.context.getResources(), imageId);
		Size newSize = fitSize(wmb.getWidth(), wmb.getHeight(), maxWidth / 4, maxHeight / 4);
		return Bitmap.createScaledBitmap(wmb, newSize.getWidth(), newSize.getHeight(), true);
	}

	public void setPendingTime(long pendingTime) {
		this.pendingTime = pendingTime;
	}

	@Override
	public SeriesStore getSeriesStore() {
		return seriesStore;
	}

	public Context getContext() {
		return context;
	}

	public void setSelectedTimeScale(int timeScale) {
		this.selectedTimeScale = timeScale;
	}

	@Override
	public ChartHost getChartSeries() {
		return this.chartSeries;
	}

	@Override
	public boolean drawWatermarkLayer(Canvas bCanvas, Paint paint, int left, int top, int right, float origin) {
		// The watermark uses the rectangle m0().f(0) returns, not the given bounds; the parent
		// layer is drawn in every case.
		if (watermarkPosition != ChartWatermarkPosition.NONE) {
			Rect grpRect = seriesRenderer.m0().f(0);
			this.drawWatermark(bCanvas, paint, grpRect.bottom, grpRect.top, grpRect.left, grpRect.right);
		}
		return super.drawWatermarkLayer(bCanvas, paint, left, top, right, origin);
	}

	public FibonacciDrawer getFibonacciRenderer() {
		return this.fibonacciRenderer;
	}

	/**
	 * 0 maps to index 0; any other value is searched linearly, so 3600 gives 17. When nothing
	 * matches, false is returned and timeScaleIndex keeps its value.
	 */
	public final boolean selectTimeScale(int selection) {
		int index = 0;
		if (selection == 0) {
			timeScaleIndex = 0;
			return true;
		}
		for (int secs : TradingChartView.timeScaleSeconds) {
			if (selection == secs) {
				timeScaleIndex = index;
				return true;
			}
			++index;
		}
		return false;
	}

	@Override
	public void setPaused(boolean showInfoPanel) {
		// hasRenderer was read once in the constructor; the same flag is passed to c1 for both of
		// its arguments.
		if (hasRenderer) {
			getBaseRenderer().c1(showInfoPanel, showInfoPanel);
		}
	}

	public ChartScale getSeriesScale() {
		return getSeriesManager().getDataSeries().getScale();
	}

	public void showOverlayDetails() {
		getChartSeries().setStartSelectionActive(true);
		getControls().showStartTime(getChartSeries().getStartTime());
		notifyChartChanged();
	}

	@Override
	public void loadData() throws MarketDataException {
		seriesStore.reload();
	}

	public ChartSeriesManager getSeriesManager() {
		return this.chartRenderer;
	}

	public void showOverlayInfo() {
		getChartSeries().setEndSelectionActive(true);
		getControls().showEndTime(getChartSeries().getSelectionEnd());
		notifyChartChanged();
	}

	@Override
	public void clear() {
		// The recalculation runs only when getSeriesManager still returns chartRenderer, which
		// holds here unless a subclass overrides getSeriesManager.
		if (getSeriesManager() != chartRenderer) {
			return;
		}
		seriesStore.recalculate();
	}

	public ChartControls getControls() {
		return graphicalView.getController();
	}

	public void disableOverlay() {
		if (getChartSeries() != null) {
			getChartSeries().setZoomed(false);
			getChartSeries().setRangeDisabled(true);
			getGraphicalView().getController().setLoading(false);
		}
		notifyChartChanged();
	}

	@Override
	public ChannelState getChannelState() {
		return getSeriesManager().getChartState();
	}

	public List getOverlayListValue() {
		return overlayList;
	}

	public void clearCrosshairState() {
		// Each controller refresh runs only if there was a crosshair or a highlight to clear; the
		// redraw request always follows.
		this.lineTool.clearSelection();
		if (seriesRenderer.w0.isEnabled) {
			seriesRenderer.w0.isEnabled = false;
			graphicalView.getController().refresh();
		}
		if (seriesStore.getHighlighted() != null) {
			seriesStore.clearHighlight();
			graphicalView.getController().refresh();
		}
		notifyChartChanged();
	}

	/**
	 * Handles a quote update by storing its time, extending the pan range when resetView is set,
	 * rebuilding the info text and refreshing controls, analysis and trading lines.
	 */
	@Override
	public void subscribe(boolean resetView, ChartData chartData) {

		long nTime = (long) chartData.getInstrumentData().getDoubleValue((short) 17);
		// The field 17 value is multiplied by 1000, which makes it the milliseconds that
		// getLastTradeTime reports.
		lastUpdateTime = nTime * 1000;
		int times = getData().size() - 1;
		int start = (int) seriesRenderer.u0();
		int stop = (int) seriesRenderer.t0();
		if (resetView) {

			double[] xValues = seriesRenderer.i0();
			xValues[1] = xValues[1] + 1;
			seriesRenderer.d1(xValues);

			double[] minMaxValues = seriesRenderer.N0();
			minMaxValues[1] = minMaxValues[1] + 1;
			seriesRenderer.w1(minMaxValues);

			// The window follows a new bar only if it ended at the old right edge. For example,
			// 500 bars give times 499; with c0 5 and stop 503, 504 equals 504, so both ends move
			// right by one.
			if (times + seriesRenderer.c0 == stop + 1) {
				seriesRenderer.k1(stop + 1);
				seriesRenderer.l1(start + 1);

			}
		}
		updateInfoPanel();
		graphicalView.getController().update();

		if (analysisController != null) {
			analysisController.updateRenderer();
		}

		if (tradingChart != null) {
			tradingChart.refreshLines();
		}
	}

	/**
	 * Analysis lines get no label. Otherwise the label is "L<index>", followed by the short
	 * time-scale name when L() is false, E() is non-zero, M() is true and a
	 * "short_timescale_<A()>" string exists. When L() is false and E() is non-zero, it is the bare
	 * label; in all other cases the formatted x0.mY price follows in brackets.
	 */
	public final String getLineLabel(Line line, int index, double price) {
		if (line instanceof LineTradingAnalysis) {
			return "";
		}
		String label = "L" + index;
		if (!line.L() && line.E() != 0.0) {
			if (line.M()) {
				int lineTimeScale = line.A();
				int identifier = AppServices.resources.getIdentifier("short_timescale_" + lineTimeScale, "string", AppServices.context.getPackageName());
				if (identifier != 0) {
					return label + " (" + AppServices.resources.getString(identifier) + ")";
				}
			}
			return label;
		}
		return label + " (" + formatValue(line.x0.mY) + ")";
	}

	public void refreshIndicators(boolean clearSelection) {
		if (clearSelection) {
			clearSeriesSelection();
			return;
		}
		reapplyOverlays();
	}

	@Override
	public ChartData getChartData() {
		return getSeriesManager().getDataSeries().getChartData();
	}

	public MeasureRenderer getMeasureToolRenderer() {
		return measureToolRenderer;
	}

	/**
	 * Does nothing once the line tool is enabled. Otherwise it sets the tool's tolerance from the
	 * main series scale and asks how many bars are missing for snapping. While bars are missing,
	 * there is no custom range and the series is under the max size, it loads them and leaves the
	 * tool disabled, so the next call checks again.
	 */
	public final void refreshVisibleSeries() {
		if (lineTool.isEnabled()) {
			return;
		}
		TradeChartBase source = getSeriesManager().getDataSeries().getInstrumentSource().getTradeChart();
		((ChartLineTool) lineTool).setTolerance(source.resolveScale(getSeriesManager().getDataSeries().getScale()));
		int missingBars = ((ChartLineTool) lineTool).findSnapIndex();
		SettingsStore settings = SettingsStore.getInstance();
		boolean belowLimit = !chartSeries.hasCustomRange() && chartRenderer.getDataSeries().getChartModel().size() < settings.getMaxSize();
		if (missingBars > 0 && belowLimit) {
			getSeriesManager().loadBars(missingBars);
			return;
		}
		lineTool.setEnabled(true);
	}

	@Override
	public int getCount() {
		return selectedTimeScale != null ? selectedTimeScale : 0;
	}

	public MeasureRenderer getCrosshairManager() {
		return crosshairManager;
	}

	/**
	 * c0 becomes the largest period among the renderer's series and the crosshair manager's span,
	 * or 0 when there are none; updateViewport and subscribe read this value.
	 */
	public void updateMaxSpan() {
		SeriesDescriptor[] seriesArray = seriesRenderer.n();
		int max = 0;
		for (int j = 0; j < seriesArray.length; j++) {
			max = Math.max(max, seriesArray[j].getPeriod());
		}
		if (getCrosshairManager() != null) {
			max = Math.max(max, getCrosshairManager().getMaxSpan());
		}
		seriesRenderer.c0 = max;
	}

	@Override
	public StudyIndicator createStream(ChartContext chartContext) {
		return seriesStore.find(chartContext);
	}

	public int getBarTotal() {
		return getSeriesManager().getBarCount();
	}

	@Override
	public void manageVisibleData() {
		try {
			double[] xData = getData().getTimes();
			if (chartSeries == null || xData == null || xData.length <= 0) {
				return;
			}
			int arrayLength = xData.length;
			double min = Math.min(arrayLength - 1, seriesRenderer.u0());
			double max = Math.min(arrayLength - 1, seriesRenderer.t0());
			min = Math.max(min, 0);
			long first = (long) xData[(int) min];
			long last = (long) xData[(int) Math.min(max, getData().size() - 1)];
			chartSeries.setVisibleStart(first);
			chartSeries.setVisibleEnd(last);
			chartSeries.setVisibleBarCount(getVisibleBarCount());
		} catch (Exception e) {
			Log.e("______________chart:", "manageVisibleData ex: " + e.getMessage());
		}
	}

	public PriceSeries getData() {
		return getSeriesManager().getDataSeries().getChartModel();
	}

	@Override
	public void onCrosshairToggled(ChartHost chartPane, boolean showCrosshair) {
		// Only this chart's own host is acted on: showing the crosshair pauses rendering and calls
		// setPaused(false), and hiding it does the reverse.
		if (chartPane.equals(getChartSeries())) {
			if (showCrosshair) {
				getGraphicalView().pauseRendering();
				this.setPaused(false);
			} else {
				getGraphicalView().resumeRendering();
				this.setPaused(true);
			}
		}
	}

	public Instrument getCurrentOverlay() {
		return getSeriesManager().getBaseInstrument();
	}

	public StudyList studies;

	/** The study-menu studies of this chart, kept under its symbol key. */
	public StudyList getStudies() {
		// Created on the first call and reused after that.
		if (studies == null) {
			studies = new StudyList(getSymbolKey());
		}
		return studies;
	}

	/** The trading account with its currency and the rates to convert into it. */
	public ChartAccount getAccount() {
		// Account data is looked up only when a trading account is cached, otherwise it is null;
		// appServices must be a BaseAppController for the cast to succeed.
		com.veldefen.trade.api.account.AccountData data = tradingAccount == null ? null : appServices.getDataCache().getAccountInfo(tradingAccount);
		return new ChartAccount(data, ((BaseAppController) appServices).getSink());
	}

	/** Trading shows on the chart once it has its trading account. */
	public boolean isTradingEnabled() {
		return tradingAccount != null;
	}

	public ChartInfo getChartInfo() {
		return new ChartInfo(workspaceSession.getSymbol(), workspaceSession.getFeed());
	}

	public ChartLayerUpdater getLayerUpdater() {
		return new ChartLayerUpdater(this);
	}

	/** The overlay charts drawn over this one, by symbol. */
	public Map getDerivedOverlays() {
		// Child hosts without an instrument are skipped, and a later child with the same symbol
		// replaces an earlier one.
		HashMap overlays = new HashMap();
		if (chartSeries != null) {
			for (Object o : chartSeries.getChildren()) {
				Instrument instrument = ((ChartHost) o).getInstrument();
				if (instrument != null) {
					overlays.put(instrument.getSymbol(), instrument);
				}
			}
		}
		return overlays;
	}

}
