package unnamed;

/**
 * One chart of the chart configuration: its code (name) and the series that draws it.
 */
public class ChartType {
    public final String name;
    public final ChartSeries series;
    public final boolean active;

    public ChartType(String name, ChartSeries series, boolean active) {
        this.name = name;
        this.series = series;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return name;
    }

    public ChartSeries getSeries() {
        return series;
    }

    public String getTitle() {
        return series.getTitle();
    }

    public boolean isActive() {
        return active;
    }
}
