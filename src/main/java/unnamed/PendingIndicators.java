package unnamed;

import java.util.List;

/**
 * Indicators read from a chart layout, waiting to be applied to the chart once its host is no
 * longer busy: with the chart's digits and type, the indicators and their price sources.
 */
public class PendingIndicators {
    public final int digits;
    public final ChartType chartType;
    public final List indicators;
    public final List priceSources;

    public PendingIndicators(int digits, ChartType chartType, List indicators, List priceSources) {
        this.digits = digits;
        this.chartType = chartType;
        this.indicators = indicators;
        this.priceSources = priceSources;
    }

    public int getDigits() {
        return digits;
    }

    public ChartType getChartType() {
        return chartType;
    }

    public List getIndicators() {
        return indicators;
    }

    public List getPriceSources() {
        return priceSources;
    }
}
