/*
 * Holds four chart-history limits that are fixed once constructed. The three bar counts are boxed
 * Integer values, so each may be null, while the custom-interval flag is a primitive and always
 * has a value.
 */
package unnamed;

/** The "chart_history_criteria" element: the limits on the bars a chart may ask for. */
public class ChartHistoryCriteria {
    /**
     * Returned unchanged by getMaxRequestedBars, so callers must check for null before unboxing.
     */
    public final Integer maxRequestedBars;
    public final boolean allowCustomInterval;
    public final Integer maxBarsInIntervals;
    public final Integer maxZoomBars;

    public ChartHistoryCriteria(Integer maxRequestedBars, boolean allowCustomInterval, Integer maxBarsInIntervals, Integer maxZoomBars) {
        this.maxRequestedBars = maxRequestedBars;
        this.allowCustomInterval = allowCustomInterval;
        this.maxBarsInIntervals = maxBarsInIntervals;
        this.maxZoomBars = maxZoomBars;
    }

    public Integer getMaxRequestedBars() {
        return maxRequestedBars;
    }

    public boolean isAllowCustomInterval() {
        return allowCustomInterval;
    }

    public Integer getMaxBarsInIntervals() {
        return maxBarsInIntervals;
    }

    public Integer getMaxZoomBars() {
        return maxZoomBars;
    }
}
