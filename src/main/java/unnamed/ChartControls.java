/*
 * Declares the calls through which a chart is driven: visible range, crosshair and start/end time
 * markers; adding, updating, selecting, connecting and removing lines; order selection; series and
 * indicator summaries as SparseArrays; binding to an account and a ChartView; loading and
 * interactive flags; and the lifecycle calls clear, reset and release. No behaviour lives here, so
 * each implementation decides what a call does and which call order it accepts.
 */
package unnamed;

import android.util.SparseArray;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.chart.OrdersOnChartView;

import org.achartengine.model.Line;

public interface ChartControls {
    public void setVisibleRange(long min, long max);

    public void clear();

    public void setInteractive(boolean enabled);

    public void release();

    public ToolbarListener getChartOptions();

    public void setListener(StudyIndicator listener);

    public SparseArray getSeries();

    public void setSelectedId(long id);

    public void setVisible(boolean visible);

    public void setTimestamp(long time);

    public boolean isReady();

    public void setAccount(VeldeFenTradingAccount account);

    public void setChart(ChartView chart);

    public void repaint();

    public void connectLines(Line first, Line second, int direction);

    public void update();

    public void selectLine(Line line);

    public void selectOrder(long id);

    public void addLine(Line line);

    public void removeLine(Line line);

    public void updateLine(Line indicator);

    public void reset();

    public OrdersOnChartView getOrdersView();

    public void onSelectionBlocked();

    public void onHoverLineStarted(Line line);

    public SparseArray getIndicatorSummaries();

    public void setLoading(boolean loading);

    public void refresh();

    public void setCrosshairTime(long time);

    public void showStartTime(long time);

    public void showEndTime(long time);

    public void showTimeRange(long start, long end);
}
