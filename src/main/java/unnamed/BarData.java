package unnamed;

/**
 * One bar of a price series at position index: time, volume, bid/ask and open/high/low/close, with
 * the change from the previous close in points and percent.
 */
public class BarData {
    public int index;
    public long timeStamp;
    public double volume;
    public double bid;
    public double ask;
    public double open;
    public double close;
    public double high;
    public double low;
    public double change;
    public double changePercent;

    public BarData(int index) {
        this.index = index;
    }
}
