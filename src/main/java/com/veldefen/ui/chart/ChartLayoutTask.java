package com.veldefen.ui.chart;

import com.veldefen.utils.AbstractAsyncTask;

import java.util.HashMap;
import java.util.Map;

import unnamed.ChannelState;
import unnamed.ChartRenderer;
import unnamed.ResponseBody;
import unnamed.Series;
import unnamed.SeriesList;

/**
 * Moves a chart from one layout of series to another of a different kind (ChartDataController
 * .createChart): in the background each series of the old layout is matched with its counterpart
 * in the new one; then the caller hears the new chart's options, or the error. The channel state
 * of the old chart goes along unchanged.
 */
public class ChartLayoutTask extends AbstractAsyncTask {
    public final ChartRenderer oldWindow;
    public final ChartRenderer window;
    public final ChannelState channelState;
    public final SeriesList oldLayout;
    public final SeriesList newLayout;
    public final ChartTypeSwitch.Callback caller;
    /** Old series to the new series that takes its place; filled by the task. */
    public final Map matches = new HashMap();

    public ChartLayoutTask(ChartRenderer oldWindow, ChartRenderer window, ChannelState channelState, SeriesList oldLayout, SeriesList newLayout,
                           ChartTypeSwitch.Callback caller) {
        this.oldWindow = oldWindow;
        this.window = window;
        this.channelState = channelState;
        this.oldLayout = oldLayout;
        this.newLayout = newLayout;
        this.caller = caller;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while changing the chart layout.";
    }

    @Override
    public Object doInBackground(ResponseBody context) {
        for (Object o : oldLayout.series) {
            Series match = newLayout.findMatch((Series) o);
            if (match != null) {
                matches.put(o, match);
            }
        }
        return matches;
    }

    @Override
    public void onComplete(Exception error, Object result) {
        if (caller != null) {
            caller.onResult(error, window.getOptions());
        }
    }
}
