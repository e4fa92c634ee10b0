package com.veldefen.swsapi.requests.chart.historical;

public enum ChartRequestCriteriaType {

	/**
	 * Request will ask for max number of chart records using simple request.
	 */
	SIMPLE,

	/**
	 * Request will ask for specific number of records from given time.
	 */
	FROM_TIME_PAGED;


	private static final ChartRequestCriteriaType [] values = values();
	/**
	 * Returns null for a byte with no matching constant. Values are ordinals, so constant order is
	 * the wire encoding.
	 */
	public static ChartRequestCriteriaType getFromByte(byte value) {
		for (ChartRequestCriteriaType ct : values) {
			if (ct.getValue() == value)
				return ct;
		}

		return null;
	}

	public byte getValue() {

		return (byte)ordinal();
	}
}
