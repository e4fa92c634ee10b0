package unnamed;

/**
 * Gives the labels (colour id and name per drawn line) of a chart series by the series' title,
 * for the renderers a chart series creates.
 */
public interface LabelProvider {
    IdNamePair[] getLabels(String title);
}
