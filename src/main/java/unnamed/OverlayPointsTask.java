package unnamed;

import com.veldefen.utils.AbstractAsyncTask;

/**
 * Builds an overlay controller's chart from its points in the background. A failure is handed to
 * onOpenFailed with the controller, so the caller can detach it.
 */
public abstract class OverlayPointsTask extends AbstractAsyncTask<ChartRenderer> {

    public final ChartDataController controller;
    public final StudyCallback callback;
    public final int count;
    public final ChartType chartType;
    public final Integer chartIndex;

    public OverlayPointsTask(ChartDataController controller, StudyCallback callback, int count, ChartType chartType, Integer chartIndex) {
        this.controller = controller;
        this.callback = callback;
        this.count = count;
        this.chartType = chartType;
        this.chartIndex = chartIndex;
    }

    @Override
    public ChartRenderer doInBackground(ResponseBody context) throws Exception {
        return controller.calculateOnPoints(callback, count, chartType, chartIndex);
    }

    @Override
    public void onComplete(Exception error, ChartRenderer result) {
        onOpenFailed(error, controller);
    }

    public abstract void onOpenFailed(Exception exception, ChartDataController controller);
}
