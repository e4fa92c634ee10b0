package unnamed;

import com.veldefen.core.chart.NDChartField;
import com.veldefen.trade.api.price.PriceBook;

/**
 * One chart series requested from an account's trading session: the price books the session sends
 * for it become data updates of the series (under its request id), the first one also a
 * "started" status.
 */
public abstract class SeriesRequest implements PriceBookListener {
    public final int requestId;
    public final NDChartField field;
    public boolean started;

    public SeriesRequest(int requestId, NDChartField field) {
        this.requestId = requestId;
        this.field = field;
    }

    public int getRequestId() {
        return requestId;
    }

    public NDChartField getField() {
        return field;
    }

    @Override
    public void onPriceBook(PriceBook pricebook) {
        if (!started) {
            started = true;
            onStatusUpdate(requestId, new ChartStatusUpdate(ChartStatusUpdate.STARTED));
        }
        onDataUpdate(requestId, new ChartDataUpdate(pricebook, field));
    }

    public abstract void onDataUpdate(int requestId, ChartDataUpdate dataUpdate);

    public abstract void onStatusUpdate(int requestId, ChartStatusUpdate statusUpdate);
}
