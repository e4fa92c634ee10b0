/*
 * Exposes a BarData bar's prices, quotes and time stamp through PriceQuote2, and can overwrite its
 * values from another bar.
 */
package unnamed;

public class QuoteBar extends BarData implements PriceQuote2 {
    @Override
    public double getClose() {
        return this.close;
    }

    @Override
    public double getHigh() {
        return this.high;
    }

    @Override
    public double getLow() {
        return this.low;
    }

    @Override
    public double getTimeStamp() {
        return this.timeStamp;
    }

    @Override
    public double getOpen() {
        return this.open;
    }

    @Override
    public double getBid() {
        return this.bid;
    }

    @Override
    public double getAsk() {
        return this.ask;
    }

    public QuoteBar(int i) {
        super(i);
    }

    /**
     * Copies eleven fields, the index among them, so this bar takes on otherBar's position as well
     * as its values while the two objects stay separate.
     */
    public void copyFrom(BarData otherBar) {
        this.index = otherBar.index;
        this.timeStamp = otherBar.timeStamp;
        this.volume = otherBar.volume;
        this.bid = otherBar.bid;
        this.ask = otherBar.ask;
        this.open = otherBar.open;
        this.close = otherBar.close;
        this.high = otherBar.high;
        this.low = otherBar.low;
        this.change = otherBar.change;
        this.changePercent = otherBar.changePercent;
    }
}
