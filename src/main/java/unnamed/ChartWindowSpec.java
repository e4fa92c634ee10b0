package unnamed;

/**
 * A request for the bars of one chart window, as a provider's feed receives it.
 */
public interface ChartWindowSpec {
    ChartWindowBase getWindow();

    /** The time scale of the bars asked for. */
    int getInterval();
}
