package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Chart data over a window of bars rather than the latest ones. Each window is its own node, told
 * apart by its key, which the ids of studies built on it carry.
 */
public class ChartDataWindow extends ChartData {

    public static final AtomicInteger keyCounter = new AtomicInteger();

    public final ChartWindowBase window;

    public final int windowKey = keyCounter.incrementAndGet();

    public ChartDataWindow(InstrumentData instrumentData, int timeScale, ChartWindowBase window) {
        super(instrumentData, timeScale);
        this.window = window;
    }

    public final ChartWindowBase getWindow() {
        return window;
    }

    public final int getWindowKey() {
        return windowKey;
    }

    @Override
    public String toString() {
        return "ChartDataWindow [windowKey=" + windowKey + ", timeScale=" + timeScale + ", instrumentData=" + instrumentData + "]";
    }
}
