package unnamed;

/**
 * Callbacks that give a chart its axis, theme, legend, time scale and selection events.
 */
public interface ChartCallbacks {

  public ChartHost getAxis();

  public int getCount();

  public StudyCallback getTheme();

  public ChartModel getLegend();

  public int getTimeScale();

  public void setTimeScale(int timescale);

  public void onPointSelected(ChartModel selection);

  public void onSelectionChanged(ChartModel before, ChartModel after);

}
