package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The "chart" element of the user configuration: the chart picture's size, colours, date format and the charts denied. */
public class ChartSettingsConfig {
    public int chartHeight;
    public int chartWidth;
    public String backgroundColor;
    public String foregroundColor;
    public String dateFormat;
    public final List<NamedCollection> chartsDenied = new ArrayList<NamedCollection>();

    public int getChartHeight() {
        return chartHeight;
    }

    public int getChartWidth() {
        return chartWidth;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public List<NamedCollection> getChartsDenied() {
        return chartsDenied;
    }
}
