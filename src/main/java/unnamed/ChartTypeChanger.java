package unnamed;

import com.veldefen.ui.chart.ChartTypeChange;
import com.veldefen.ui.chart.NDChartType;
import com.veldefen.utils.AbstractAsyncTask;

import java.util.concurrent.Executor;

/**
 * Changes one chart's type in place: the chart takes its model's chart of the type and loads its
 * base series again with it (as TradingChartView.reloadOverlays does for all), in the background.
 * Disabled while a change runs; the callback gets the type's icon.
 */
public class ChartTypeChanger {
    public volatile boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /** startTime: the time the reloaded chart starts at; null keeps the chart's own range. */
    public void switchType(final NDChartType type, final TradingChartView view, Executor executor,
            final ChartTypeChange.Callback callback, Long startTime) {
        if (startTime != null) {
            view.getChartSeries().setStartTime(startTime.longValue());
        }
        enabled = false;
        new AbstractAsyncTask<Integer>() {
            @Override
            public Integer doInBackground(ResponseBody context) throws Exception {
                ChartType chartType = view.getLegend().findChartOfType(type);
                // a type the model holds no chart of (the multichart offers Heikin-Ashi, dots and
                // area) fails here and leaves the chart as it is
                if (chartType == null) {
                    throw new IllegalStateException("No chart of type " + type);
                }
                view.chartConfig = chartType;
                view.applyChartConfig();
                view.getChartRenderer().loadOnPoints(view.chartConfig);
                return iconFor(type);
            }

            @Override
            public void onComplete(Exception error, Integer icon) {
                enabled = true;
                callback.onComplete(error, icon);
            }
        }.execute(executor);
    }

    /** The toolbar icon of a chart type (as MultiChartFragment.updateToolbarIcon shows them). */
    public static Integer iconFor(NDChartType type) {
        if (type == NDChartType.OHLC) {
            return IconIds.chartTypeOhlc;
        } else if (type == NDChartType.LINE_CHART || type == NDChartType.LINE_DOT) {
            return IconIds.chartTypeLine;
        } else if (type == NDChartType.CANDLE_STICK) {
            return IconIds.chartTypeCandleStick;
        } else if (type == NDChartType.HEIKIN_ASHI) {
            return IconIds.chartTypeHeikinAshi;
        } else if (type == NDChartType.LINE_AREA_CHART) {
            return IconIds.chartTypeArea;
        } else if (type == NDChartType.HLC) {
            return IconIds.chartTypeHlc;
        }
        return null;
    }
}
