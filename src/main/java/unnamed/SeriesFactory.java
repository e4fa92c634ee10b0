package unnamed;

/**
 * Makes the drawing data of a study line from a style (for example a point marker): with the
 * style's own colour and name, or with given ones.
 */
public interface SeriesFactory {
    /** Colour (index) and name of the style. */
    IndexedLabel getIndexedLabel();

    /** A line in the style's own colour and name. */
    SeriesData create();

    /** A line in the given colour (index) and name. */
    SeriesData create(int index, String label);

    default IndexedLabel build() {
        return getIndexedLabel();
    }

    default SeriesData b() {
        return create();
    }

    default SeriesData c(int index, String label) {
        return create(index, label);
    }

    default SeriesData createSeriesData(int index, String label) {
        return create(index, label);
    }
}
