package unnamed;

import java.util.List;

/**
 * What a multi-chart page saves of its layout: the layout type, the layout id, and one
 * Pair(ChartTabButton.Style, TradingChartView) per chart in tab order.
 */
public class LayoutSnapshot {
    public int layoutType;
    public String layoutId;
    public List charts;
}
