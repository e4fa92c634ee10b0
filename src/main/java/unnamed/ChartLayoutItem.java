package unnamed;

/**
 * One chart of a saved multi-chart layout: its tab colours and its chart settings.
 */
public class ChartLayoutItem {
    public final int primaryColor;
    public final int secondaryColor;
    public final SavedChartConfig chartConfig;

    public ChartLayoutItem(int primaryColor, int secondaryColor, SavedChartConfig chartConfig) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.chartConfig = chartConfig;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public SavedChartConfig getChartConfig() {
        return chartConfig;
    }
}
