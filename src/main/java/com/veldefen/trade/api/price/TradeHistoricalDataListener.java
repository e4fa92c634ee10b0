package com.veldefen.trade.api.price;

/**
 * Receives chart history requested from a trading API; null when there was none.
 */
public interface TradeHistoricalDataListener {

	void tradingHistoricalDataReceived(HistoricalData historicalData);
}
