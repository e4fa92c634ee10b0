package unnamed;

/**
 * Callbacks that give a chart its axis, theme, legend and time scale, and pass it layers and panel removals.
 */
public interface ChartCallbacks {

  public ChartHost getChartSeries();

  public int getCount();

  public StudyCallback getTheme();

  public ChartModel getLegend();

  public int getTimeScale();

  public void onPanelRemoved(int panelID);

  public void onPointSelected(org.achartengine.chart.XYChart selection);

  public void onSelectionChanged(org.achartengine.chart.XYChart before, org.achartengine.chart.XYChart after);

}
