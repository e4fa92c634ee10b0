/*
 * Base for a background task that converts a study's input into a StudyIndicator and passes it,
 * with output data and the index range, to a subclass through deliverResult. doInBackground runs
 * StudyConverter on inputData and, when auxDataManager and comparatorFactory are both set and the
 * comparator is not a HeikinAshiChartComparator, swaps outputData for an auxiliary conversion of
 * the same input. It then builds the indicator from a counter value, params and the first
 * conversion, and fills its values with name-to-price pairs taken from the matching study in
 * chartModel. onComplete forwards only results that finished without an exception.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class DummyInterestStudyTask extends AbstractAsyncTask {

    public final StudyData inputData;

    /**
     * Written by doInBackground and read by handleResult; starts as inputData on each run.
     */
    public StudyData outputData;

    public final StudyCallback callback;

    public final Countable counter;

    /**
     * startIndex and endIndex are passed to deliverResult unchanged.
     */
    public final Integer startIndex;

    public final Integer endIndex;

    public final MarketDataManager dataManager;

    public final StudyParameters params;

    public ChartModel chartModel;

    public final ChartData chartSource;

    public final MarketDataManager auxDataManager;

    public final ComparatorFactory comparatorFactory;

    public abstract void deliverResult(StudyData result, StudyIndicator studyIndicator,
                                          Integer start, Integer end);

    public DummyInterestStudyTask(
            MarketDataManager dataManager,
            ChartData chartSource,
            Countable counter,
            StudyData data,
            StudyCallback callback,
            ChartModel chartModel,
            StudyParameters params,
            Integer startIndex,
            ComparatorFactory auxCompFactory,
            MarketDataManager auxDataManager,
            Integer endIndex) {
        super();
        this.dataManager = dataManager;
        this.inputData = data;
        this.params = params;
        this.chartModel = chartModel;
        this.callback = callback;
        this.counter = counter;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.chartSource = chartSource;
        this.auxDataManager = auxDataManager;
        this.comparatorFactory = auxCompFactory;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while converting the dummy interest study.";
    }

    @Override
    public void onComplete(Exception exception, Object item) {
        handleResult(exception, (StudyIndicator) item);
    }


    @Override
    public final StudyIndicator doInBackground(ResponseBody param) throws MarketDataException {

        ConversionResult tempData = new StudyConverter(dataManager, chartSource).convert(inputData, callback);

        // Without the auxiliary branch, deliverResult receives inputData itself as the output
        // data.
        StudyData current = outputData = inputData;

        Map map = null;

        if (auxDataManager != null && comparatorFactory != null) {

            ChartData cd = current.getChartData();

            SeriesList comparator
                    = comparatorFactory.create(cd);

            // An auxiliary conversion runs only for comparators other than
            // HeikinAshiChartComparator.
            if (!( comparator instanceof HeikinAshiChartComparator)) {

                HeikinAshiChartComparator comp =
                        ChartModel.toDataSeriesList(cd);

                ConversionResult auxResult =
                        new AuxStudyConverter(auxDataManager, cd, comparator, comp).convert(inputData, null);

                // The finally block closes auxResult whether or not getData throws.
                try {
                    outputData = auxResult.getData();
                } finally {
                    // failures while closing are ignored
                    try {
                        auxResult.close();
                    } catch (MarketDataException e) {

                    }
                }

            }

        }

        // The indicator is built from tempData, the first conversion, never from the auxiliary
        // result.
        StudyIndicator result = new StudyIndicator(counter.count(), params, tempData);

        Study study = chartModel.findStudy(result.getStudyId());

        if (study != null) {
            map = study.getQuotes();
        }

        // Values are always replaced; when no study matches, the indicator gets an empty map.
        Map dataMap = new HashMap();

        if (map != null) {

            // Entry keys are ignored and each quote's own name is used, so two quotes sharing a
            // name keep the later price.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {

                PriceQuote quote = (PriceQuote) entry.getValue();
                dataMap.put(quote.getName(), quote.getPrice());

            }

        }


        result.setValues(dataMap);

        return result;

    }


    public final void handleResult(Exception exception, StudyIndicator data) {

        // On failure deliverResult is not called and nothing else reports the error here.
        if(exception != null) {
            return;
        }
        else {
            deliverResult(outputData, data, startIndex, endIndex);
        }
    }

}
