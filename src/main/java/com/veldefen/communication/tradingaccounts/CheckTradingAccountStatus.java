/*
 * Maps integer codes to trading account states. The static block runs after the constants exist
 * and fills a shared map from each constant's code, which forValue reads.
 */
package com.veldefen.communication.tradingaccounts;

import java.util.HashMap;
import java.util.Map;

public enum CheckTradingAccountStatus {
	LOCKED(1),
	OPEN(2),
	CLOSED(3),
	NOT_FOUND(4);
	
	private static Map<Integer, CheckTradingAccountStatus> mappings = new HashMap<Integer, CheckTradingAccountStatus>();
	
	static {
		CheckTradingAccountStatus[] values = CheckTradingAccountStatus.values();
		for (CheckTradingAccountStatus value: values)
			mappings.put(value.getStatusCode(), value);	
	}
	
	private int statusCode;
	
	CheckTradingAccountStatus(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Returns null for any code without a constant, e.g. 0 or 5.
	 */
	public static CheckTradingAccountStatus forValue(int statusCode) {
	      return mappings.get(statusCode);
	}
	
	private int getStatusCode() {
		return statusCode;
	}
}
