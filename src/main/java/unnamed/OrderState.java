/*
 * Holds one order's parameters and progress as mutable state: instrument, side, amounts, prices,
 * stop and limit legs, trailing settings, flags and timestamps. The constructor sets the core
 * order values, and public fields and setters change the rest one value at a time. A few queries
 * derive answers from the stored values: whether price or remaining quantity is non-zero, and
 * whether the status text names a finished state. No setter checks or links values, so callers
 * must keep related fields consistent.
 */
package unnamed;

import com.veldefen.trade.api.position.OrderStatus;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.trade.commons.order.TrailingType;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.TradingUtilities;

import java.util.Date;

public class OrderState {
	public InstrumentInformation instrument = null;
	public OrderSide side;
	/**
	 * Holds the constructor's quantity argument. Nothing keeps it in step with executedQuantity or
	 * remainingQuantity.
	 */
	public double amount = 0d;
	/**
	 * Stays null until setOrder is called, so getOrder may return null.
	 */
	public Order order = null;
	/**
	 * Creation time: getCreatedAt reads it and setCreatedAt writes it.
	 */
	public Date timestamp;
	/**
	 * Free-form status string; isTerminal compares it, ignoring case, with OrderStatus names.
	 */
	public String statusText;

	public double price = 0d;
	public double executedQuantity = 0d;
	public double remainingQuantity = 0d;
	public boolean trailingEnabled = false;
	public TrailingType trailingType = TrailingType.NONE;
	public double trailingOffset = 0d;
	public boolean reduceOnly = false;
	public double takeProfit = 0d;
	public double stopDistance = 0d;
	/**
	 * This flag, along with visible, persistent, postOnly and the two editable flags below, starts
	 * true, unlike the other booleans. A new state is therefore stop-enabled, visible, persistent
	 * and post-only until cleared.
	 */
	public boolean stopEnabled = true;
	public boolean visible = true;
	public double limitPrice = 0d;
	public OrderSide tradeSide;
	public boolean persistent = true;
	public OrderTimeInForceType timeInForce;
	public String comment = null;
	public boolean postOnly = true;
	/**
	 * Written by setExpiresAt but has no getter; readers use the public field.
	 */
	public Date expiresAt;
	/** The stop loss and take profit legs: whether set, given in pips or as a price, their amount and whether they may be edited. */
	public boolean limitEnabled;
	public boolean stopInPips;
	public boolean limitInPips;
	public double stopAmount;
	public double limitAmount;
	public boolean stopEditable = true;
	public boolean limitEditable = true;
	public double fluctuatePoints;
	public double maxFillPrice;
	public Date closedTime;

	/**
	 * Only instrument, side, amount, time in force and price are set here. The rest keep their
	 * declared defaults, so tradeSide, the dates and statusText start null.
	 */
	public OrderState(InstrumentInformation instrument, final OrderSide side, final double quantity, final OrderTimeInForceType timeInForce, final double price) {
		this.instrument = instrument;
		this.side = side;
		this.amount = quantity;
		this.timeInForce = timeInForce;
		this.price = price;
	}

	public void setLimitEnabled(boolean limitEnabled) { this.limitEnabled = limitEnabled; }

	public void setStopInPips(boolean stopInPips) { this.stopInPips = stopInPips; }

	public void setLimitInPips(boolean limitInPips) { this.limitInPips = limitInPips; }

	public void setStopAmount(double stopAmount) { this.stopAmount = stopAmount; }

	public void setLimitAmount(double limitAmount) { this.limitAmount = limitAmount; }

	public void setStopEditable(boolean stopEditable) { this.stopEditable = stopEditable; }

	public void setLimitEditable(boolean limitEditable) { this.limitEditable = limitEditable; }

	public void setFluctuatePoints(double fluctuatePoints) { this.fluctuatePoints = fluctuatePoints; }

	public void setMaxFillPrice(double maxFillPrice) { this.maxFillPrice = maxFillPrice; }

	public void setClosedTime(Date closedTime) { this.closedTime = closedTime; }

	public void setInstrument(InstrumentInformation instrument) {
		this.instrument = instrument;
	}

	public void setExecutedQuantity(double executedQuantity) { this.executedQuantity = executedQuantity; }

	public void setPostOnly(boolean postOnly) {
		this.postOnly = postOnly;
	}

	public void setTrailingEnabled(boolean trailingEnabled) { this.trailingEnabled = trailingEnabled; }

	public void setPersistent(boolean persistent) { this.persistent = persistent; }

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setSide(OrderSide side) {
		this.side = side;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setRemainingQuantity(double remainingQuantity) {
		this.remainingQuantity = remainingQuantity;
	}

	public void setTakeProfit(double takeProfit) {
		this.takeProfit = takeProfit;
	}

	public void setStopEnabled(boolean stopEnabled) {
		this.stopEnabled = stopEnabled;
	}

	public void setReduceOnly(boolean reduceOnly) { this.reduceOnly = reduceOnly; }

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setStopDistance(double stopDistance) {
		this.stopDistance = stopDistance;
	}

	public void setTimeInForce(OrderTimeInForceType timeInForce) {
		this.timeInForce = timeInForce;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setTrailingOffset(double trailingOffset) {
		this.trailingOffset = trailingOffset;
	}

	public void setTrailingType(TrailingType trailingType) {
		this.trailingType = trailingType;
	}

	public void setTradeSide(OrderSide tradeSide) {
		this.tradeSide = tradeSide;
	}

	public double getAmount() {
		return amount;
	}

	public Order getOrder() {
		return order;
	}

	public Date getCreatedAt() { return timestamp; }

	public InstrumentInformation getInstrument() {
		return instrument;
	}

	public double getExecutedQuantity() { return executedQuantity; }

	public double getLimitPrice() {
		return limitPrice;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * True when price differs from zero as judged by TradingUtilities, so the default 0 counts as
	 * no price.
	 */
	public boolean hasPrice() {
		return TradingUtilities.differentFromZero(price);
	}

	public OrderSide getSide() {
		return side;
	}

	public double getRemainingQuantity() {
		return remainingQuantity;
	}

	public double getTakeProfit() {
		return takeProfit;
	}

	public double getStopDistance() {
		return stopDistance;
	}

	public OrderTimeInForceType getTimeInForce() {
		return timeInForce;
	}

	public String getComment() {
		return comment;
	}

	public double getTrailingOffset() {
		return trailingOffset;
	}

	public TrailingType getTrailingType() {
		return trailingType;
	}

	public OrderSide getTradeSide() {
		return tradeSide;
	}

	/**
	 * Same zero test applied to remainingQuantity, which stays 0 until setRemainingQuantity is
	 * called.
	 */
	public boolean hasRemainingQuantity() {
		return TradingUtilities.differentFromZero(remainingQuantity);
	}

	/**
	 * Compares statusText, ignoring case, with the toString text of COMPLETED, CANCELED and
	 * REJECTED. Any other text, or null, gives false. Example: a lower-cased REJECTED status
	 * string still counts as terminal.
	 */
	public boolean isTerminal() {
		if (statusText != null) {
			return statusText.equalsIgnoreCase(OrderStatus.COMPLETED.toString()) || statusText.equalsIgnoreCase(OrderStatus.CANCELED.toString()) || statusText.equalsIgnoreCase(OrderStatus.REJECTED.toString());
		}

		return false;
	}

	public boolean isTrailingEnabled() {
		return trailingEnabled;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public boolean isReduceOnly() { return reduceOnly; }

	public boolean isVisible() {
		return visible;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public void setExpiresAt(Date expiresAt) {
		this.expiresAt = expiresAt;
	}

	public void setCreatedAt(Date timestamp) {
		this.timestamp = timestamp;
	}
}
