package unnamed;

/**
 * How the charts of a configuration are put together; the chart model keeps it for its users.
 */
public interface ChartRecipe {
}
