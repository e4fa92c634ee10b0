package unnamed;

/**
 * Gives the series list that matches the input series of a study against the given chart's
 * series.
 */
public interface ComparatorFactory {
    SeriesList create(ChartData chartData);
}
