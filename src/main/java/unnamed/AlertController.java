package unnamed;

import com.veldefen.ui.AbstractBaseApplication;

import org.achartengine.model.Line;

/**
 * Saves a chart's alert lines. A new alert comes with alert id -1 and the id of the request that
 * creates it; a saved one with its own id. Either way the line is written to the session's line
 * store, which keeps the list of alerts, and the chart is redrawn.
 */
public class AlertController {
    public final TradingChartView chart;

    public AlertController(TradingChartView chart) {
        this.chart = chart;
    }

    public void saveAlert(Line line, int alertId, int requestId) {
        if (alertId != -1) {
            line.V(alertId);
        }
        AbstractBaseApplication.instance.getAppSession().getLineStore().update(line);
        chart.notifyChartChanged();
    }
}
