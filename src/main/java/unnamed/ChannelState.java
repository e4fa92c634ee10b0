package unnamed;

/**
 * The state of a chart's data channel as its ConnectionProvider reports it; a chart layout change
 * (ChartLayoutTask) carries it from the old layout to the new one.
 */
public interface ChannelState {
}
