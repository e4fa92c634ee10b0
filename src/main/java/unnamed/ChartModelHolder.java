package unnamed;

/**
 * What holds the chart model studies are looked up in.
 */
public interface ChartModelHolder {
    ChartModel getModel();
}
