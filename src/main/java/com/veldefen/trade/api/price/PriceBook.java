/*
 * Holds one instrument's order book as ask, bid and mid quote arrays, together with its last price
 * and session figures. Change, percent change and spread are not stored: they are computed from
 * the stored fields each time they are read. The top-of-book getters return element 0 of each
 * array, or null when that array is null or empty. updateWith merges a partial snapshot into this
 * book, and its rules decide which incoming values win.
 */
package com.veldefen.trade.api.price;

import com.veldefen.trade.commons.util.TradingUtilities;

import java.util.Date;

/**
   Object used to represent the level 2 quotes (order book), the last price and other price indicators such as low, high, change, percent change and spread.
*/
public class PriceBook {
	private Quote[] asks;
	private Quote[] bids;
	private double high;
	private String instrumentSymbol;
	private double last;
	private double low;
	private Quote[] mids;
	private double open;
	private double pipValue;
	private double previousClose;
	private long timestamp;
	private double volume;
	
	public PriceBook(String instrumentSymbol) {
		this.instrumentSymbol = instrumentSymbol;
	}

	public Quote[] getAsks() {
		return asks;
	}

	/**
	 * Element 0 is taken as the best ask. A null or empty array gives null, and getSpread turns
	 * that null into NaN.
	 */
	public Quote getAsksTopOfBook() {
		if (asks == null || asks.length == 0) {
			return null;
		}
		return asks[0];
	}

	public Quote[] getBids() {
		return bids;
	}
	
	public Quote getBidsTopOfBook() {
		if (bids == null || bids.length == 0) {
			return null;
		}
		return bids[0];
	}

	/**
	 * Both fields start at 0, so before any update the change is just last (or 0).
	 */
	public double getChange() {
		return last - previousClose;
	}

	public double getHigh() {
		return high;
	}

	public String getInstrumentSymbol() {
		return instrumentSymbol;
	}

	public double getLast() {
		return last;
	}

	public double getLow() {
		return low;
	}

	public Quote[] getMids() {
		return mids;
	}
	
	public Quote getMidsTopOfBook() {
		if (mids == null || mids.length == 0) {
			return null;
		}
		return mids[0];
	}
	
	public double getOpen() {
		return open;
	}

	/**
	 * Returns NaN only when previousClose is exactly zero. The result is divided by the absolute
	 * previous close, so the sign always follows the change. For example, last 98 and
	 * previousClose 100 give a change of -2 and a result of -2.0, while last -40 and previousClose
	 * -50 give a change of 10 and a result of 20.0.
	 */
	public double getPercentChange() {
		if (Double.compare(previousClose, 0.0) == 0) {
			return Double.NaN;
		}
		final double change = getChange();
		if (Double.compare(change, 0.0) == 0) {
			return 0.0;
		}
		return (change * 100D) / Math.abs(previousClose);
	}

	public double getPipValue() {
		return pipValue;
	}

	public double getPreviousClose() {
		return previousClose;
	}
	
	/**
	 * Spread is the best ask price minus the best bid price, or NaN if either side has no quote.
	 * For example, an ask of 1.1002 and a bid of 1.1000 give about 0.0002, subject to floating
	 * point.
	 */
	public double getSpread() {
		Quote askTop = getAsksTopOfBook();
		if (askTop == null) {
			return Double.NaN;
		}
		Quote bidTop = getBidsTopOfBook();
		if (bidTop == null) {
			return Double.NaN;
		}
		return askTop.getPrice() - bidTop.getPrice();
	}

	public long getTimestamp() {
		return timestamp;
	}

	public double getVolume() {
		return volume;
	}

	public void setAsks(Quote[] asks) {
		this.asks = asks;
	}

	public void setBids(Quote[] bids) {
		this.bids = bids;
	}


	public void setHigh(double high) {
		this.high = high;
	}

	public void setLast(double last) {
		this.last = last;
	}

	public void setLow(double low) {
		this.low = low;
	}

	public void setMids(Quote[] mids) {
		this.mids = mids;
	}

	public void setOpen(double open) {
		this.open = open;
	}

	public void setPipValue(double pipValue) {
		this.pipValue = pipValue;
	}

	public void setPreviousClose(double previousClose) {
		this.previousClose = previousClose;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	@Override
	public String toString() {
		// The timestamp is multiplied by 1000 before it reaches Date, so it is treated as seconds.
		// Only the first quote of each side is printed, and an absent side prints as empty text.
		return "PriceBook [symbol=" + instrumentSymbol + ", timestamp=" + new Date(timestamp*1000) + ", asks=" +
			(asks != null && asks.length > 0 ? asks[0].toString() : "") + ", bids=" +
			(bids != null && bids.length > 0 ? bids[0].toString() : "") + "]"; 
	}
	
	/**
	 * Arrays from other replace the current ones only when they are non-null, and the references
	 * are shared, not copied. A price or volume counts as absent when TradingUtilities.areEqual
	 * finds it equal to 0, so an incoming zero never overwrites a stored value.
	 */
	public void updateWith(PriceBook other) {
		if (other == null) {
			return;
		}
		if (other.asks != null) {
			this.asks = other.asks;
		}
		if (other.bids != null) {
			this.bids = other.bids;
		}
		if (other.mids != null) {
			this.mids = other.mids;
		}
		if (!TradingUtilities.areEqual(other.high, 0D)) {
			this.high = other.high;
		}
		if (!TradingUtilities.areEqual(other.low, 0D)) {
			this.low = other.low;
		}
		if (!TradingUtilities.areEqual(other.open, 0D)) {
			this.open = other.open;
		}		
		if (!TradingUtilities.areEqual(other.previousClose, 0D)) {
			this.previousClose = other.previousClose;
		}
		if (!TradingUtilities.areEqual(other.last, 0D)) {
			this.last = other.last;
		}
		if (!TradingUtilities.areEqual(other.volume, 0D)) {
			this.volume = other.volume;
		}
		// These two fields are copied with no check, so a zero in other overwrites them.
		this.timestamp = other.timestamp;
		this.pipValue = other.pipValue;
	}
}
