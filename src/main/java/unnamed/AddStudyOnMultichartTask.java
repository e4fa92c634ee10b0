/*
 * Applies one study to every chart view in a list, then reports success to a queue. doInBackground
 * walks items in index order and gives each view's channel state its own result of
 * template.clone(), along with the same chart data, extras and chart index. When the task
 * finishes, onComplete forwards to notifyResult. notifyResult records the chart, extras and the
 * uncloned template in the queue, but only when no exception was passed and a queue was supplied.
 */
package unnamed;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.HashMap;
import java.util.List;

public class AddStudyOnMultichartTask extends AbstractAsyncTask {
    public final List items;
    public final OrderedTaskQueue callback;
    public final StudyData chart;
    public final HashMap extras;
    public final StudyTemplate template;
    public final Integer chartIndex;

    public AddStudyOnMultichartTask(List items, OrderedTaskQueue callback, StudyData chart, HashMap extras, StudyTemplate template, Integer chartIndex) {
        this.items = items;
        this.callback = callback;
        this.chart = chart;
        this.extras = extras;
        this.template = template;
        this.chartIndex = chartIndex;
    }

    @Override
    public final String getErrorMessage() {
        return "Exception while add the study on multichart.";
    }

    @Override
    public final Void doInBackground(ResponseBody taskContext) throws MarketDataException {
        // Each element of items is cast to TradingChartView, and any other element type throws
        // ClassCastException. If addStudy throws part way through, the loop stops and the views
        // already handled keep their new study.
        for (int i = 0; i < items.size(); i++) {
            TradingChartView chartView = (TradingChartView) items.get(i);
            // Each view gets a separate clone() call instead of one shared template reference; the
            // template itself is passed on only to the queue in notifyResult.
            StudyTemplate clone = template.clone();
            chartView.getChannelState().addStudy(chart, clone, extras, chartIndex);
        }
        return null;
    }

    /**
     * Does nothing on failure or when callback is null, so a failed run leaves the queue as it
     * was.
     */
    public final void notifyResult(Exception exception, Void result) {
        if (exception == null) {
            OrderedTaskQueue queue = callback;
            if (queue != null) {
                queue.addOrUpdate(chart, extras, template);
            }
        }
    }

    @Override
    public void onComplete(Exception exception, Object result) {
        notifyResult(exception, (Void) result);
    }
}
