/*
 * Five callbacks: two take PriceRequest2, two MonitorChartRequest, one ChartWindowSpec.
 */
package unnamed;

public interface Visitor {
    void visitFirst(PriceRequest2 request);

    void visitFourth(MonitorChartRequest request);

    void visitSecond(MonitorChartRequest request);

    void visitThird(ChartWindowSpec spec);

    void visitFifth(PriceRequest2 request);
}
