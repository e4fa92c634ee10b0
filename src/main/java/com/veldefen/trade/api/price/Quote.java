package com.veldefen.trade.api.price;

import com.veldefen.trade.commons.util.TradingUtilities;

/**
   Object used to represent level 2 quote.
 */
public class Quote {
	/**
	 * Prices passed to the constructors are truncated to steps of 1/RESOLUTION.
	 */
	public static final double RESOLUTION = TradingUtilities.TEN_POWERS[9];
	private double price;
	private double size;
	private double lots;
	private String liquidityProviderId;	
	
	public Quote() {
	}
	
	public Quote(double price, double size) {
		this.price = truncDouble(price);
		// With no separate lot count, lots is set equal to size.
		this.size = lots = size;
	}

	public Quote(double price, double size, double lots, String liquidityProviderId) {
		this.price = truncDouble(price);
		this.size = size;
		this.lots = lots;
		this.liquidityProviderId = liquidityProviderId;
	}
	
	private static double truncDouble(double value) {
		// The addition of two units in the last place stops a value that floating point lands just
		// below a step from being cut down a whole step.
		double scaled = value * RESOLUTION;
		return (long)(scaled + 2 * Math.ulp(scaled)) / RESOLUTION;
	}

	public String getLiquidityProviderId() {
		return liquidityProviderId;
	}

	public double getLots() {
		return lots;
	}

	public double getPrice() {
		return price;
	}

	public double getSize() {
		return size;
	}

	public void setLiquidityProviderId(String liquidityProviderId) {
		this.liquidityProviderId = liquidityProviderId;
	}

	public void setLots(double lots) {
		this.lots = lots;
	}

	/**
	 * Stored as given, without truncation.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public void setSize(double size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return "Quote [price=" + price + ", size=" + size + "]"; 
	}
}
