package unnamed;

/**
 * A study output made of two series: the values, and per value the kind of point to draw.
 */
public interface SeriesPair {
    Series getPrimarySeries();

    Series getDecoratedSeries();
}
