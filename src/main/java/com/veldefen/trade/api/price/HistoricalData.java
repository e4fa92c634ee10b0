/*
 * Stores the chart history for one request as arrays keyed by field constants. The constants 0 to
 * 17 name the time, the volume, and the open, high, low and close of bid, ask, mid and trade
 * prices. putData files one array per field and getData fetches it.
 */
package com.veldefen.trade.api.price;

import com.veldefen.trade.api.util.HistoricalChartRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Chart history answering a {@link HistoricalChartRequest}: one array of values per field, all of
 * the same length, the timestamps (seconds) under TIMESTAMP_SECONDS.
 */
public class HistoricalData {

	/**
	 * The constants are Integer objects so they serve directly as map keys; any Integer of equal
	 * value finds the same entry, because HashMap compares keys with equals.
	 */
	public static final Integer TIMESTAMP_SECONDS = 0;
	public static final Integer VOLUME = 1;
	public static final Integer BID_OPEN = 2;
	public static final Integer BID_HIGH = 3;
	public static final Integer BID_LOW = 4;
	public static final Integer BID_CLOSE = 5;
	public static final Integer ASK_OPEN = 6;
	public static final Integer ASK_HIGH = 7;
	public static final Integer ASK_LOW = 8;
	public static final Integer ASK_CLOSE = 9;
	public static final Integer MID_OPEN = 10;
	public static final Integer MID_HIGH = 11;
	public static final Integer MID_LOW = 12;
	public static final Integer MID_CLOSE = 13;
	public static final Integer TRADE_OPEN = 14;
	public static final Integer TRADE_HIGH = 15;
	public static final Integer TRADE_LOW = 16;
	public static final Integer TRADE_CLOSE = 17;

	private final HistoricalChartRequest request;

	/**
	 * A second putData for the same field replaces its array, and getData for a field never put
	 * returns null. The arrays are stored as given, not copied.
	 */
	private final Map<Integer, double[]> data = new HashMap<Integer, double[]>();

	public HistoricalData(HistoricalChartRequest request) {
		this.request = request;
	}

	public HistoricalChartRequest getRequest() {
		return request;
	}

	public void putData(Integer field, double[] values) {
		data.put(field, values);
	}

	public double[] getData(Integer field) {
		return data.get(field);
	}
}
