/*
 * Keeps the price and chart requests that a chart model's providers monitor, plus the window specs
 * it is given. The visit callbacks add or remove entries, and each one is synchronized on this
 * object.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed of a chart model: keeps the price and chart requests its providers monitor, from start to
 * stop.
 */
public class EventBus implements Visitor {
    public final List<PriceRequest2> priceRequests = new ArrayList<PriceRequest2>();
    public final List<MonitorChartRequest> chartRequests = new ArrayList<MonitorChartRequest>();
    public final List<ChartWindowSpec> windows = new ArrayList<ChartWindowSpec>();

    @Override
    public synchronized void visitFirst(PriceRequest2 request) {
        // Duplicates are kept, so a request added twice must be removed twice.
        priceRequests.add(request);
    }

    @Override
    public synchronized void visitFifth(PriceRequest2 request) {
        // List.remove drops only the first equal request, and does nothing when it is absent.
        priceRequests.remove(request);
    }

    @Override
    public synchronized void visitSecond(MonitorChartRequest request) {
        chartRequests.add(request);
    }

    @Override
    public synchronized void visitFourth(MonitorChartRequest request) {
        chartRequests.remove(request);
    }

    @Override
    public synchronized void visitThird(ChartWindowSpec spec) {
        // No visit method here removes window specs, so this list only grows through these
        // callbacks.
        windows.add(spec);
    }
}
