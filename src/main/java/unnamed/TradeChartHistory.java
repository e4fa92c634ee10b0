package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.trade.api.price.HistoricalData;

/**
 * Bars that a trading session sent for a chart series, read for the series' field: bid or ask
 * bars for BID and ASK, trade bars for LAST.
 */
public class TradeChartHistory implements SeriesProvider {
    public final HistoricalData data;
    public final NDChartField field;

    public TradeChartHistory(HistoricalData data, NDChartField field) {
        this.data = data;
        this.field = field;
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
