/*
 * Holds the chart, study and overlay lists of one chart view, plus the configuration objects that
 * chart series are built from, and turns them into series and chart types. Factory methods pass
 * the stored mainSeries, openSeries, volumeContext or highSeries to new series with fixed field
 * codes such as "opens" and "closes", so the matching setter must run first. Lookups scan the
 * lists in insertion order and return the first match or null. Market data comes through the
 * MarketDataManager built in the constructor: loadData opens provider, instrument and chart
 * interests in turn and closes them all in finally. The realtime flag is pushed into the
 * appearance and axis objects both when they are set and when the flag changes.
 */
package unnamed;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;
import com.veldefen.ui.chart.NDChartType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChartModel implements ChartConfig {

  /**
   * Contains charts to be displayed.
   */
  public List charts;

  /**
   * Contains study to be displayed.
   */
  public List studies;

  /**
   * Contains overlay to be displayed.
   */
  public List overlays;

  /**
   * Shared with the data manager: the ValueStore built in the constructor hands back this bus for
   * every key it is asked for.
   */
  public final EventBus eventBus = new EventBus();


  /**
   * Contains chart recipe.
   */
  public ChartRecipe chartRecipe;

  /**
   * Contains time frame.
   */
  public PatternParams timeFrame;

  /**
   * Final and built once in the constructor; every loadData call and createSeriesWithCount goes
   * through it.
   */
  public final MarketDataManager dataService;

  public ArrowParams dataProvider;
  public Range2 notifier;

  public ChartSeriesSpec mainSeries;
  public Appearance volumeContext;
  public AxisValues highSeries;
  public OrderOverride openSeries;

  /**
   * Applied as setDark to volumeContext and to the Heikin-Ashi appearance, and as setSwapped to
   * openSeries and highSeries; setRealtime re-applies it to whichever of those are already set.
   */
  public boolean realtime;

  /**
   * A null chartData yields an empty list rather than null; otherwise the list holds five series
   * in the fixed order opens, highs, lows, closes, volumes, matching the first five names of
   * getOhlcvNames.
   */
  public static HeikinAshiChartComparator toDataSeriesList(ChartData chartData) {
    final HeikinAshiChartComparator list = new HeikinAshiChartComparator();
    if (chartData != null) {
      list.add(chartData.getOpens());
      list.add(chartData.getHighs());
      list.add(chartData.getLows());
      list.add(chartData.getCloses());
      list.add(chartData.getVolumes());
    }
    return list;
  }

  public static String[] getOhlcvNames() {
    // A fresh array on each call, so a caller can change it without affecting other callers; the
    // seven names add times and openInterests after the five used by toDataSeriesList.
    return new String[]{"opens",
                        "highs",
                        "lows",
                        "closes",
                        "volumes",
                        "times",
                        "openInterests"};
  }

  /*
   * Collects the open, high, low and close output series of the study into a list
   */
  public static HeikinAshiSeriesMatcher toSeriesList(StudyData studyData) {
    // Unlike toDataSeriesList there is no volume entry, so the list has four elements and index 3
    // holds closes.
    final HeikinAshiSeriesMatcher list = new HeikinAshiSeriesMatcher();
    list.add(studyData.getOutputSeries("opens"));
    list.add(studyData.getOutputSeries("highs"));
    list.add(studyData.getOutputSeries("lows"));
    list.add(studyData.getOutputSeries("closes"));
    return list;
  }

  public static EventBus getEventBus(ChartModel chartModel) {
    // Used by the constructor's ValueStore, which passes ChartModel.this because it runs inside an
    // anonymous class.
    return chartModel.eventBus;
  }

  public static StudyDataSettings buildStudySettings(StudyProperty property, ChartData chartData) throws MarketDataException {
    // Each parameter is entered under its code with its default value, so the settings always
    // start from defaults; a repeated code keeps the last default.
    final Map<String, Object> studyParameters = new HashMap<String, Object>();
    StudyParameterProperty[] params = property.getParametersProperties();
    for (int i = 0; i < params.length; i++) {
      final Object param = params[i].getDefaultValue();
      studyParameters.put(params[i].getCode(), param);
    }

    final Map<String, Series> inputSeries = new HashMap<String, Series>();

    final InputSeriesProperty[] inputSeriesProperties = property.getInputSeriesProperties();
    for (int i = 0; i < inputSeriesProperties.length; i++) {
      final String key = inputSeriesProperties[i].getCode();
      // Input series are looked up by the same code in chartData, e.g. an input coded closes takes
      // chartData's closes series; chartData must not be null here.
      final Series series = chartData.getOutputSeries(key);
      inputSeries.put(key, series);
    }

    // The singleton repository combines study code, parameters and inputs into settings; a
    // MarketDataException from it propagates to the caller.
    final StudyDataSettings studySettings = StudiesRepository.getInstance().getStudySettings(property.getStudyCode(), studyParameters, inputSeries);
    return studySettings;
  }





  public ChartModel(boolean newRealtime) {
    this.charts = new ArrayList();
    this.studies = new ArrayList();
    this.overlays = new ArrayList();
    // get ignores the key and returns this model's event bus, so every lookup the manager makes
    // resolves to the same bus.
    final ValueStore dataFeedManager = new ValueStore() {
      @Override
      public Visitor get(String key) {
        return getEventBus(ChartModel.this);
      }

      @Override
      public void put(String s, Visitor visitor) {

      }
    };
    this.dataService = new MarketDataManager(dataFeedManager, TimedCallFactory.getDefault());
    this.realtime = newRealtime;
  }

  public LineChartSeries createStudyChart(double[] dates, RenderContext renderContext, ChartData chartData, int range) {
    // Draws the closes field of mainSeries as a line, so setMainSeries must have been called;
    // dates, range and the shared seriesIndexes are handed to the series as given.
    return new LineChartSeries(dates, mainSeries, renderContext, chartData, "closes", ChartRendererBase.seriesIndexes, range);
  }

  /**
   * The default chart is the closes line of mainSeries, built by createChart.
   */
  public ChartType createDefaultChart() {
    return createChart(mainSeries);
  }

  /**
   * The ChartType factories here (createChart, createAverageChart, createBarChart,
   * createOhlcChart, createHighLowLineChart) all use the name CHART and pass false, so
   * findChart("CHART") returns whichever of them was added first.
   */
  public ChartType createChart(ChartSeriesSpec symbol) {
    final String code = "closes";
    final StudyOutputSeries series = new StudyOutputSeries(symbol, code);
    final ChartType chartData = new ChartType("CHART", series, false);
    return chartData;
  }

  public SingleLineChartSeries createEmaChart(double[] dates, RenderContext renderContext, ChartData chartData, int range) {
    // Uses the id of the first value range and the first factory of mainSeries, so mainSeries
    // needs at least one value range or ranges[0] throws ArrayIndexOutOfBoundsException.
    final IdNamePair[] ranges = mainSeries.getValueRanges();
    final SeriesFactory factory = mainSeries.getFirstFactory();
    final SeriesData data = factory.createSeriesData(ranges[0].getId(), null);
    final SingleLineChartSeries singleLineChartSeries = new SingleLineChartSeries(dates, data, mainSeries, renderContext, chartData, "closes", ChartRendererBase.seriesIndexes, range);
    return singleLineChartSeries;
  }

  public ChartType createAverageChart() {
    final String code = "closes";
    final StudyOutputSeries lineData = new StudyOutputSeries(mainSeries, code);
    final AppServices appServices = AppServices.getInstance();
    final int s = appServices.getMarkerSize();
    // The marker size from AppServices is used for both width and height; the marker is inserted
    // at position 0 of the line's series.
    final CircleMarker symbol = new CircleMarker(s, s, 3.0F, null);
    lineData.addSeriesAt(0, symbol, true);
    final ChartType chartData = new ChartType("CHART", lineData, false);
    return chartData;
  }

  public OhlcSeries createOpenHighLowChart(double[] dates, RenderContext renderContext, ChartData chartData, int range) {
    // Reads its OHLC fields from openSeries, the object that setOpenSeries also swaps according to
    // realtime.
    final OhlcSeries ohlcSeries = new OhlcSeries(dates, openSeries, renderContext, chartData, ChartRendererBase.seriesIndexes, "opens", "highs", "lows", "closes", range);
    return ohlcSeries;
  }

  public ChartType createBarChart() {
    final OhlcSeries2 series = new OhlcSeries2(openSeries, "opens", "highs", "lows", "closes");
    final ChartType chartData = new ChartType("CHART", series, false);
    return chartData;
  }

  public ChartType findChart(String name) {
    // Linear scan in insertion order; the first chart whose name equals name exactly wins, and
    // null means none matched.
    for (int i = 0; i < this.charts.size(); i++) {
      final ChartType chart = (ChartType) this.charts.get(i);
      if (chart.getName().equals(name)) {
        return chart;
      }
    }
    return null;
  }

  public ChartType findChartByType(String name, byte chartType) {
    for (int i = 0; i < this.charts.size(); i++) {
      final ChartType chart = (ChartType) this.charts.get(i);
      // A Heikin-Ashi name matches on name alone and chartType is ignored; for any other name the
      // series chart type value must also equal chartType, e.g. a chart with that name whose
      // series type value is 2 is returned only for chartType 2.
      if (chart.getName().equals(name) && name.equals(HeikinAshiProperty.STUDY_CODE)) {
        return chart;
      }
      if (chart.getName().equals(name)) {
        final ChartSeries outputSeries = chart.getSeries();
        final NDChartType seriesChartType = outputSeries.getChartType();
        if (seriesChartType != null && seriesChartType.getValue() == chartType) {
          return chart;
        }
      }
    }
    return null;
  }

  /** A new chart type on the series of this model's chart of the given type (see findChartOfType). */
  public ChartType createChartType(NDChartType type) {
    final ChartType chart = findChartOfType(type);
    if (chart == null) {
      return null;
    }
    // The copy takes the name, series and active flag of the found chart but is not added to
    // charts.
    return new ChartType(chart.getName(), chart.getSeries(), chart.isActive());
  }

  /** The colour scheme of the app's active style. */
  public ColorScheme getColorScheme() {
    return QuoteNavigator.getAppSettings().getColorScheme();
  }

  public ChartType findChartOfType(NDChartType type) {
    for (int i = 0; i < this.charts.size(); i++) {
      final ChartType chart = (ChartType) this.charts.get(i);
      // Heikin-Ashi charts are recognised by their name rather than by the series chart type; all
      // other types compare the series chart type by identity, and a null series type never
      // matches.
      if (type == NDChartType.HEIKIN_ASHI) {
        if (chart.getName().equals(HeikinAshiProperty.STUDY_CODE)) {
          return chart;
        }
      } else {
        final ChartSeries series = chart.getSeries();
        final NDChartType seriesChartType = series.getChartType();
        if (seriesChartType != null && seriesChartType == type) {
          return chart;
        }
      }
    }
    return null;
  }

  public HeikinAshiStudy getHeikinAshiChart() {
    final HeikinAshiStudy chart = (HeikinAshiStudy) findChart(HeikinAshiProperty.STUDY_CODE);
    // Each call re-applies realtime to the chart's appearance; the chart must exist and be a
    // HeikinAshiStudy whose series is an OhlcChart, or the cast or dereference fails.
    final Appearance chartData = ((OhlcChart) chart.getSeries()).getAppearance();
    chartData.setDark(this.realtime);
    return chart;
  }

  public Collection getStudies() {
    // Returns the live list, so changes made by the caller change this model's studies.
    return this.studies;
  }

  public Study findStudy(String name) {
    for (int i = 0; i < this.studies.size(); i++) {
      final Study study = (Study) this.studies.get(i);
      if (study.getName().equals(name)) {
        return study;
      }
    }
    return null;
  }

  public ChartType findChartByCodeAndName(String code, String title) {
    for (int i = 0; i < this.charts.size(); i++) {
      final ChartType chart = (ChartType) this.charts.get(i);
      if (chart.getName().equals(code)) {
        // With a null title the first chart with the code is returned; otherwise the title must
        // also match ignoring case, and later charts with the same code are still tried.
        if (title != null) {
          if (title.equalsIgnoreCase(chart.getTitle())) {
            return chart;
          }
        } else {
          return chart;
        }
      }
    }
    return null;
  }

  public ChartRecipe getChartRecipe() {
    return this.chartRecipe;
  }

  public PatternParams getTimeFrame() {
    return this.timeFrame;
  }

  public MarketDataManager getMarketDataManager() {
    return this.dataService;
  }

  public Overlay findOverlay(String name) {
    for (int i = 0; i < this.overlays.size(); i++) {
      final Overlay overlay = (Overlay) this.overlays.get(i);
      if (overlay.getName().equals(name)) {
        return overlay;
      }
    }
    return null;
  }

  public List getOverlays() {
    return this.overlays;
  }

  public void refreshCharts() {
    // Each chart's series is attached to this model before it is populated, in list order;
    // populate gets null for its first two arguments.
    for (int i = 0; i < this.charts.size(); i++) {
      final ChartType lineChart = (ChartType) this.charts.get(i);
      final ChartSeries symbol = lineChart.getSeries();
      symbol.onAttach(this);
      symbol.populate(null, null, this);
    }
  }

  public void setDataProvider(ArrowParams dataProvider) {
    this.dataProvider = dataProvider;
  }

  public void setNotifier(Range2 notifier) {
    this.notifier = notifier;
  }

  public void setVolumeContext(Appearance appearance) {
    // realtime is applied before the appearance is stored, so a null appearance throws and leaves
    // the field unchanged.
    appearance.setDark(this.realtime);
    this.volumeContext = appearance;
  }

  public void setChartRecipe(ChartRecipe recipe) {
    this.chartRecipe = recipe;
  }

  public void setHighSeries(AxisValues axisValues) {
    axisValues.setSwapped(this.realtime);
    this.highSeries = axisValues;
  }

  public void setMainSeries(ChartSeriesSpec mainSeries) {
    this.mainSeries = mainSeries;
  }

  public void setOpenSeries(OrderOverride orderOverride) {
    orderOverride.setSwapped(this.realtime);
    this.openSeries = orderOverride;
  }

  public void setTimeFrame(PatternParams timeFrame) {
    this.timeFrame = timeFrame;
  }

  @Override
  public AxisValues getHighSeries() {
    return this.highSeries;
  }

  @Override
  public OrderOverride getOpenSeries() {
    return this.openSeries;
  }

  @Override
  public ArrowParams getDataProvider() {
    return this.dataProvider;
  }

  /**
   * Returns the same dataProvider field as getDataProvider.
   */
  public ArrowParams getArrowPanel() {
    return this.dataProvider;
  }

  @Override
  public Appearance getVolumeContext() {
    return this.volumeContext;
  }

  @Override
  public Range2 getNotifier() {
    return this.notifier;
  }

  @Override
  public ChartSeriesSpec getMainSeries() {
    return this.mainSeries;
  }

  public void setRealtime(boolean newRealtime) {
    this.realtime = newRealtime;
    // Only objects already set are updated; those set later pick up the current flag in their own
    // setters.
    if (this.volumeContext != null) {
      this.volumeContext.setDark(this.realtime);
    }
    if (this.openSeries != null) {
      this.openSeries.setSwapped(this.realtime);
    }
    if (this.highSeries != null) {
      this.highSeries.setSwapped(newRealtime);
    }
  }

  public void addChart(ChartType chart) {
    this.charts.add(chart);
  }

  public void addOverlay(Overlay overlay) {
    this.overlays.add(overlay);
  }

  public void refreshStudies() {
    Collection allStudies = getStudies();
    // For each study, attach, recalculate and bind run in that order.
    for (Iterator iterator = allStudies.iterator(); iterator.hasNext(); ) {
      Study study = (Study) iterator.next();
      study.attach(this);
      study.recalculate();
      study.bind(this);
    }
  }

  public void addStudy(Study study) {
    this.studies.add(study);
  }

  public List getStudyInputs() {
    final List result = new ArrayList(this.studies.size());
    for (int i = 0; i < this.studies.size(); i++) {
      final Study study = (Study) this.studies.get(i);
      final StudyProperty property = study.getProperty();
      // Labels come from each study's output series properties, one LocalizedLabel per property.
      final InputSeriesProperty[] props = property.getOutputSeriesProperties();
      for (int j = 0; j < props.length; j++) {
        final LocalizedLabel loc = new LocalizedLabel(property, props[j]);
        result.add(loc);
      }
    }
    // Sorted case-insensitively by local label; Collections.sort is stable, so equal labels keep
    // their study order, e.g. labels Close, avg, Avg become avg, Avg, Close.
    Collections.sort(result, new Comparator() {
      public int compareLabels(LocalizedLabel left, LocalizedLabel right) {
        return left.getLocalLabel().compareToIgnoreCase(right.getLocalLabel());
      }
      @Override
      public int compare(Object left, Object right) {
        return compareLabels((LocalizedLabel) left, (LocalizedLabel)right);
      }
    });
    return result;
  }

  /**
   * The series of a study layer: the study computes on its own input parameters, against this
   * configuration, whichever plot shows it.
   */
  public List getStudyData(int fromIndex, int toIndex, AppContext appContext, int plotIndex, StudyData studyData) {
    // The input parameters are copied into a new HashMap, and this model is passed on as the
    // ChartConfig.
    return getStudyData(fromIndex, toIndex, new HashMap(studyData.getSettings().getInputParameters()), (ChartConfig) this, studyData);
  }

  public List getStudyData(int fromIndex, int toIndex, HashMap params, ChartConfig context, StudyData studyData) {
    for (int i = 0; i < this.studies.size(); i++) {
      final Study study = (Study) this.studies.get(i);
      // The first study whose name equals the study code computes the data; with no match the
      // immutable Collections.EMPTY_LIST is returned.
      if (study.getName().equals(studyData.getStudyCode())) {
        return study.computeData(fromIndex, toIndex, params, context, studyData);
      }
    }
    return Collections.EMPTY_LIST;
  }

  public ChartData loadDummyData() throws MarketDataException {
    // Runs the same steps as loadData with the keys dummySymbol and dummyProvider and chart index
    // 1.
    ProviderInterest providerInterest = null;
    InstrumentInterest instrumentInterest = null;
    ChartInterest chartInterest = null;
    try {
      final String symbolKey = "dummySymbol";
      final String providerKey = "dummyProvider";

      providerInterest = this.dataService.refreshOpenInterest(providerKey);
      instrumentInterest = providerInterest.loadInstrument(symbolKey);
      final int chartIndex = 1;
      chartInterest = instrumentInterest.createChartForDefault(chartIndex);
      final ChartData data = chartInterest.getChartData();
      return data;
    } finally {
      // These closes run even when a step throws; each interest is closed only if it was obtained,
      // and close failures are dropped so they never replace the result or the original exception.
      if (instrumentInterest != null) {
        try {
          instrumentInterest.close();
        } catch (MarketDataException e) {
          // 無視
        }
      }
      if (providerInterest != null) {
        try {
          providerInterest.close();
        } catch (MarketDataException e) {
          // 無視
        }
      }
      if (chartInterest != null) {
        try {
          chartInterest.close();
        } catch (MarketDataException e) {
          // 無視
        }
      }
    }
  }

  public ChartData loadData(String symbolKey, String providerKey, int chartIndex) throws MarketDataException {
    ProviderInterest providerInterest = null;
    InstrumentInterest instrumentInterest = null;
    ChartInterest chartInterest = null;
    try {
      // Interests are obtained in the order provider, instrument, chart, each from the one before,
      // so a failure stops the later ones from being created.
      providerInterest = this.dataService.refreshOpenInterest(providerKey);
      instrumentInterest = providerInterest.loadInstrument(symbolKey);
      chartInterest = instrumentInterest.createChartForDefault(chartIndex);
      final ChartData data = chartInterest.getChartData();
      return data;
    } finally {
      // Closes the instrument, then the provider, then the chart, each only if obtained; a failing
      // close is caught so the others still close and the returned data or first exception
      // survives.
      if (instrumentInterest != null) {
        try {
          instrumentInterest.close();
        } catch (MarketDataException e) {
          // 無視
        }
      }
      if (providerInterest != null) {
        try {
          providerInterest.close();
        } catch (MarketDataException e) {
          // 無視
        }
      }
      if (chartInterest != null) {
        try {
          chartInterest.close();
        } catch (MarketDataException e) {
          // 無視
        }
      }
    }
  }

  public HeikinAshiChartComparator loadSeriesSettings(String symbolKey, String providerKey, int chartIndex) throws MarketDataException {
    // Returns the five OHLCV series of the loaded chart data, or an empty list if loadData
    // returned null.
    final ChartData data = loadData(symbolKey, providerKey, chartIndex);
    return toDataSeriesList(data);
  }

  public HeikinAshiSeriesMatcher loadSeriesList(String symbolKey, String providerKey, int chartIndex) throws MarketDataException {
    final ChartData data = loadData(symbolKey, providerKey, chartIndex);
    // Settings come from the Heikin-Ashi chart in charts, applied to the loaded data; 100 is
    // passed as the count, and the four OHLC output series of the resulting study data are
    // returned.
    final StudyDataSettings dataSettings = buildStudySettingsFrom(data);
    final int value = 100;
    final StudyData studyData = this.dataService.createSeriesWithCount(dataSettings, value).getStudyData();
    return toSeriesList(studyData);
  }

  public StudyDataSettings buildStudySettingsFrom(ChartData chartData) throws MarketDataException {
    // Requires a Heikin-Ashi chart in charts and, through getHeikinAshiChart, re-applies realtime
    // to its appearance.
    final HeikinAshiStudy heikinAshiStudy = getHeikinAshiChart();
    final StudyProperty property = heikinAshiStudy.getStudyProperty();
    return buildStudySettings(property, chartData);
  }

  public CandleStickChart createVolumeChart(double[] dates, RenderContext renderContext, ChartData chartData, int range) {
    // Candles take their appearance from volumeContext, set through setVolumeContext.
    return new CandleStickChart(dates, this.volumeContext, renderContext, chartData, ChartRendererBase.seriesIndexes, "opens", "highs", "lows", "closes", range);
  }

  public ChartType createOhlcChart() {
    final OhlcChart series = new OhlcChart(this.volumeContext, "opens", "highs", "lows", "closes");
    final ChartType chartData = new ChartType("CHART", series, false);
    return chartData;
  }

  public HlcChartSeries createHighLowChart(double[] dates, RenderContext renderContext, ChartData chartData, int range) {
    // High-low-close series take their axis values from highSeries; no open field is passed.
    return new HlcChartSeries(dates, this.highSeries, renderContext, chartData, ChartRendererBase.seriesIndexes, "highs", "lows", "closes", range);
  }

  public ChartType createHighLowLineChart() {
    final HighLowLineChart chart = new HighLowLineChart(this.highSeries, "highs", "lows", "closes");
    final ChartType chartData = new ChartType("CHART", chart, false);
    return chartData;
  }

  public LineAreaChartSeries createLineAreaChart(double[] dates, RenderContext renderContext, ChartData chartData, int range) {
    // Prefers the study behind an existing line-area chart, whose series must be a
    // StudyOutputSeries, and falls back to mainSeries.
    final ChartType chart = findChartOfType(NDChartType.LINE_AREA_CHART);
    ChartSeriesSpec mainStudy = null;
    if (chart != null) {
      mainStudy = ((StudyOutputSeries) chart.getSeries()).getStudy();
    }
    if (mainStudy == null) {
      mainStudy = this.mainSeries;
    }
    // mainSeries is merged into the chosen study; when the fallback is used, this merges
    // mainSeries into itself.
    mainStudy.mergeFrom(this.mainSeries);
    return new LineAreaChartSeries(dates, mainStudy, renderContext, chartData, "closes", ChartRendererBase.seriesIndexes, range);
  }
}
