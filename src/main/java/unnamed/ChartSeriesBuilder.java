package unnamed;

/**
 * What every historical chart request asks for: the symbol, the time scale (the interval of a
 * bar) and the number of points, with the title and decimals the chart shows.
 */
public class ChartSeriesBuilder implements Cloneable {
    public String symbol;
    public int timeScale;
    public short points;
    public String title;
    public short decimals;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getTimeScale() {
        return timeScale;
    }

    public void setInterval(int interval) {
        this.timeScale = interval;
    }

    public short getPoints() {
        return points;
    }

    public void setPoints(short points) {
        this.points = points;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public short getDecimals() {
        return decimals;
    }

    public void setDecimals(short decimals) {
        this.decimals = decimals;
    }

    @Override
    public ChartSeriesBuilder clone() throws CloneNotSupportedException {
        return (ChartSeriesBuilder) super.clone();
    }
}
