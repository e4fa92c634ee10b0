/*
 * Fixes one bar's values at construction and answers the PriceQuote2 getters from them. Bid, ask,
 * size, previous close and spare keep the interface's NaN defaults.
 */
package unnamed;

/**
 * One finished bar of a chart series: its time, open, high, low, close and volume.
 */
public class PriceBrick implements PriceQuote2 {
    public final double time;
    public final double open;
    public final double high;
    public final double low;
    public final double close;
    public final double volume;

    public PriceBrick(double time, double open, double high, double low, double close, double volume) {
        this.time = time;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
    }

    @Override
    public double getTimeStamp() {
        return time;
    }

    @Override
    public double getOpen() {
        return open;
    }

    @Override
    public double getHigh() {
        return high;
    }

    @Override
    public double getLow() {
        return low;
    }

    @Override
    public double getClose() {
        return close;
    }

    @Override
    public double getVolume() {
        return volume;
    }

    /**
     * A bar's single price is its close: a bar built with open 10, high 12, low 9 and close 11
     * reports 11.
     */
    @Override
    public double getPrice() {
        return close;
    }
}
