/*
 * Builds the editor panel for a channel-style price alert. It inflates the layout, takes the
 * ChannelCondition from the alert config and, when editing, may override the condition's
 * projection from intent extras. It then loads about 200 bars of history and gathers the available
 * studies into ConditionView. It also creates the chart panel and study instances. The panel then
 * listens for both chart-data and study callbacks. Chart updates pass through refreshFromChart and
 * study updates through updateFromStudy, and both end in updateLabels. updateLabels recomputes the
 * projected target and posts view updates to the main handler. close() releases the loaded data
 * and every study created here.
 */
package com.veldefen.ui.alert;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.CandleStickPatternProperty;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.core.chart.ChartOutputSeriesType;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.ui.AbstractBaseApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import unnamed.AlertChartPanel;
import unnamed.AlertConfig2;
import unnamed.AlertOptionsHelper;
import unnamed.AppContext;
import unnamed.BaseAppController;
import unnamed.ChannelCondition;
import unnamed.ChartContext;
import unnamed.ChartData;
import unnamed.ChartDataListener;
import unnamed.ChartHost;
import unnamed.ChartInterest;
import unnamed.ChartModel;
import unnamed.ChartDescriptor;
import unnamed.CloneableBase;
import unnamed.FormatSettings;
import unnamed.IndexedList;
import unnamed.Instrument;
import unnamed.ChartFieldResolver;
import unnamed.LayoutIds;
import unnamed.MarketDataManager;
import unnamed.NumberFormatting;
import unnamed.ParameterOption;
import unnamed.PriceSeries;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.Series;
import unnamed.SeriesKey;
import unnamed.SettingsStore;
import unnamed.StudyBuilder;
import unnamed.StudyCallback;
import unnamed.StudyConditionInfo;
import unnamed.StudyIndicator;
import unnamed.StudyOffsetAlert;
import unnamed.StudyUtils;
import unnamed.TradeChartBase;
import unnamed.TradeUtils;
import unnamed.ViewIds;
import unnamed.WorkspaceController;

/**
 * The constructor does all setup and adds the view to the parent. The instance is then driven only
 * by the ChartDataObserver and StudyCallback methods below.
 */
public class AlertConditionPanel implements StudyCallback,ChartDataListener.ChartDataObserver {

	public Context context;
	public AlertChartPanel panel;
	public AlertConfig2 dataSource;
	/**
	 * Live condition from the alert payload, refreshed from the ConditionView on chart updates;
	 * originalCondition is the snapshot used by restoreCondition.
	 */
	public ChannelCondition condition;
	public ChannelCondition originalCondition;
	public View rootView;
	public BaseAppController dataService;
	public ViewGroup parent;
	public QuoteItem chartSettings;
	public LayoutInflater inflater;
	public DecimalFormat priceFormat;
	public ConditionView conditionView;
	public List studies;
	public boolean isEditing;
	public PriceSeries seriesModel;
	public FrameLayout conditionContainer;
	/**
	 * StudyEntry values offered to ConditionView as selectable sources, collected from intent
	 * studies, the offset alert's study and Heikin-Ashi.
	 */
	public HashSet studyKeys;
	public ChartInterest chartData;
	/**
	 * The -1 values mark "not set yet"; init fills upperBound, scale and lowerBound only in edit
	 * mode, and updateLabels fills offset.
	 */
	public double lowerBound = -1;
	public double upperBound = -1;
	public double scale = -1;
	public double offset = -1;
	/**
	 * Bar index of the condition's time, last usable bar index and projected price, all written by
	 * updateLabels.
	 */
	public double pointIndex;
	public double lastIndex;
	public double priceTarget;
	public String title = "";
	public int timeframe = 5;
	/**
	 * Non-zero when the condition's time lies before the earliest loaded bar; see updateLabels.
	 */
	public int pendingOffset = 0;
	public FrameLayout chartLayout;
	/**
	 * TextViews tagged with an Integer field number; updateLabels rewrites only those tagged 10.
	 */
	public Vector priceLabels = new Vector();

	/**
	 * The context must be an Activity, since its Application and Intent are cast and read.
	 * dataService is obtained before init because init reads the study manager from it.
	 */
	public AlertConditionPanel(Context context, ViewGroup parent, QuoteItem chartSettings, AlertConfig2 alertItem, boolean editing) {
		this.context = context;
		this.parent = parent;
		this.chartSettings = chartSettings;
		isEditing = editing;
		setDataSource(alertItem);
		condition = findAlertCondition();
		if(condition != null)
			originalCondition = (ChannelCondition) condition.copy();
		AbstractBaseApplication app = (AbstractBaseApplication)((Activity)context).getApplication();
		dataService = app.getAppSession();
		studies = new ArrayList();
		init();
	}

	private void init() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(LayoutIds.alert_condition_panel, parent, false);

		rootView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

		AbstractBaseApplication app = (AbstractBaseApplication)((Activity)context).getApplication();
		
		// -1 means the provider fields gave no answer, so the quote's priority is used; the result
		// is matched against alert filter ids below.
		int indexValue = resolveAlertType();
		if(indexValue == -1) {
			indexValue = chartSettings.getQuote().getPriority();
		}

		// From here on condition is dereferenced without a check, so init needs a data source
		// whose payload resolves to a ChannelCondition.
		if(!((Activity)context).getIntent().getBooleanExtra("com.veldefen.not_modified", false) && isEditing) {
			upperBound = condition.getBasePriceValue();
			scale = condition.getStartPriceValue();
			// Same choice as in updateLabels: a non-zero start price selects the adjusted end,
			// zero selects the projected end.
			lowerBound = scale != 0 ? condition.getAdjustedEnd() : condition.getProjectedEndValue();
			
			double t2 = ((Activity)context).getIntent().getDoubleExtra("com.veldefen.t2", Double.NaN);
			double y2 = ((Activity)context).getIntent().getDoubleExtra("com.veldefen.y2", Double.NaN);
			double slope = ((Activity)context).getIntent().getDoubleExtra("com.veldefen.slope", Double.NaN);
			String label = ((Activity)context).getIntent().getStringExtra("com.veldefen.location");
			// All three extras must be present. Style, thickness and colour are saved, neutral
			// appearance is set around setProjections, then the saved values are reapplied. t2 is
			// divided by 1000, matching the factor that updateLabels and refreshFromChart use
			// between condition time and bar times, e.g. 5000 becomes 5.
			if(!Double.isNaN(t2) && !Double.isNaN(y2) && !Double.isNaN(slope)) {
				int style = condition.getStyle();
				float thickness = condition.getThickness();
				String color = condition.getColor();
				condition.setAppearance(-1, 0f, "+");
				condition.setProjections(t2 / 1000, y2, slope);
				condition.setAppearance(style, thickness, color);
			}
			if(label != null) {
				condition.setLabel(label);
			}
		}

		// This local shadows the timeframe field, which stays 5. Loading, the series key and all
		// studies below use the condition's period count.
		int timeframe = condition.getPeriodCount();

		// Must run before any study is created from chartData; on a MarketDataException chartData
		// stays null and the Heikin-Ashi and intent study steps are skipped.
		loadChartData(timeframe);

		SeriesKey quoteData = new SeriesKey(chartSettings.getQuote().getSymbol(), chartSettings.getQuote().getMarketCode(), timeframe, 0);
		seriesModel = new PriceSeries(quoteData);

		ChartOutputSeriesType type = null;

		// An explicit chart type extra wins and must name an enum constant, or valueOf throws.
		// Otherwise OHLC is used unless the offset alert's study is Heikin-Ashi.
		String extraValue = ((Activity)context).getIntent().getStringExtra("com.veldefen.chart_type");
		if(extraValue != null) {
			type = ChartOutputSeriesType.valueOf(extraValue);
		} else {
			type = ChartOutputSeriesType.OHLC;
			if(dataSource != null) {
				CloneableBase tmp = dataSource.getCondition().getPayload();
				if(tmp instanceof StudyOffsetAlert) {
					StudyOffsetAlert anotherTmp = (StudyOffsetAlert) tmp;
					if(anotherTmp.getStudyInfo().getStudyCode().equals(HeikinAshiProperty.STUDY_CODE)) {
						type = ChartOutputSeriesType.HA;
					}
				}
			}
		}
		
		studyKeys = new HashSet();
		// Each id is resolved through the study manager; candlestick-pattern studies are skipped.
		// Each entry keeps code, study chain and signature.
		ArrayList<Integer> availableStudies = ((Activity)context).getIntent().getIntegerArrayListExtra("com.veldefen.available_studies");
		int panelId = ((Activity)context).getIntent().getIntExtra("com.veldefen.panel_id", 0);
		if(availableStudies != null) {
			ChartContext studyModel = null;
			for(int i = 0; i < availableStudies.size(); i++) {
				StudyIndicator chart = dataService.getStudyManager().getStudy(availableStudies.get(i).intValue());
				if(!chart.getCode().equals(CandleStickPatternProperty.STUDY_CODE)) {
					studyModel = chart.getStudy();
					StudyEntry entry = new StudyEntry(chart.getCode(), StudyUtils.buildStudyChain(studyModel.getStudyData()), studyModel.getStudyData().getSigniature());
					studyKeys.add(entry);
				}
			}
		}
		
		String studyName = null;
		
		// The offset alert's own study is also offered, and its name is passed to ConditionView as
		// the preselected source.
		if(this.dataSource != null) {
			CloneableBase definition = this.dataSource.getCondition().getPayload();
			if(definition instanceof StudyOffsetAlert) {
				StudyOffsetAlert offsetAlert = (StudyOffsetAlert)definition;
				studyName = offsetAlert.getStudyName();
				StudyEntry entry = new StudyEntry(offsetAlert.getStudyInfo().getStudyCode(), offsetAlert.getStudyInfo(), offsetAlert.getStudyName());
				studyKeys.add(entry);
			}
		}
		
		// Add Heikin-Ashi study (if HA chart)
		if(type == ChartOutputSeriesType.HA && chartData != null){
			ChartModel chartModel = app.getChartModel();
			MarketDataManager dataManager = app.getAppSession().getCoroutineScope();
			QuoteItem chartUnit = chartSettings;
			String exchangeCode;
			String symbol;
			if(chartUnit != null){
				exchangeCode = chartSettings.getQuote().getMarketCode();
				symbol = chartSettings.getQuote().getSymbol();
			} else{
				exchangeCode = "veldefen_rt";
				symbol = "EURUSD";
			}
			try {
				// A default series built from the stored series list serves as the template, and
				// the study itself runs on chartData. A null result from createStudy is not
				// recorded.
				ChartContext view = dataManager.createDefaultSeries(StudyUtils.buildStudySettings(chartModel, chartModel.loadSeriesList(symbol, exchangeCode, timeframe)));
				ChartContext study = createStudy(view, timeframe, chartData.getChartData());
				if(study != null) {
					studies.add(study);
					StudyEntry entry = new StudyEntry(HeikinAshiProperty.STUDY_CODE, StudyUtils.buildStudyChain(study.getStudyData()), study.getStudyData().getSigniature());
					studyKeys.add(entry);
				}
			} catch (MarketDataException e) {
				e.printStackTrace();
			}
		}

		conditionContainer = (FrameLayout)rootView.findViewById(ViewIds.condition_container);
		// A non-zero start price tells ConditionView the condition carries a slope.
		boolean hasScale = condition.getStartPriceValue() == 0 ? false : true;
		// With studies, a ConditionView is built for each workspace alert filter whose id equals
		// indexValue, so if none match conditionView stays null and every refresh and study
		// callback becomes a no-op. Without studies it is built with an empty list. The view gets
		// !isEditing.
		if(chartSettings.getQuote() != null && studyKeys != null && !studyKeys.isEmpty()) {
			for(IndexedList list : (Collection<IndexedList>) AppContext.getInstance().getWorkspaceController().getAlertSettings().getFilters()) {
				if(list.getId() == indexValue) {
					conditionView = new ConditionView(context, !isEditing, chartSettings, indexValue, conditionContainer, new ArrayList(studyKeys), hasScale, panelId, type, timeframe, studyName);
				}
			}
		} else if(chartSettings.getQuote() != null) {
			conditionView = new ConditionView(context, !isEditing, chartSettings, indexValue, conditionContainer, new ArrayList(), hasScale, panelId, type, timeframe, null);
		}
		if(conditionView != null) {
			conditionView.setCondition(condition);
			conditionContainer.addView(conditionView.contentView);
		}

		chartLayout = (FrameLayout)rootView.findViewById(ViewIds.chart_container);
		
		panel = new AlertChartPanel(context, chartLayout, dataSource, true);

		// Second pass over the intent ids: this time live studies bound to chartData are created,
		// with this panel as their callback.
		if(availableStudies != null && chartData != null) {
			StudyIndicator chart = null;
			ChartContext studyModel = null;
			for(int i = 0; i < availableStudies.size(); i++) {
				chart = dataService.getStudyManager().getStudy(availableStudies.get(i).intValue());
				if(!chart.getCode().equals(CandleStickPatternProperty.STUDY_CODE)) {
					studyModel = createStudy(chart.getStudy(), timeframe, chartData.getChartData());
					studies.add(studyModel);
				}
			}
		}
		
		// create a study for the offset alert and register this panel as its callback
		if(dataSource != null) {
			CloneableBase definition = dataSource.getCondition().getPayload();
			if(definition instanceof StudyOffsetAlert) {
				StudyOffsetAlert alert = (StudyOffsetAlert)definition;
				try {
					Instrument instrument = new Instrument(chartSettings.getQuote().getName(), chartSettings.getQuote().getSymbol(), chartSettings.getQuote().getMarketCode(), ChartFieldResolver.resolveField(chartSettings), chartSettings.getQuote().getDecimals(), chartSettings.getQuote().getPipDecimals());
					TradeChartBase template = app.getAppSession().getChartBase(chartSettings.getQuote());
					ChartDescriptor request = new ChartDescriptor(instrument, template);
					ChartHost h = SettingsStore.getInstance().findByName(instrument.getSymbol());
					if(h == null) {
						h = new ChartHost();
						h.setInstrument(instrument);
						h.setTimeScale(timeframe);
						SettingsStore.getInstance().addItem(h);
					}
					// History is loaded with no observer; the study output is computed from it and
					// reports back through this panel's StudyCallback methods.
					ChartInterest historyData = app.getAppSession().queryAndAwait(request, h, timeframe, 200, null);
					ChartContext study = StudyUtils.calculateStudyOutput(historyData, app.getAppSession().getCoroutineScope(), alert, this);
					studies.add(study);
				} catch (final MarketDataException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Fills labels from data already loaded before the view is attached to the parent.
		refreshFromChart(chartData);
		parent.addView(rootView);
	}

	/**
	 * Rebuild, increase and update all funnel into refreshFromChart; the before-increase and
	 * not-available callbacks do nothing.
	 */
	@Override
	public void onChartDataRebuild(final ChartInterest data) {
		refreshFromChart(data);
	}

	@Override
	public void afterChartDataIncreased(final ChartInterest data) {
		refreshFromChart(data);
	}

	@Override
	public void beforeChartDataIncreased(final ChartInterest data) {
		
	}

	@Override
	public void afterChartDataUpdated(final ChartInterest data) {
		refreshFromChart(data);
	}

	@Override
	public void onChartDataNotAvailable(final ChartInterest data) {
	}

	@Override
	public void onNotAvailable(final ChartContext context) {

	}

	@Override
	public void onUpdated(final ChartContext context) {
		// Study values are applied only when the selected source is not exactly the instrument
		// name. refreshFromChart handles labels that contain that name.
		if(conditionView != null) {
			String studyLabel = conditionView.getSelectedSource();
			if(!chartSettings.getQuote().getName().equals(studyLabel)) {
				updateFromStudy(context);
			}
		}
	}

	@Override
	public void onIncreased(final ChartContext context) {
		if(conditionView != null) {
			String studyLabel = conditionView.getSelectedSource();
			if(!chartSettings.getQuote().getName().equals(studyLabel)) {
				updateFromStudy(context);	
			}
		}
	}

	@Override
	public void onRebuild(final ChartContext context) {
		if(conditionView != null) {
			String studyLabel = conditionView.getSelectedSource();
			if(!chartSettings.getQuote().getName().equals(studyLabel)) {
				updateFromStudy(context);
			}
		}
	}

	/**
	 * Builds a study from the template's study data on the session's coroutine scope and the given
	 * bars, registering this panel as callback. It returns null on MarketDataException; timeframe
	 * is not read.
	 */
	public final ChartContext createStudy(ChartContext view, int timeframe, ChartData chartData) {
		final AbstractBaseApplication app = (AbstractBaseApplication)((Activity)context).getApplication();
		final StudyBuilder manager = new StudyBuilder(app.getAppSession().getCoroutineScope(), chartData);
		try {
			return manager.build(view.getStudyData(), this);
		} catch (final MarketDataException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public AlertConfig2 getDataSource() {
		return dataSource;
	}

	public ConditionView getConditionView() {
		return conditionView;
	}

	public AlertChartPanel getPanel() {
		return panel;
	}
	
	/**
	 * Does nothing once chartData is set. If no ChartHost is stored for the symbol, one is created
	 * with this timeframe and stored; an existing host is reused as found. It requests 200 bars
	 * with this panel as observer.
	 */
	public final void loadChartData(int timeframe) {
		if(chartData == null) {
			try {
				AbstractBaseApplication app = (AbstractBaseApplication)((Activity)context).getApplication();
				WorkspaceItem item = chartSettings.getQuote();
				Instrument instrument = new Instrument(item.getName(), item.getSymbol(), item.getMarketCode(), ChartFieldResolver.resolveField(chartSettings), item.getDecimals(), item.getPipDecimals());
				TradeChartBase template = app.getAppSession().getChartBase(item);
				ChartDescriptor request = new ChartDescriptor(instrument, template);
				ChartHost h = SettingsStore.getInstance().findByName(instrument.getSymbol());
				if(h == null) {
					h = new ChartHost();
					h.setInstrument(instrument);
					h.setTimeScale(timeframe);
					SettingsStore.getInstance().addItem(h);
				}
				chartData = app.getAppSession().queryAndAwait(request, h, timeframe, 200, this);
			} catch (final MarketDataException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Re-resolves condition only; originalCondition and the views are left as they were.
	 */
	public void setDataSource(AlertConfig2 dataSource) {
		this.dataSource = dataSource;
		condition = findAlertCondition();
	}

	/**
	 * Accepts a ChannelCondition payload directly, or one wrapped as the source chart of a
	 * StudyOffsetAlert; every other case returns null.
	 */
	public final ChannelCondition findAlertCondition() {
		if(getDataSource() != null) {
			CloneableBase tmp = getDataSource().getCondition().getPayload();
			if(tmp instanceof ChannelCondition) {
				return (ChannelCondition) tmp;
			} else {
				if(tmp instanceof StudyOffsetAlert) {
					StudyOffsetAlert source = (StudyOffsetAlert)tmp;
					if(source.getSourceChart() instanceof ChannelCondition) {
						return (ChannelCondition) source.getSourceChart();
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Runs only when chartSettings is set. A RuntimeException from one study is printed and the
	 * loop goes on to close the rest.
	 */
	public void close() {
		if(chartSettings != null) {
			try {
				if(chartData != null) chartData.close();
			} catch (final MarketDataException e) {
				e.printStackTrace();
			}
			for(int i = 0; i < studies.size(); i++) {
				try {
					((ChartContext)studies.get(i)).close();
				} catch (final RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Copies the whole series under key into a new array; if the key is absent, list is null and
	 * the call throws.
	 */
	public final double[] extractDoubles(String key, Map data) {
		Series list = (Series)data.get(key);
		double[] list2 = new double[list.length()];
		list.copyTo(0, list2, 0, list.length());
		return list2;
	}

	public void refreshFromChart(ChartInterest updatedChart) {
		if(conditionView != null && updatedChart != null) {
			final ChartData data = updatedChart.getChartData();
			Map dataValues = data.getDataCopy();
			double[] opens = extractDoubles("opens", dataValues);
			double[] closes = extractDoubles("closes", dataValues);
			double[] highs = extractDoubles("highs", dataValues);
			double[] lows = extractDoubles("lows", dataValues);
			Series timestamps = (Series)dataValues.get("times");
			// Times are reversed and scaled by 1000: with length 3, slot 0 gets valueAt(2)*1000
			// and slot 2 gets valueAt(0)*1000.
			double[] timestamps2 = new double[timestamps.length()];
			int length = timestamps.length();
			for(int i = 0; i < length; i++) {
				timestamps2[i] = timestamps.valueAt(length - i - 1) * 1000;
			}
			seriesModel.setOhlc(timestamps2, opens, closes, highs, lows);
			
			if(conditionView != null) {
				String studyLabel = conditionView.getSelectedSource();
				String defaultLabel = chartSettings.getQuote().getName() + " (" + ChartOutputSeriesType.OHLC.toString() + ")";
				// Only chart-sourced selections are handled here. Field codes 101 to 104 pick
				// open, high, low or close. Any other code leaves finalValue null, so updateLabels
				// returns without change.
				if(studyLabel.contains(chartSettings.getQuote().getName()) || studyLabel.equals(defaultLabel)) {
					condition = conditionView.getCondition();
					String value = null;
					double[] finalValue = null;
					int field = condition.getField();
					switch(field) {
						case 101:
							value = Double.toString(data.getOpens().value());
							finalValue = opens;
							break;
						case 102:
							value = Double.toString(data.getHighs().value());
							finalValue = highs;
							break;
						case 103:
							value = Double.toString(data.getLows().value());
							finalValue = lows;
							break;
						case 104:
							value = Double.toString(data.getCloses().value());
							finalValue = closes;
							break;
					}
					updateLabels(finalValue, value, true);
				}
			}
		}
	}

	public final void updateLabels(final double[] data, final String text, final boolean runOnChartAgainstLastBar) {
		// Updates the offset and target price from the bar nearest to the condition's time
		Double lastDate = seriesModel.getStartTime();
		// Both the bar values and a loaded series start time are needed before anything is
		// computed.
		if(data == null || lastDate == null) return;

		// Scaled by 1000 into the same unit as the times in seriesModel.
		double alertValue = condition.getBasePriceValue() * 1000;
		// The condition lies before the loaded bars while the series is below the store's limit,
		// so only pendingOffset is recorded and labels stay as they are. For example, maxCount 100
		// and size 200 give 300.
		if(alertValue < lastDate && seriesModel.size() < SettingsStore.getInstance().getMaxLimit()) {
			pendingOffset = SettingsStore.getInstance().getMaxCount() + seriesModel.size();
			return;
		}
		pendingOffset = 0;

		// A negative index means no bar matches the condition time, and nothing is updated.
		int foundIndex = seriesModel.indexOfTime(alertValue);
		if(foundIndex >= 0) {
			double positionOther = condition.getStartPriceValue();
			double positionThis = positionOther != 0 ? condition.getAdjustedEnd() : condition.getProjectedEndValue();
			offset = positionThis;
			pointIndex = foundIndex;

			// If the condition sits on the last bar, lastIndex steps back so the distance is 1
			// rather than 0. Example: start price 0.5, offset 10, 8 values and point 3 give
			// 0.5*4+10 = 12. Point 7 with 8 values gives lastIndex 6 and 10.5.
			lastIndex = data.length - 1;
			if(lastIndex == pointIndex) lastIndex -= 1;
			priceTarget = positionOther * Math.abs(lastIndex - pointIndex) + offset;

			// Chart refreshes read at the series size index; study refreshes read the last element
			// of the study output.
			final double value = runOnChartAgainstLastBar ? data[seriesModel.size() - 1] : data[data.length - 1];

			// View updates run on the main handler. priceTarget is read from the field when the
			// Runnable runs, so a later call can replace it first.
			AbstractBaseApplication.mainHandler.post(new Runnable() {

				@Override
				public void run() {
					FormatSettings fs = WorkspaceController.getDefaultSettings();

					for(TextView title : (Vector<TextView>) priceLabels) {
						try {
							int fieldNo = (Integer)title.getTag();

							if(fieldNo == 10) {
								if(runOnChartAgainstLastBar)
									title.setText(NumberFormatting.formatNumber((short) fieldNo, data[seriesModel.size() - 1], chartSettings.getQuote().getDecimals(), fs));
								else
									title.setText(NumberFormatting.formatNumber((short) fieldNo, data[data.length - 1], chartSettings.getQuote().getDecimals(), fs));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					conditionView.currentValue = String.valueOf(value);
					conditionView.setTargetPrice(String.valueOf(priceTarget));

					// The formatter is created once from the quote's decimals and reused. text
					// must parse as a double.
					if(priceFormat == null) {
						priceFormat = TradeUtils.createDecimalFormat(chartSettings.getQuote().getDecimals());
					}
					conditionView.setCurrentPrice(priceFormat.format(Double.valueOf(text)));
				}

			});
		}
	}

	/**
	 * Returns 2 when none of provider fields 6, 10 and 11 is "N/A" and 0 when only field 6 is. It
	 * returns 1 when field 6 is present but 10 or 11 is "N/A". It returns -1 when field 6 and one
	 * of 10 or 11 are both "N/A", or when there is no provider.
	 */
	public final int resolveAlertType() {
		if(chartSettings != null && chartSettings.getProvider() != null) {
			boolean isYNA = chartSettings.getProvider().getField((short) 6).equals("N/A");
			boolean isBNA = chartSettings.getProvider().getField((short) 10).equals("N/A");
			boolean isANA = chartSettings.getProvider().getField((short) 11).equals("N/A");
			if(isYNA || isBNA || isANA) {
				if(isBNA || isANA) {
					if(!isYNA)
						return 1;
				} else {
					return 0;
				}
			} else {
				return 2;
			}
		}
		return -1;
	}

	/**
	 * Formats the latest value of the named study output for the instrument, or returns null when
	 * the study has no such output.
	 */
	public final String formatStudyValue(ChartContext study, String studyId) {
		Series list = (Series)study.getParams().get(studyId);
		if(list != null) {
			double value = list.value();
			return AlertOptionsHelper.formatPrice(chartSettings, value);
		}
		return null;
	}

	/**
	 * Uses the output the user picked in ConditionView; it does nothing when no output is picked
	 * or the study lacks it.
	 */
	public final void updateFromStudy(final ChartContext context) {
		String selectedValue = conditionView.getSelectedOutput();
		if(selectedValue != null) {
			Series list = (Series)context.getParams().get(selectedValue);
			if(list != null) {
				updateLabels(list.toArray(), formatStudyValue(context, selectedValue), false);
			}
		}
	}

	/**
	 * Reapplies appearance, projections and label from the constructor's snapshot; it does nothing
	 * when the alert had no condition.
	 */
	public void restoreCondition() {
		if(originalCondition != null) {
			condition.setAppearance(originalCondition.getStyle(), originalCondition.getThickness(), originalCondition.getColor());
			condition.setProjections(originalCondition.getBasePriceValue(), originalCondition.getProjectedEndValue(), originalCondition.getStartPriceValue());
			condition.setLabel(originalCondition.getLabel());
		}
	}
	
	/**
	 * Inner, non-static entry pairing a study code with its condition info and signature, as
	 * placed in studyKeys.
	 */
	public class StudyEntry {
		
		public String name;
		public String signature;
		public StudyConditionInfo property;
		
		public StudyEntry(final String name, final StudyConditionInfo property, final String signature) {
			this.name = name;
			this.property = property;
			this.signature = signature;
		}

		public String getName() {
			return name;
		}
		
		public StudyConditionInfo getProperty() {
			return property;
		}
		
		public String getSignature() {
			return signature;
		}
		
	}
	
}
