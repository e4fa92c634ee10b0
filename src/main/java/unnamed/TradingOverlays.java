package unnamed;

import org.achartengine.model.Line;

/**
 * The trading side of a trading chart: the chart whose MainChartTrading layer shows the account's
 * orders and positions, the gateway of that account's provider, the lock that guards the order and
 * position lines, the order line being edited, and who is told when an order line is dragged.
 */
public class TradingOverlays {
    public final TradingChartView chart;
    public final TradingGateway gateway;
    public final Object lock = new Object();
    public TradingOrderListener orderListener;
    /** The order or position line whose order is being edited, or null. */
    public Line activeLine;

    public TradingOverlays(TradingChartView chart, TradingGateway gateway) {
        this.chart = chart;
        this.gateway = gateway;
    }

    public Object getLock() {
        return lock;
    }

    /** Edits the orders of the chart's lines: this object keeps the active line. */
    public TradingOverlays getOrderEditor() {
        return this;
    }

    public void setActiveLine(Line line) {
        this.activeLine = line;
        chart.notifyChartChanged();
    }

    public Line getActiveLine() {
        return activeLine;
    }

    /** A line of the chart was selected, deselected or changed: the chart is drawn again. */
    public void onLineChanged(Line line) {
        chart.notifyChartChanged();
    }

    public TradingOrderListener getOrderListener() {
        return orderListener;
    }

    public void setOrderListener(TradingOrderListener orderListener) {
        this.orderListener = orderListener;
    }
}
