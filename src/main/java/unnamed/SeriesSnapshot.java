package unnamed;

/**
 * A copy of a price series at one moment: its open, close, high, low, volume and time arrays, two
 * optional further value arrays, and the product code the series belongs to.
 */
public class SeriesSnapshot {
    public final double[] opens;
    public final double[] closes;
    public final double[] highs;
    public final double[] lows;
    public final double[] volumes;
    public final double[] times;
    public final double[] extraValues;
    public final double[] extraValues2;
    public final long productCode;

    public SeriesSnapshot(double[] opens, double[] closes, double[] highs, double[] lows, double[] volumes, double[] times,
                          double[] extraValues, double[] extraValues2, long productCode) {
        this.opens = opens;
        this.closes = closes;
        this.highs = highs;
        this.lows = lows;
        this.volumes = volumes;
        this.times = times;
        this.extraValues = extraValues;
        this.extraValues2 = extraValues2;
        this.productCode = productCode;
    }

    public int size() {
        return times == null ? 0 : times.length;
    }

    public long getProductCode() {
        return productCode;
    }
}
