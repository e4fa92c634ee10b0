package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps a shown chart up to date: once started it refreshes the chart's info panel and redraws it
 * every second until stopped. reset drops a tick already queued.
 */
public class ChartTaskRunner implements Runnable {
    public static final long INTERVAL = 1000L;

    public final TradingChartView chart;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public ChartTaskRunner(TradingChartView chart) {
        this.chart = chart;
    }

    public void reset() {
        handler.removeCallbacks(this);
    }

    public void start() {
        running = true;
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        if (chart.getData() != null && chart.getData().size() > 0) {
            chart.updateInfoPanel();
        }
        chart.notifyChartChanged();
        handler.postDelayed(this, INTERVAL);
    }
}
