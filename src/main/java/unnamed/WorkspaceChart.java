package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A chart layout as WorkspaceChartParser reads it: the chart type, time period and bar count, the
 * visible range, the overlay instruments, the indicators with their price sources, the layout
 * settings and the drawn lines.
 */
public class WorkspaceChart {
    public ChartType chartType;
    public int timePeriod;
    public int barCount;
    public double[] visibleRange;
    public boolean chartConfig;
    /** Quotes of the overlay instruments. */
    public final List instruments = new ArrayList();
    /** One ChartType per overlay, carrying its instrument id, display name and precision. */
    public final List overlayTypes = new ArrayList();
    /** Study codes, and for each the price source it is computed on. */
    public final List indicators = new ArrayList();
    public final List priceSources = new ArrayList();
    public final HashMap chartSettings = new HashMap();
    public final List pendingOverlays = new ArrayList();

    public ChartType getChartType() {
        return chartType;
    }

    public int getTimePeriod() {
        return timePeriod;
    }

    public int getBarCount() {
        return barCount;
    }

    public double[] getVisibleRange() {
        return visibleRange;
    }

    public boolean hasChartConfig() {
        return chartConfig;
    }

    public List getInstruments() {
        return instruments;
    }

    public List getOverlayTypes() {
        return overlayTypes;
    }

    public List getIndicators() {
        return indicators;
    }

    public List getPriceSources() {
        return priceSources;
    }

    public HashMap getChartSettings() {
        return chartSettings;
    }

    public List getPendingOverlays() {
        return pendingOverlays;
    }
}
