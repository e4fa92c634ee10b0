package com.veldefen.ui.chart;

import com.veldefen.utils.AbstractAsyncTask;

import unnamed.ChartDataController;
import unnamed.ChartRenderer;
import unnamed.ConnectionProvider;
import unnamed.ResponseBody;

/**
 * Switches a chart to Heikin-Ashi in the background: the Heikin-Ashi chart type of the legend is
 * built on the chart's current number of points (a study on the loaded prices), then the caller
 * hears the new chart's options, or the error.
 */
public class HeikinAshiTask extends AbstractAsyncTask {
    public final ChartDataController controller;
    public final ConnectionProvider connection;
    public final ChartTypeSwitch.Callback caller;

    public HeikinAshiTask(ChartDataController controller, ConnectionProvider connection, ChartTypeSwitch.Callback caller) {
        this.controller = controller;
        this.connection = connection;
        this.caller = caller;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while switching the chart to Heikin-Ashi.";
    }

    @Override
    public Object doInBackground(ResponseBody context) throws Exception {
        int points = controller.getRange();
        return controller.calculateOnPoints(connection.getTheme(), points, connection.getLegend().getHeikinAshiChart(), null);
    }

    @Override
    public void onComplete(Exception error, Object result) {
        if (caller != null) {
            caller.onResult(error, result == null ? null : ((ChartRenderer) result).getOptions());
        }
    }
}
