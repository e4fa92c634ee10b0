/*
 * Supplies a channel state, a study callback and a chart model through three getters.
 */
package unnamed;

public interface ConnectionProvider {
   ChannelState getChannelState();

   StudyCallback getTheme();

   ChartModel getLegend();
}
