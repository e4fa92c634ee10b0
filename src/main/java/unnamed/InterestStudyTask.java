/*
 * A background task that adds a study to a StudyRegistry or updates one there. When a formatter
 * and a converter are both given, it may then replace the stored study with converted chart data.
 * doInBackground records the outcome in result and returns the registry's Boolean. onComplete
 * passes that Boolean to notifyResult, which calls the subclass's onStudyReady with result, params
 * and listener, but only when no exception came back.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.HashMap;

public abstract class InterestStudyTask extends AbstractAsyncTask {
    public final ComparatorFactory converter;
    public final MarketDataManager formatter;
    public final StudyListener listener;
    public final HashMap params;
    public final Integer period;
    public final Integer studyId;
    public final StudyRegistry registry;
    /**
     * Written by doInBackground and read by notifyResult; it stays null until doInBackground has
     * run.
     */
    public StudyData result;
    public final StudyData study;

    public InterestStudyTask(StudyRegistry studyRegistry, StudyData studyData, HashMap hashMap, StudyListener studyListener, Integer num, ComparatorFactory seriesConverter, MarketDataManager marketDataManager, Integer num2) {
        super();
        this.registry = studyRegistry;
        this.study = studyData;
        this.listener = studyListener;
        this.params = hashMap;
        this.studyId = num;
        this.period = num2;
        this.formatter = marketDataManager;
        this.converter = seriesConverter;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while converting the dummy interest study.";
    }

    public abstract void onStudyReady(StudyData studyData, HashMap hashMap, StudyListener studyListener, Boolean bool);

    @Override
    public void onComplete(Exception exc, Object obj) {
        notifyResult(exc, (Boolean) obj);
    }

    @Override
    public final Boolean doInBackground(ResponseBody responseBody) throws MarketDataException {
        Boolean z;
        Integer num = this.studyId;
        // A null studyId means a new study, and success means addStudy returned something
        // non-null. Otherwise the Boolean that updateStudy returns is the outcome.
        if (num == null) {
            z = this.registry.addStudy(this.study, this.listener, this.params, this.period) != null;
        } else {
            z = this.registry.updateStudy(num, this.study, this.params, this.listener, this.period);
        }
        // result stays the raw study unless both formatter and converter exist and the conversion
        // yields something other than a HeikinAshiChartComparator.
        this.result = this.study;
        if (!(this.formatter == null || this.converter == null)) {
            ChartData chartData = this.study.getChartData();
            SeriesList seriesData = this.converter.create(chartData);
            if (!(seriesData instanceof HeikinAshiChartComparator)) {
                HeikinAshiChartComparator dataSeriesList = ChartModel.toDataSeriesList(chartData);
                // An exception from convert or getData propagates out of doInBackground, so z is
                // not returned and result can still hold the raw study.
                ConversionResult chartContext = new AuxStudyConverter(this.formatter, chartData, seriesData, dataSeriesList).convert(this.study, null);
                // The context is closed in finally, even when getData throws.
                try {
                    this.result = chartContext.getData();
                } finally {
                    try {
                        if (false) {
                            throw (MarketDataException) null;
                        }
                        chartContext.close();
                    } catch (MarketDataException e) {
                        // a failure while closing is ignored
                    }
                }
            }
        }
        return z;
    }

    public final void notifyResult(Exception exc, Boolean bool) {
        // When an exception is passed in, nothing is reported, so the listener gets no callback
        // for a failed run.
        if (exc == null) {
            onStudyReady(this.result, this.params, this.listener, bool);
        }
    }
}
