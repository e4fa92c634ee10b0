/*
 * Mutable holder for one symbol's quote: last price, high and low as raw ints, a precision value,
 * and bid and ask as Font2 objects. Every field is public and has a plain getter and setter with
 * no checks, so symbol, bid or ask can stay null. The text getters build their strings from the
 * int fields on each call and store nothing.
 */
package unnamed;

public class Quote2 {

    public int lastPrice;

    public int precision;

    public String symbol;

    public Font2 bid;

    public Font2 ask;

    /**
     * high and low are set independently of lastPrice, and nothing here keeps lastPrice between
     * them.
     */
    public int high;

    public int low;


    public int getLastPrice() {
        return lastPrice;
    }

    /**
     * Text comes from ColorUtils.toHexArgb applied to the raw int. precision is not applied
     * here, and the same holds for getHighText and getLowText.
     */
    public String getLastPriceText() {
        return ColorUtils.toHexArgb(getLastPrice());
    }

    public int getPrecision() {
        return precision;
    }

    public String getSymbol() {
        return symbol;
    }


    public Font2 getBid() {
        return bid;
    }

    public Font2 getAsk() {
        return ask;
    }

    public int getHigh() {
        return high;
    }

    public String getHighText() {
        return ColorUtils.toHexArgb(getHigh());
    }

    public int getLow() {
        return low;
    }

    public String getLowText() {
        return ColorUtils.toHexArgb(getLow());
    }


    public void setLastPrice(int lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setBid(Font2 bid) {
        this.bid = bid;
    }

    public void setAsk(Font2 ask) {
        this.ask = ask;
    }


    public void setHigh(int high) {
        this.high = high;
    }

    public void setLow(int low) {
        this.low = low;
    }
}
