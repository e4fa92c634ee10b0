/*
 * Filter entry for a chart series; it matches filter text by case-insensitive substring on its
 * name and shows its series type in parentheses after the inherited display name.
 */
package unnamed;

import com.veldefen.core.chart.ChartOutputSeriesType;

public class ChartSeriesItem extends BaseFilter {
    public ChartOutputSeriesType seriesType;

    public ChartSeriesItem(String name, ChartOutputSeriesType type) {
        super(name);
        this.seriesType = type;
    }

    @Override
    public boolean matches(String filterText) {
        // Only the name is searched; the series type plays no part in matching.
        return StringUtils2.containsIgnoreCase(name, filterText);
    }

    @Override
    public ChartOutputSeriesType getSeriesType() {
        return this.seriesType;
    }

    @Override
    public String getDisplayName() {
        return super.getDisplayName() + " (" + seriesType.toString() + ")";
    }
}
