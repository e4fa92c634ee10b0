/*
 * Helpers that build and run chains of chart studies. buildStudyChain walks a study's parent links
 * up to the one coded CHART. From the root down, it reduces each level to a StudyConditionInfo of
 * parameter strings and input-series indexes, linked to the level before. calculateStudyOutput
 * replays such a chain: it starts the root study on the chart data and feeds each later level the
 * ChartContext of the one before. Contexts recorded along the way are closed once the last level
 * is built. buildStudySettings and getSeries resolve settings and series from a chart model, and
 * the InstrumentKey helpers build instrument requests.
 */
package unnamed;

import com.veldefen.atas.framework.markets.StudiesRepository;
import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public abstract class StudyUtils {
    /**
     * Helper method to build Study Settings parameters,DataSeries maps
     * on provided data
     *
     * @throws MarketDataException
     */
    public static StudyDataSettings buildStudySettings(ChartModel model, SeriesList seriesList) throws MarketDataException {

        // Settings always come from the chart found under HeikinAshiProperty.STUDY_CODE, whatever
        // the model holds otherwise.
        StudyProperty studyProperties = model.findChart(HeikinAshiProperty.STUDY_CODE).getStudySettings();

        Map<String, Object> parameters = new HashMap<String, Object>();
        StudyParameterProperty[] pp = studyProperties.getParametersProperties();
        // Every parameter gets its default value, keyed by its code; no user-chosen values enter
        // here.
        for (int i = 0; i < pp.length; i++) {
            Object o = pp[i].getDefaultValue();
            parameters.put(pp[i].getCode(), o);
        }
        Map<String, Series> inputSeries = new HashMap<String, Series>();
        InputSeriesProperty[] dp = studyProperties.getInputSeriesProperties();
        // Each input series property is resolved against seriesList and stored under its code,
        // whatever findSeries returns.
        for (int i = 0; i < dp.length; i++) {
            String key = dp[i].getCode();
            Series value = seriesList.findSeries(dp[i]);
            inputSeries.put(key, value);
        }
        //create settings
        StudyDataSettings studyDataSettings = StudiesRepository.getInstance().getStudySettings(studyProperties.getStudyCode(), parameters, inputSeries);
        return studyDataSettings;
    }

    /**
     * For a DomainSet, the option whose code equals the value wins. Otherwise, or when no option
     * matches, a string is parsed by the range type: "14" with Integer gives 14, "2.5" with Double
     * gives 2.5. Any other type returns the value unchanged. Integer or Double ranges need a
     * String value, otherwise the cast throws ClassCastException.
     */
    public static Object parseParameterValue(ValueRange valueRange, Object valueFromString) {
        if (valueRange instanceof DomainSet) {
            ParameterOption[] options = (ParameterOption[]) ((DomainSet) valueRange).getValues();
            for (int i = 0; i < options.length; i++) {
                ParameterOption option = options[i];
                if (option.getCode().equals(valueFromString)) {
                    return option;
                }
            }
        }
        Class type = valueRange.getType();
        if (type == Integer.class) {
            return Integer.parseInt((String) valueFromString);
        } else if (type == Double.class) {
            return Double.parseDouble((String) valueFromString);
        }
        return valueFromString;
    }

    public static StudyConditionInfo buildStudyChain(StudyData studyData) {
        StudyData parent = studyData.getSettings().getParentStudy();
        List<StudyData> studyList = new ArrayList<StudyData>();
        studyList.add(studyData);

        // Climbs parents until one has the code CHART; that ancestor itself is never added.
        // Example: C under B under A under CHART gives the list [C, B, A].
        while (!parent.getStudyCode().equals("CHART")) {
            studyList.add(parent);
            parent = parent.getSettings().getParentStudy();
        }
        //study is built from root
        ListIterator<StudyData> listIterator = studyList.listIterator(studyList.size());
        //first element
        StudyConditionInfo info = null;
        Map inputSeriesMap = null;
        // The root level (A in the example) gets no previous info and a null map, so
        // buildStudyLevel takes indexes from the study's own properties. B is then linked to A,
        // and C to B; C's info is returned.
        info = buildStudyLevel(listIterator.previous(), info, inputSeriesMap);
        while (listIterator.hasPrevious()) {
            StudyData studyData1 = listIterator.previous();
            // Each later level reads its parent's outputs: its own input series give their indexes.
            inputSeriesMap = studyData1.getSettings().getInputSeries();
            info = buildStudyLevel(studyData1, info, inputSeriesMap);
        }
        return info;

    }

    /**
     * Example chain A (root), B, C: A is started on the chart interest. A's context is recorded
     * before B is built from it. C is built from B's context, and B's context is not recorded
     * because C is the last level. At the end the recorded contexts are closed and C's context is
     * returned.
     */
    public static ChartContext calculateStudyOutput(ChartInterest chartInterest, MarketDataManager manager, StudyOffsetAlert studyAlert, StudyCallback callback) throws MarketDataException {
        List<ChartContext> chartContexts = new ArrayList<ChartContext>();
        StudyConditionInfo studyConditionInfo = studyAlert.getStudyInfo();
        StudyConditionInfo parent = studyConditionInfo.getParent();
        ChartContext chartContext;
        // A one-level chain is started directly on the chart interest; nothing is recorded or
        // closed.
        if (parent == null) {
            //root study
            chartContext = buildStudyOutput(studyConditionInfo, chartInterest, manager, callback);
        } else {
            List<StudyConditionInfo> chainList = new LinkedList<StudyConditionInfo>();
            chainList.add(studyConditionInfo);
            while (parent != null) {
                chainList.add(parent);
                parent = parent.getParent();
            }
            //study is built from root
            ListIterator<StudyConditionInfo> listIterator = chainList.listIterator(chainList.size());
            chartContext = buildStudyOutput(listIterator.previous(), chartInterest, manager, callback);
            while (listIterator.hasPrevious()) {
                StudyConditionInfo previous = listIterator.previous();
                // A context is recorded for closing only while another level remains after the one
                // now being built.
                if (listIterator.hasPrevious()) {
                    chartContexts.add(chartContext);
                }
                // On failure, every recorded context is closed, plus the current one if it was not
                // recorded, and the exception is rethrown.
                try {
                    chartContext = buildStudyOutput(previous, chartContext, manager, callback);
                } catch (MarketDataException e) {
                    for (int i = 0; i < chartContexts.size(); i++) {
                        chartContexts.get(i).close();
                    }
                    if (!chartContexts.contains(chartContext)) {
                        chartContext.close();
                    }
                    throw e;
                }
            }
        }
        for (int i = 0; i < chartContexts.size(); i++) {
            ChartContext context = chartContexts.get(i);
            context.close();
        }
        return chartContext;

    }

    /**
     * Looks for series having given code and index
     */
    public static Series getSeries(ChartData chartData, String code, int index) {
        // Converts the chart data to a series list first, then searches it by name and index.
        SeriesList dataSeriesList = ChartModel.toDataSeriesList(chartData);
        return dataSeriesList.findSeriesByName(code, index);
    }

    /**
     * A null item gives a default-constructed key. Otherwise the quote key is split at '|', so
     * "X|Y" gives id X and exchange Y; a key with no '|' throws ArrayIndexOutOfBoundsException.
     * The feed comes from the quote, and the key is flagged when the delay is 0.
     */
    public static InstrumentKey requestFromSettings(QuoteItem selItem) {
        if (selItem == null)
            return new InstrumentKey();
        String id = new String(selItem.getQuote().getKey().split("\\|")[0]);
        String exchange = new String(selItem.getQuote().getKey().split("\\|")[1]);
        String feed = selItem.getQuote().getFeed();
        int delay = selItem.getQuote().getDelay();
        InstrumentKey request = new InstrumentKey(id,
            exchange, feed);
        request.setFlagged(delay == 0);
        return request;
    }

    public static InstrumentKey requestOf(String id, String exchangeId, String feedId) {
        InstrumentKey request = new InstrumentKey(id,
            exchangeId, feedId);
        return request;
    }

    /**
     * Fixed request for the hard-coded EURUSD instrument, always flagged.
     */
    public static InstrumentKey defaultRequest() {
        InstrumentKey request = new InstrumentKey("EURUSD",
            "veldefen_rt", "EUR/USD");

        request.setFlagged(true);
        return request;
    }

    /**
     * Helper method to bound items into a single level of study hierarchy
     */
    public static StudyConditionInfo buildStudyLevel(StudyData studyData, StudyConditionInfo prev, Map inputSeriesMap) {
        String studyCode = studyData.getStudyCode();
        StudyConditionInfo info = null;
        List parameterValues = new LinkedList();
        List inputSeriesIndexes = new LinkedList();

        Map parametersMap = studyData.getSettings().getInputParameters();
        StudyParameterProperty[] parametersProperties = ((SessionHandler) ServiceLocator.getSessionHandler()).getParametersProperties2(studyCode);

        for (int i = 0; i < parametersProperties.length; i++) {
            Object o = parametersMap.get(parametersProperties[i].getCode());
            if (o instanceof ParameterOption) {
                parameterValues.add(((ParameterOption) o).getCode());
            } else {
                parameterValues.add(parametersMap.get(parametersProperties[i].getCode()).toString());
            }
        }
        if (inputSeriesMap != null) {
            Set<Map.Entry> entrySet = inputSeriesMap.entrySet();
            for (Map.Entry entry : entrySet) {
                Series value = (Series) entry.getValue();
                inputSeriesIndexes.add(value.getSeriesProperty().getIndex());
            }
        } else {
            InputSeriesProperty[] dp = studyData.getProperties().getInputSeriesProperties();
            for (int i = 0; i < dp.length; i++) {
                inputSeriesIndexes.add(dp[i].getIndex());
            }

        }
        info = new StudyConditionInfo(studyCode, parameterValues, inputSeriesIndexes, prev);

        return info;
    }

    /**
     * Reverses buildStudyLevel: values are matched to parameter properties by position, so both
     * must list them in the same order. A value whose class differs from the range type is parsed
     * by parseParameterValue.
     */
    public static ChartContext buildStudyOutput(StudyConditionInfo studyAlert, StudyDataSource studyDataSource, MarketDataManager manager, StudyCallback callback) throws MarketDataException {
        String code = studyAlert.getStudyCode();
        Map parametersMap = new HashMap();
        List values = studyAlert.getValues();


        StudyParameterProperty[] parametersProperties = ((SessionHandler) ServiceLocator.getSessionHandler()).getParametersProperties2(code);

        for (int i = 0; i < parametersProperties.length; i++) {
            ValueRange valueRange = parametersProperties[i].getDomain();

            Object valueFromString = values.get(i);
            if (valueRange.getType() != valueFromString.getClass()) {
                parametersMap.put(parametersProperties[i].getCode(), parseParameterValue(valueRange, values.get(i)));
            } else {
                parametersMap.put(parametersProperties[i].getCode(), values.get(i));
            }
        }
        Map<String, Series> seriesMap = new HashMap<String, Series>();
        List seriesIndexes = studyAlert.getSeriesIds();


        // Starting on chart data: each stored index picks an output series of the chart, named by
        // the session handler's input series name for that index.
        if (studyDataSource instanceof ChartInterest) {

            ChartInterest chartInterest = (ChartInterest) studyDataSource;
            for (int j = 0; j < seriesIndexes.size(); j++) {
                String inputCode;

                inputCode = ((SessionHandler) ServiceLocator.getSessionHandler()).getInputSeriesName(code, (Integer) seriesIndexes.get(j));

                Series dataSeries = chartInterest.getChartData().getOutputSeries(((Integer) seriesIndexes.get(j)).intValue());
                seriesMap.put(inputCode, dataSeries);
            }
        } else if (studyDataSource instanceof ChartContext) {
            // Starting on a parent study: the input code comes from this study's j-th input
            // property. The series is first searched by name and index in the parent's chart data,
            // then by the parent's output id.
            ChartContext chartContext = (ChartContext) studyDataSource;
            for (int j = 0; j < seriesIndexes.size(); j++) {
                InputSeriesProperty[] dp = ((SessionHandler) ServiceLocator.getSessionHandler()).getInputSeriesProperties2(code);
                String inputCode = dp[j].getCode();
                //input series indexes are series from context study data

                int i1 = ((Integer) seriesIndexes.get(j)).intValue();
                //output indexes on parent study
                String outputCode = ((SessionHandler) ServiceLocator.getSessionHandler()).getOutputSeriesId(chartContext.getStudyData().getStudyCode(), i1);
                Series s = getSeries(chartContext.getStudyData().getChartData(), code, i1);
                if (s == null) {
                    s = chartContext.getStudyData().getOutputSeries(outputCode);
                }
                seriesMap.put(inputCode, s);
            }
        }
        StudyDataSettings studyDataSettings = StudiesRepository.getInstance().getStudySettings(code, parametersMap, seriesMap);
        // The returned context belongs to the caller; calculateStudyOutput closes the contexts it
        // records.
        ChartContext childChartContext = manager.startSeries(studyDataSettings, 100, callback);
        return childChartContext;
    }
}
