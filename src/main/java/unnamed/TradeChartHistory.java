package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.trade.api.price.HistoricalData;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars that a trading session sent for a chart series, or that the classic feed's quotes for it
 * make (ofQuotes), read for the series' field: bid or ask bars for BID and ASK, trade bars for LAST.
 */
public class TradeChartHistory implements SeriesProvider {
    public final HistoricalData data;
    public final NDChartField field;

    public TradeChartHistory(HistoricalData data, NDChartField field) {
        this.data = data;
        this.field = field;
    }

    /**
     * The quotes of a classic series answer (ChartFeed.onSeries), in time order, as bars of
     * timeScale seconds (a bar a quote for none or 0): each bar stamped with the start of its
     * period, the open, high, low and close of its quotes' bids, asks and prices, and the sum of
     * their sizes as its volume.
     */
    public static TradeChartHistory ofQuotes(List<PriceQuote2> quotes, Integer timeScale, NDChartField field) {
        List<double[]> bars = new ArrayList<double[]>();
        for (PriceQuote2 quote : quotes) {
            long seconds = (long) Math.floor(quote.getTimeStamp() / 1000);
            long start = timeScale == null || timeScale <= 0 ? seconds : seconds - Math.floorMod(seconds, (long) timeScale);
            double[] bar = bars.isEmpty() ? null : bars.get(bars.size() - 1);
            boolean opens = bar == null || timeScale == null || timeScale <= 0 || bar[HistoricalData.TIMESTAMP_SECONDS] != start;
            if (opens) {
                // indexed by the HistoricalData keys, up to TRADE_CLOSE
                bar = new double[HistoricalData.TRADE_CLOSE + 1];
                bar[HistoricalData.TIMESTAMP_SECONDS] = start;
                bars.add(bar);
            }
            bar[HistoricalData.VOLUME] += quote.getSize();
            addValue(bar, HistoricalData.BID_OPEN, quote.getBid(), opens);
            addValue(bar, HistoricalData.ASK_OPEN, quote.getAsk(), opens);
            addValue(bar, HistoricalData.TRADE_OPEN, quote.getPrice(), opens);
        }
        HistoricalData data = new HistoricalData(null);
        for (int key = 0; key <= HistoricalData.TRADE_CLOSE; key++) {
            double[] values = new double[bars.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = bars.get(i)[key];
            }
            data.putData(key, values);
        }
        return new TradeChartHistory(data, field);
    }

    /** One value into the open, high, low and close at open, open + 1, ... of a bar. */
    public static void addValue(double[] bar, int open, double value, boolean opens) {
        if (opens) {
            bar[open] = bar[open + 1] = bar[open + 2] = value;
        } else {
            bar[open + 1] = Math.max(bar[open + 1], value);
            bar[open + 2] = Math.min(bar[open + 2], value);
        }
        bar[open + 3] = value;
    }

    public HistoricalData getData() {
        return data;
    }

    public NDChartField getField() {
        return field;
    }

    /** Bar times, in seconds. */
    public double[] getTimes() {
        return values(HistoricalData.TIMESTAMP_SECONDS);
    }

    public double[] getVolumes() {
        return values(HistoricalData.VOLUME);
    }

    public double[] getOpens() {
        return values(field == NDChartField.BID ? HistoricalData.BID_OPEN : field == NDChartField.ASK ? HistoricalData.ASK_OPEN : HistoricalData.TRADE_OPEN);
    }

    public double[] getHighs() {
        return values(field == NDChartField.BID ? HistoricalData.BID_HIGH : field == NDChartField.ASK ? HistoricalData.ASK_HIGH : HistoricalData.TRADE_HIGH);
    }

    public double[] getLows() {
        return values(field == NDChartField.BID ? HistoricalData.BID_LOW : field == NDChartField.ASK ? HistoricalData.ASK_LOW : HistoricalData.TRADE_LOW);
    }

    public double[] getCloses() {
        return values(field == NDChartField.BID ? HistoricalData.BID_CLOSE : field == NDChartField.ASK ? HistoricalData.ASK_CLOSE : HistoricalData.TRADE_CLOSE);
    }

    /** The number of bars. */
    public int size() {
        return getTimes().length;
    }

    /** The bar at index as a brick. */
    public PriceBrick getBrick(int index) {
        double[] volumes = getVolumes();
        return new PriceBrick(getTimes()[index], getOpens()[index], getHighs()[index], getLows()[index], getCloses()[index],
                index < volumes.length ? volumes[index] : Double.NaN);
    }

    /** The moment these bars were received. */
    public final long timestamp = System.currentTimeMillis();

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /** The series as chart content reads them: 100 times (seconds), 101-104 open, high, low, close, 105 volume, 106 open interest. */
    @Override
    public double[] getValues(short seriesIndex) {
        switch (seriesIndex) {
            case 100: return getTimes();
            case 101: return getOpens();
            case 102: return getHighs();
            case 103: return getLows();
            case 104: return getCloses();
            case 105: return getVolumes();
            default: return new double[size()];
        }
    }

    public final double[] values(Integer key) {
        double[] values = data == null ? null : data.getData(key);
        return values == null ? new double[0] : values;
    }
}
