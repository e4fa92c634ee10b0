package unnamed;

import java.util.List;

/**
 * Puts the indicators of a chart layout on a chart: at once, or once the chart's host is free.
 */
public interface IndicatorManager {
    void applyIndicators(int digits, ChartType chartType, List indicators, List priceSources);

    void scheduleIndicators(PendingIndicators pending);
}
