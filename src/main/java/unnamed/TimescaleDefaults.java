package unnamed;

import com.veldefen.ui.chart.NDChartType;

import java.util.HashMap;
import java.util.Map;

/**
 * The chart type and period a new chart opens with, by kind of instrument
 * (InstrumentColors.getChartDefaultsKey). A kind with none set gets the chart's own defaults: a
 * line chart (as WorkspaceChartParser falls back to) of one hour (TradingChartView's
 * defaultTimeScaleIndex, 3600 s).
 */
public class TimescaleDefaults {
    public final Map<String, TimescaleInfo> byKind = new HashMap<String, TimescaleInfo>();
    public TimescaleInfo fallback = new TimescaleInfo(NDChartType.LINE_CHART.getValue(), 3600);

    public TimescaleInfo getFor(String key) {
        TimescaleInfo info = key == null ? null : byKind.get(key);
        return info != null ? info : fallback;
    }
}
