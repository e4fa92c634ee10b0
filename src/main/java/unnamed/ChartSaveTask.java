package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

/**
 * Saves a chart's state in the background: true makes it the live chart, false releases it. While
 * the task runs the chart reports an active task (hasActiveChart), so no second one is started.
 */
public class ChartSaveTask extends AbstractAsyncTask<Void> {
    public final boolean active;
    public final TradingChartView chart;

    public ChartSaveTask(boolean active, TradingChartView chart) {
        this.active = active;
        this.chart = chart;
    }

    @Override
    public void onStarted() {
        chart.taskStarted();
    }

    @Override
    public Void doInBackground(ResponseBody context) throws Exception {
        chart.saveChart(active);
        return null;
    }

    @Override
    public void onComplete(Exception error, Void result) {
        chart.taskFinished();
    }
}
