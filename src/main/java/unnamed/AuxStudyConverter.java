package unnamed;

/**
 * A StudyConverter onto an auxiliary chart: input series are matched by the comparator first,
 * then looked up among the chart's own series.
 */
public class AuxStudyConverter extends StudyConverter {
    public final SeriesList comparator;
    public final SeriesList chartSeries;

    public AuxStudyConverter(MarketDataManager dataManager, ChartData chart, SeriesList comparator, SeriesList chartSeries) {
        super(dataManager, chart);
        this.comparator = comparator;
        this.chartSeries = chartSeries;
    }

    @Override
    public Series mapSeries(Series series) {
        Series match = comparator.findMatch(series);
        if (match == null && series.getSeriesProperty() != null) {
            match = chartSeries.findSeries(series.getSeriesProperty());
        }
        return match != null ? match : super.mapSeries(series);
    }
}
