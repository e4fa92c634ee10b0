package unnamed;

import com.veldefen.trade.api.price.TradeHistoricalDataListener;
import com.veldefen.trade.api.util.HistoricalChartRequest;

/**
 * A historical chart request held by TradingSession until the session is logged in, with the
 * listener its answer goes to.
 */
public final class PendingHistoricalRequest {
	public final HistoricalChartRequest request;
	public final TradeHistoricalDataListener listener;

	public PendingHistoricalRequest(HistoricalChartRequest request, TradeHistoricalDataListener listener) {
		this.request = request;
		this.listener = listener;
	}

	public HistoricalChartRequest getRequest() {
		return request;
	}

	public TradeHistoricalDataListener getListener() {
		return listener;
	}
}
