package com.veldefen.trade.api.price;

/**
 * Which price of a quote is meant; the value is its code in chart data.
 */
public enum PriceSide {
	BID(0),
	ASK(1),
	MID(2),
	LAST(3);

	private final int value;

	PriceSide(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
