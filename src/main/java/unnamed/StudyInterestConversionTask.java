/*
 * doInBackground builds one map from every interest's dummy conversion. onComplete then passes
 * that map, or null after an exception, to the subclass's deliverResult together with the original
 * interest list.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Task used to convert an collection of study interests to dummy objects.
 */
public abstract class StudyInterestConversionTask extends AbstractAsyncTask {

    public final List interests;

    /**
     * Constructs a new {@link StudyInterestConversionTask}.
     * @param interests the study interests to convert.
     */
    public StudyInterestConversionTask(List interests) {
        this.interests = interests;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while converting the study interests to dummy.";
    }

    @Override
    public final Map doInBackground(ResponseBody context) throws MarketDataException {
        Map map = new HashMap();
        for (int i = 0; i < interests.size(); i++) {
            // Every element must be a TradingChartView or the cast throws; series that are
            // HeikinAshiChartComparator instances are skipped.
            TradingChartView iUi = (TradingChartView) interests.get(i);
            ChartData inst = iUi.getSettings();
            SeriesList entry = iUi.getStatus().getSeries(inst);
            if (!(entry instanceof HeikinAshiChartComparator)) {
                // putAll merges into one map, so a key produced by a later interest replaces the
                // value from an earlier one.
                map.putAll(iUi.getChannelState().convertToDummy(context, entry, ChartModel.toDataSeriesList(inst)));
            }
        }
        return map;
    }

    @Override
    public void onComplete(Exception e, Object o) {
        handleResult(e, (Map) o);
    }

    public final void handleResult(Exception e, Map o) {
        // An exception discards whatever map was built; the subclass still receives the interest
        // list.
        if (e != null) {
            deliverResult(null, interests);
        } else {
            deliverResult(o, interests);
        }
    }

    public abstract void deliverResult(Map o, List interests);
}
