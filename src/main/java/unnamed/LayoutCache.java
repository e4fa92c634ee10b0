package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart layout the application keeps for panels opened without a chart of their own: the
 * chart model, the chart host and time scale last used, the panels still shown and the
 * selection.
 */
public class LayoutCache implements ChartCallbacks {
    public final ChartModel model;
    public ChartHost host;
    public int timeScale;
    public StudyCallback theme;
    public final List<Integer> panels = new ArrayList<Integer>();
    public org.achartengine.chart.XYChart selection;

    public LayoutCache(ChartModel model) {
        this.model = model;
    }

    public void setChartSeries(ChartHost host) {
        this.host = host;
        if (host != null) {
            this.timeScale = host.timeScale;
        }
    }

    @Override
    public ChartHost getChartSeries() {
        return host;
    }

    @Override
    public int getCount() {
        return panels.size();
    }

    @Override
    public StudyCallback getTheme() {
        return theme;
    }

    @Override
    public ChartModel getLegend() {
        return model;
    }

    @Override
    public int getTimeScale() {
        return timeScale;
    }

    @Override
    public void onPanelRemoved(int panelID) {
        panels.remove(Integer.valueOf(panelID));
    }

    @Override
    public void onPointSelected(org.achartengine.chart.XYChart selection) {
        this.selection = selection;
    }

    @Override
    public void onSelectionChanged(org.achartengine.chart.XYChart before, org.achartengine.chart.XYChart after) {
        this.selection = after;
    }
}
