/*
 * Models a trading order that can carry up to two attached child orders, one take-profit limit and
 * one stop-loss, each priced relative to a parent order or to an open position. A child stores
 * both an absolute price and a price distance from its parent, and the priceAsRate flag records
 * which one was set last and is authoritative. When a parent, price or distance changes, the other
 * value is recomputed through updateCounterPrice and the sign from getOrderSignByParentSide.
 * Prices and amounts are rounded to instrument precision by a format-then-parse step. Type changes
 * notify registered listeners.
 */
package com.veldefen.trade.commons.order;

import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.OrderChangeListener;
import com.veldefen.trade.commons.util.TradingUtilities;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

/**
 * Identity for equals and hashCode is the exchange orderID when non-blank, otherwise the
 * clientOrderID. compareTo orders by price alone, so two orders with equal prices compare as 0
 * even when equals is false.
 */
public class Order implements Comparable<Order> {

	/**
	 * Prefix joined to a random UUID to form the client ID each new order gets in the primary
	 * constructor.
	 */
	public final static String NEXT_CLIENT_ORDER_ID_PREFIX = "ND-";

	// Generic order fields
	private String orderID = "";
	private String clientOrderID = "";
	private String extClientID = "";
	private OrderType orderType;
	private InstrumentInformation instrumentInformation;
	private OrderSide orderSide = OrderSide.BUY;
	private double amount;
	private double filledAmount;
	private double priceRate;
	/**
	 * Only stored and copied here (clone, editFrom); no pricing logic in this class reads it.
	 */
	private double lastPrice;
	/**
	 * Always written through setMaxFillPriceWithDecimals, so it is rounded to getAllDecimals when
	 * formatting succeeds.
	 */
	private double maxFillPrice;

	private Date expiryDate;
	
	/**
	 * Signed distance from the parent's reference price: the parent order's price, or the parent
	 * position's open price. Positive means the profit side for a limit child and the loss side
	 * for a stop child.
	 */
	private double priceDistance;
	private OrderTimeInForceType orderDuration;
	private Date transactionTime = new Date();

	private Date activeAtTime = null;
	private Date closedTime;

	/**
	 * Track code of the order
	 */
	private String track = "";

	/**
	 * Related order ID list
	 */
	private List<String> contingencyOrderIds = new LinkedList<String>();

	private OrderContingentType contingentType;

	/**
	 * Related order
	 */
	private Order parentOrder; // parent order
	/**
	 * Set only through setRelatedOrder, which forces the child's type to LIMIT_TP and points the
	 * child back to this order.
	 */
	private Order limitOrder; // a LIMIT order attached to the current order.
	private Order stopOrder; // a STOP order attached to the current order.
	/**
	 * At most one of parentOrder and parentPosition is non-null, because setParentOrder and
	 * setParentPosition each clear the other.
	 */
	private PositionWrapper parentPosition; // position which the order is
											// related.

	private String status;

	// Order state during transactions
	private OrderSide triggerSide = null;

	private int ticketAnnotationFlag;

	/**
	 * NONE is the constructor default; setTrailingType clears fluctuatePoints whenever this
	 * becomes NONE or null.
	 */
	private TrailingType trailingType;

	private double fluctuatePoints;

	/**
	 * True when priceRate is the value that was set and priceDistance is derived from it; false
	 * when the reverse holds. updateCounterPrice reads it to choose which value to recompute.
	 */
	private boolean priceAsRate;
	
	/**
	 * Construct an order with instrument info only
	 * @param instrumentInformation
	 * the instrument information
	 */
	public Order(InstrumentInformation instrumentInformation) {
		// All distances are zero, so no children are created here and the null side is never
		// dereferenced during construction.
		this(null, instrumentInformation, null, 0d, 0d, null, 0d, 0d, null);
	}
	
	public static Order createMarketOrder(InstrumentInformation instrumentInformation,
			OrderSide orderSide, double amount, String track, OrderTimeInForceType timeInForce) {
		return new Order(OrderType.MARKET, instrumentInformation, orderSide,
				amount, 0d, timeInForce, 0d, 0d, track);
	}

	/**
	 * Primary method
	 * @param orderType
	 * 			the order type
	 * @param instrumentInformation
	 * 			the order instrumentInformation trade instrument info
	 * @param orderSide
	 * 			the order side
	 * @param amount
	 * 			the trade amount
	 * @param priceRate
	 * 			the base order price
	 * @param orderDuration
	 * 			the order time in force type
	 * @param limitPriceDistance
	 * 			the primary price distance for limit order
	 * @param stopPriceDistance
	 * 			the primary price distance for stop order
	 * @param track
	 * 			the order track
	 */
	public Order(OrderType orderType,
			InstrumentInformation instrumentInformation, OrderSide orderSide,
			double amount, double priceRate, OrderTimeInForceType orderDuration,
			double limitPriceDistance, double stopPriceDistance, String track) {
		// Every newly constructed order gets a fresh random client ID; clone and editFrom
		// overwrite it afterwards with the source's ID.
		this.clientOrderID = getNextClientOrderID();
		this.orderType = orderType;
		this.instrumentInformation = instrumentInformation;
		this.orderSide = orderSide;
		this.amount = amount;
		// instrumentInformation is assigned on the line above because the rounding step reads its
		// decimals.
		this.setPriceWithDecimals(priceRate);
		this.maxFillPrice = 0;
		this.orderDuration = orderDuration;
		this.track = track;
		this.trailingType = TrailingType.NONE;
		this.fluctuatePoints = 0d;
		this.priceAsRate = true;
		// A zero distance means "no child", so a limit or stop exactly at the parent's price
		// cannot be created through this constructor.
		if (TradingUtilities.differentFromZero(limitPriceDistance)) {
			addLimitOrder(limitPriceDistance);
		}
		if (TradingUtilities.differentFromZero(stopPriceDistance)) {
			addStopOrder(stopPriceDistance);
		}
	}

	public static Order createMarketOrder(InstrumentInformation instrumentInformation,
			OrderSide orderSide, double amount, double limitPriceDistance, double stopPriceDistance,
			String track, OrderTimeInForceType timeInForce) {
		return new Order(OrderType.MARKET, instrumentInformation, orderSide,
				amount, 0d, timeInForce, limitPriceDistance,
				stopPriceDistance, track);
	}

	/**
	 * Create a clone
	 */
	@Override
	public Order clone() {

		// The zero distances keep the constructor from creating fresh children; cloned children
		// are attached further down instead.
		Order newOrder = new Order(orderType, instrumentInformation, orderSide,
				amount, priceRate, orderDuration, 0d, 0d, track);
		if (parentOrder != null)
			newOrder.setParentOrder(parentOrder);
		if (parentPosition != null)
			newOrder.setParentPosition(parentPosition);
		// Overwrites the new random client ID, so the clone keeps the same identity and equals the
		// original.
		newOrder.clientOrderID = clientOrderID;
		newOrder.extClientID = extClientID;
		newOrder.orderID = orderID;
		newOrder.contingentType = contingentType;
		newOrder.contingencyOrderIds = new LinkedList<String>(contingencyOrderIds);
		newOrder.triggerSide = triggerSide;
		newOrder.lastPrice = lastPrice;
		newOrder.maxFillPrice = maxFillPrice;
		newOrder.priceRate = priceRate;
		newOrder.priceAsRate = priceAsRate;
		newOrder.priceDistance = priceDistance;
		newOrder.contingentType = contingentType;
		newOrder.trailingType = trailingType;
		newOrder.fluctuatePoints = fluctuatePoints;
		newOrder.filledAmount = filledAmount;
		newOrder.contingencyOrderIds = new LinkedList<String>(contingencyOrderIds);
		// Each child is cloned and reattached through setRelatedOrder, which makes the copy its
		// parent and recomputes its derived price or distance against the copy.
		if (limitOrder != null) {
			newOrder.setRelatedOrder(limitOrder.clone());
		}
		if (stopOrder != null) {
			newOrder.setRelatedOrder(stopOrder.clone());
		}
		newOrder.expiryDate = expiryDate;
		return newOrder;
	}

	@Override
	public int compareTo(Order other) {
		// Double.compare orders by numeric value, with NaN treated as the largest.
		return Double.compare(priceRate, other.getPrice());
	}

	private void addLimitOrder(double priceDistance) {
		// Children may not carry their own children, which keeps the tree at most one level deep.
		if (isRelational()) {
			TradingUtilities.LOGGER.log(Level.SEVERE, "Cannot add a LIMIT_TP to another relational order.");
			return;
		}
		// The child is the opposite side of the parent, e.g. a SELL take-profit for a BUY order,
		// with the same amount and track.
		Order limitOrder = Order.createOrder(instrumentInformation,
				orderSide.getOpposite(), OrderType.LIMIT_TP, amount, track);
		setRelatedOrder(limitOrder);
		// The distance is set after attaching, so updatePriceRateFromPriceDistance can already see
		// the parent and derive the child's price.
		limitOrder.setPriceDistance(priceDistance);
	}
	
	private void addLimitOrderAsRate(double priceRate) {
		if (isRelational()) {
			TradingUtilities.LOGGER.log(Level.SEVERE, "Cannot add a LIMIT_TP to another relational order.");
			return;
		}
		Order limitOrder = Order.createOrder(instrumentInformation,
				orderSide.getOpposite(), OrderType.LIMIT_TP, amount , track);
		setRelatedOrder(limitOrder);
		// Attaching first lets setPrice derive the child's distance from the parent's price.
		limitOrder.setPrice(priceRate);
	}

	private void addStopOrder(double priceDistance) {
		if (isRelational()) {
			TradingUtilities.LOGGER.log(Level.SEVERE, "Cannot add a STOP_LOSS to another relational order.");
			return;
		}
		Order stopOrder = Order.createOrder(instrumentInformation,
				orderSide.getOpposite(), OrderType.STOP_LOSS, amount, track);
		setRelatedOrder(stopOrder);
		stopOrder.setPriceDistance(priceDistance);
	}
	
	private void addStopOrderAsRate(double priceRate) {
		if (isRelational()) {
			TradingUtilities.LOGGER.log(Level.SEVERE, "Cannot add a STOP_LOSS to another relational order.");
			return;
		}
		Order stopOrder = Order.createOrder(instrumentInformation,
				orderSide.getOpposite(), OrderType.STOP_LOSS, amount, track);
		setRelatedOrder(stopOrder);
		stopOrder.setPrice(priceRate);
	}

	public static Order createOrder(InstrumentInformation instrumentInformation,
			OrderSide orderSide, OrderType orderType, double amount, String track) {

		Order newOrder = new Order(orderType, instrumentInformation, orderSide,
				amount, 0d, OrderTimeInForceType.GTC, 0d, 0d, track);
		return newOrder;
	}

	private void fireStateChanged() {
		OrderChangeListener listener;
		// The size is read once, so a listener added during dispatch is not called in the same
		// pass.
		final int size = changeListenerList.size();
		for (int i = 0; i < size; i++) {
			listener = changeListenerList.get(i);
			listener.orderStateChanged();
		}
	}

	private static String getNextClientOrderID() {
		// Random UUIDs make collisions between client IDs practically impossible without any
		// shared counter.
		return NEXT_CLIENT_ORDER_ID_PREFIX
				+ UUID.randomUUID().toString();
	}

	/**
	 * Instance initializers run before any constructor body, so this list exists by the time the
	 * constructor attaches children.
	 */
	private List<OrderChangeListener> changeListenerList = new ArrayList<OrderChangeListener>();

	public void addChangeListener(OrderChangeListener changeListener) {
		changeListenerList.add(changeListener);
	}

	public void addContingencyOrderId(String relatedOrderID) {
		this.contingencyOrderIds.add(relatedOrderID);
	}

	private void setAmountWithDecimals(double amount) {
		try {
			// Rounds to getVolumePrecision by formatting and parsing back, e.g. 1234.5678 at two
			// decimals gives 1234.57 if the format rounds half-up.
			NumberFormat decimalFormat = TradingUtilities.getPriceDecimalFormat(instrumentInformation.getVolumePrecision());
			String amountStr = decimalFormat.format(amount);
			double roundedprice = Double.parseDouble(amountStr);
			this.amount = roundedprice;
		} catch (Exception e) {
			this.amount = amount;
		}
	}

	public void editFrom(Order newOrder) {
		// Copies state onto this instance in place. filledAmount, extClientID, triggerSide,
		// status, parentOrder and the listener list are left as they were.
		orderID = newOrder.orderID;
		clientOrderID = newOrder.clientOrderID;
		orderType = newOrder.orderType;
		instrumentInformation = newOrder.instrumentInformation;
		orderSide = newOrder.orderSide;
		amount = newOrder.amount;
		priceRate = newOrder.priceRate;
		orderDuration = newOrder.orderDuration;
		expiryDate = newOrder.expiryDate;
		transactionTime = newOrder.transactionTime;
		track = newOrder.track;
		contingencyOrderIds = new LinkedList<String>(
				newOrder.contingencyOrderIds);
		contingentType = newOrder.contingentType;
		lastPrice = newOrder.lastPrice;
		trailingType = newOrder.trailingType;
		fluctuatePoints = newOrder.fluctuatePoints;
		priceAsRate = newOrder.priceAsRate;
		priceDistance = newOrder.priceDistance;
		parentPosition = newOrder.parentPosition;
		maxFillPrice = newOrder.maxFillPrice;

		// A null child in the source removes this order's child, so after the call both orders
		// have the same set of children.
		if (newOrder.limitOrder != null) {
			setRelatedOrder(newOrder.limitOrder.clone());
		} else {
			removeLimitOrder();
		}

		if (newOrder.stopOrder != null) {
			setRelatedOrder(newOrder.stopOrder.clone());
		} else {
			removeStopOrder();
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Order))
			return false;
		Order o = (Order) obj;
		// Matches hashCode, which uses the same orderID-or-clientOrderID rule.
		return identityKey().equals(o.identityKey());
	}

	private String identityKey() {
		// A blank or whitespace-only orderID counts as absent, so an order not yet acknowledged is
		// identified by its client ID.
		return (orderID != null && orderID.trim().length() != 0) ? orderID
				: (clientOrderID == null ? "" : clientOrderID);
	}

	public Date getActiveAtTime() {
		return activeAtTime;
	}

	public String getAllFields() {
		return "Order [orderID=" + orderID + ", clientOrderID="
				+ clientOrderID + ", extClientID=" + extClientID
				+ ", orderType=" + orderType + ", instrumentInformation="
				+ instrumentInformation + ", orderSide=" + orderSide
				+ ", amount=" + amount + ", filledAmount=" + filledAmount
				+ ", price=" + priceRate + ", lastPrice=" + lastPrice
				+ ", orderDuration=" + orderDuration
				+ ", isRelatedToPosition=" + isRelatedToPosition()
				+ ", limitPriceDistance=" + getLimitPriceDistance()
				+ ", stopPriceDistance=" + getStopPriceDistance() + ", time="
				+ transactionTime + ", track=" + track + ", relatedOrderIds="
				+ contingencyOrderIds + ", contingentType=" + contingentType
				+ ", triggerSide=" + triggerSide + "]";
	}

	public double getAmount() {
		return amount;
	}

	public String getClientOrderID() {
		return clientOrderID;
	}

	public Date getClosedTime() {
		return closedTime;
	}

	public List<String> getContingencyOrderIds() {
		return contingencyOrderIds;
	}

	public OrderContingentType getContingentType() {
		return contingentType;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public String getExtClientID() {
		return extClientID;
	}

	public double getFilledAmount() {
		return filledAmount;
	}

	public double getFluctuatePoints() {
		return fluctuatePoints;
	}

	public InstrumentInformation getInstrumentInformation() {
		return instrumentInformation;
	}

	public double getLastPrice() {
		return lastPrice;
	}

	public Order getLimitOrder() {
		return limitOrder;
	}

	/**
	 * Get pips distance of the attached limit order
	 */
	public double getLimitPipsDistance() {
		// Converts price distance to pips, e.g. 0.0050 times 10000 gives 50 if the instrument
		// returns 10000.
		return getLimitPriceDistance()
				* instrumentInformation.getTenPowerOfPipDecimals();
	}

	/**
	 * Get price distance of the attached limit order
	 */
	public double getLimitPriceDistance() {
		if (limitOrder != null)
			return limitOrder.getPriceDistance();
		else
			return 0;
	}

	public double getMaxFillPrice() {
		return maxFillPrice;
	}

	public OrderTimeInForceType getOrderDuration() {
		return orderDuration;
	}

	public String getOrderID() {
		return orderID;
	}

	public OrderSide getOrderSide() {
		return orderSide;
	}

	/**
	 * Sign used for calculation.
	 */
	public int getOrderSign() {
		// Returns 0 for an order with no parent order or position, so sign-based calculations on
		// such an order have no effect.
		int orderSign = 0;
		if (parentOrder != null) {
			orderSign = getOrderSignByParentSide(parentOrder.getOrderSide());
		} else if (parentPosition != null) {
			orderSign = getOrderSignByParentSide(parentPosition.getDirection());
		}
		return orderSign;
	}

	/**
	 * Gives +1 when a larger price is farther in the profit direction: a limit under a BUY parent
	 * or a stop under a SELL parent, otherwise -1. Every type that isLimit rejects takes the stop
	 * branch.
	 */
	public int getOrderSignByParentSide(OrderSide parentSide) {
		boolean parentIsBuy = parentSide.equals(OrderSide.BUY);
		if (isLimit())
			if (parentIsBuy)
				return 1;
			else
				return -1;
		else
			// stop order
			if (parentIsBuy)
				return -1;
			else
				return 1;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public Order getParentOrder() {
		return parentOrder;
	}

	public PositionWrapper getParentPosition() {
		return parentPosition;
	}

	/**
	 * Get pips distance related to parent order
	 */
	public double getPipsDistance() {
		// Only LIMIT_TP and STOP_LOSS orders have a parent distance; every other type returns 0.
		if (!isRelational())
			return 0;
		double tenPowerOfPipDecimals = instrumentInformation
				.getTenPowerOfPipDecimals();
		double distanceRate;

		// Under a parent order this asks the parent for its matching child's stored distance
		// instead of reading this order's own field.
		if (parentOrder != null) {
			distanceRate = isLimit() ? parentOrder.getLimitPriceDistance()
					: parentOrder.getStopPriceDistance();
		} else if (parentPosition != null) {
			// Under a position the distance is recomputed from price, e.g. a stop at 1.1970 under
			// a BUY opened at 1.2000 gives -1 times -0.0030, which is 0.0030.
			distanceRate = getOrderSignByParentSide(parentPosition.getDirection())
					* (priceRate - parentPosition.getOpenPrice());
		} else {
			return 0;
		}
		return distanceRate * tenPowerOfPipDecimals;
	}

	public double getPrice() {
		return priceRate;
	}

	public double getPriceDistance() {
		return priceDistance;
	}

	public String getStatus() {
		return status;
	}

	public Order getStopOrder() {
		return stopOrder;
	}

	/**
	 * Get pips distance of the attached stop order
	 */
	public double getStopPipsDistance() {
		return getStopPriceDistance()
				* instrumentInformation.getTenPowerOfPipDecimals();
	}

	/**
	 * Get price distance of the attached stop order
	 */
	public double getStopPriceDistance() {
		if (stopOrder != null)
			return stopOrder.getPriceDistance();
		else
			return 0;
	}

	public int getTicketAnnotationFlag() {
		return ticketAnnotationFlag;
	}

	public String getTrack() {
		return track;
	}

	public TrailingType getTrailingType() {
		return trailingType;
	}

	public Date getTransactionTime() {
		return transactionTime;
	}

	public OrderSide getTriggerSide() {
		return triggerSide;
	}

	public boolean hasLimit() {
		return limitOrder != null;
	}

	public boolean hasOrderID() {
		boolean hasOrderID = false;
		try {
			// Only a positive numeric ID counts: "12345" gives true, while "0", "-5" or any
			// non-numeric text gives false, the last through the swallowed NumberFormatException.
			hasOrderID = this.orderID != null && this.orderID.trim().length() > 0
					&& Long.parseLong(this.orderID.trim()) > 0;
		} catch (NumberFormatException e) {
		}
		return hasOrderID;
	}

	public boolean hasStop() {
		return stopOrder != null;
	}

	@Override
	public int hashCode() {
		// Same key rule as identityKey, keeping hashCode consistent with equals.
		String code = (orderID != null && orderID.trim().length() != 0) ? orderID
				: (clientOrderID == null ? "" : clientOrderID);
		return code.hashCode();
	}

	public boolean isLimit() {
		return OrderType.LIMIT.equals(orderType)
				|| OrderType.LIMIT_TP.equals(orderType);
	}

	public boolean isPriceAsRate() {
		return priceAsRate;
	}

	/**
	 * Return true if related to another order
	 */
	public boolean isRelatedToOrder() {
		return parentOrder != null;
	}

	public boolean isRelatedToPosition() {
		return parentPosition != null;
	}

	public boolean isRelational() {
		return OrderType.LIMIT_TP.equals(orderType)
				|| OrderType.STOP_LOSS.equals(orderType);
	}

	public boolean isStop() {
		return OrderType.STOP.equals(orderType)
				|| OrderType.STOP_LOSS.equals(orderType)
				|| OrderType.STOP_LIMIT.equals(orderType);
	}

	public boolean isTrailingOrder() {
		// A null trailing type counts the same as NONE.
		return trailingType != null && !TrailingType.NONE.equals(trailingType);
	}

	public void removeLimitOrder() {
		if (limitOrder != null) {
			// The detached child loses its parent link; with no parent order or position left, its
			// later price and distance updates do nothing.
			limitOrder.setParentOrder(null);
			limitOrder = null;
		}
	}

	/**
	 * Any non-limit order removes the stop child, so a plain STOP or MARKET argument also clears
	 * the stop.
	 */
	public void removeRelatedOrder(Order order) {
		if (order != null) {
			if (order.isLimit()) {
				removeLimitOrder();
			} else {
				removeStopOrder();
			}
		}
	}

	public void removeStopOrder() {
		if (stopOrder != null) {
			stopOrder.setParentOrder(null);
			stopOrder = null;
		}
	}

	public void reset(Order newOrder) {
		// Goes through setAmount, so the amount is rounded to volume precision, unlike in
		// editFrom.
		setAmount(newOrder.getAmount());
		if (newOrder.getLimitOrder() != null) {
			setRelatedOrder(newOrder.getLimitOrder().clone());
		} else {
			removeLimitOrder();
		}

		if (newOrder.getStopOrder() != null) {
			setRelatedOrder(newOrder.getStopOrder().clone());
		} else {
			removeStopOrder();
		}

		setOrderDuration(newOrder.getOrderDuration());
		setTrailingType(newOrder.getTrailingType());
		setFluctuatePoints(newOrder.getFluctuatePoints());
	}

	public void setActiveAtTime(Date activeAtTime) {
		this.activeAtTime = activeAtTime;
	}

	public void setAmount(double amount) {
		// Without volume precision the amount is stored exactly as given.
		if (instrumentInformation.getVolumePrecision() != null) {
			setAmountWithDecimals(amount);
		} else {
			this.amount = amount;
		}
	}

	public void setClientOrderID(String clientOrderID) {
		this.clientOrderID = clientOrderID;
	}

	public void setClosedTime(Date closedTime) {
		this.closedTime = closedTime;
	}

	public void setContingencyOrderIds(List<String> relatedOrderIds) {
		// Stores the caller's list itself, so later changes to that list show up in this order.
		this.contingencyOrderIds = relatedOrderIds;
	}

	public void setContingentType(OrderContingentType contingentType) {
		this.contingentType = contingentType;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setExtClientID(String extClientID) {
		this.extClientID = extClientID;
	}

	public void setFilledAmount(double filledAmount) {
		this.filledAmount = filledAmount;
	}

	public void setFluctuatePoints(double fluctuatePoints) {
		this.fluctuatePoints = fluctuatePoints;
	}

	public void setInstrumentInformation(
			InstrumentInformation instrumentInformation) {
		this.instrumentInformation = instrumentInformation;
	}

	public void setLastPrice(double lastPrice) {
		this.lastPrice = lastPrice;
	}

	public void setLimitPipsDistance(double pipsDistance) {
		// Pips are divided down to a price distance, e.g. 25 pips at 10000 gives 0.0025.
		setLimitPriceDistance(pipsDistance
				/ instrumentInformation.getTenPowerOfPipDecimals());
	}

	public void setLimitPrice(double price) {
		if (limitOrder != null) {
			limitOrder.setPrice(price);
		} else {
			// With no limit child yet, one is created and priced absolutely. Adding is refused
			// with a log entry when this order is itself a child.
			addLimitOrderAsRate(price);
		}
	}

	public void setLimitPriceDistance(double limitPriceDistance) {
		if (limitOrder != null) {
			limitOrder.setPriceDistance(limitPriceDistance);
		} else {
			addLimitOrder(limitPriceDistance);
		}
	}

	public void setMaxFillPrice(double maxFillPrice) {
		// Always rounded to getAllDecimals, with the same fallback to the raw value on any
		// exception.
		setMaxFillPriceWithDecimals(maxFillPrice);
	}

	private void setMaxFillPriceWithDecimals(double maxFillPrice) {
		try {
			NumberFormat decimalFormat = TradingUtilities.getPriceDecimalFormat(instrumentInformation.getAllDecimals());
			String maxFillPriceStr = decimalFormat.format(maxFillPrice);
			double roundedprice = Double.parseDouble(maxFillPriceStr);
			this.maxFillPrice = roundedprice;
		} catch (Exception e) {
			this.maxFillPrice = maxFillPrice;
		}
	}

	public void setOrderDuration(OrderTimeInForceType orderDuration) {
		this.orderDuration = orderDuration;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	
	public void setOrderSide(OrderSide orderSide) {
		this.orderSide = orderSide;
	}

	public void setOrderType(OrderType orderType) {
		if (orderType != null) {
			// Listeners fire only on an actual change; a null type is ignored entirely.
			boolean isTypeUnchanged = orderType.equals(this.orderType);
			this.orderType = orderType;
			if (!isTypeUnchanged)
				fireStateChanged();
		}
	}

	/**
	 * Calling this method will reset parent order
	 * 
	 * @param parentPosition
	 */
	public void setParentPosition(PositionWrapper parentPosition) {
		// Clears any parent order before recomputing, so the derived value is calculated against
		// the position's open price.
		parentOrder = null;
		this.parentPosition = parentPosition;
		updateCounterPrice();
	}

	/**
	 * Set the price distance in pips related to the parent
	 */
	public void setPipsDistance(double pipsDistance) {
		// Makes the distance authoritative, so a later parent change moves this order's price with
		// it.
		priceAsRate = false;
		priceDistance = pipsDistance
				/ instrumentInformation.getTenPowerOfPipDecimals();
		updatePriceRateFromPriceDistance();
	}

	public void setPrice(double price) {
		priceAsRate = true;
		setPriceWithDecimals(price);
		// The new price drives this order's own distance to its parent before the children are
		// updated.
		updatePriceDistanceFromPriceRate();
		// Children whose distance is authoritative move with this price; children holding an
		// absolute price get a new distance instead.
		if (stopOrder != null) {
			stopOrder.updateCounterPrice();
		}
		if (limitOrder != null) {
			limitOrder.updateCounterPrice();
		}
	}

	public void setPriceAsRate(boolean priceAsRate) {
		this.priceAsRate = priceAsRate;
	}

	/**
	 * Set distanceRate relative to parent order
	 */
	public void setPriceDistance(double distanceRate) {
		// With no parent this only stores the distance; priceRate keeps its old value.
		priceAsRate = false;
		priceDistance = distanceRate;
		updatePriceRateFromPriceDistance();
	}

	private void setPriceWithDecimals(double price) {
		try {
			// Format-then-parse rounding, e.g. 1.234567 with 5 decimals gives 1.23457 if the
			// format rounds half-up.
			NumberFormat decimalFormat = TradingUtilities.getPriceDecimalFormat(instrumentInformation.getAllDecimals());
			String priceStr = decimalFormat.format(price);
			double roundedprice = Double.parseDouble(priceStr);
			this.priceRate = roundedprice;
		} catch (Exception e) {
			this.priceRate = price;
		}

	}

	public void setRelatedOrder(Order relatedOrder) {
		if (relatedOrder == null) {
			return;
		}
		// The slot is chosen by current type: LIMIT or LIMIT_TP goes to the limit slot, and every
		// other type goes to the stop slot.
		if (relatedOrder.isLimit()) {
			// Detaching the previous child first keeps it from still pointing at this order.
			removeLimitOrder();
			limitOrder = relatedOrder;
			relatedOrder.setOrderType(OrderType.LIMIT_TP);
		} else {
			removeStopOrder();
			stopOrder = relatedOrder;
			relatedOrder.setOrderType(OrderType.STOP_LOSS);
		}

		// Linking last means the child's derived value is computed once, against this order's
		// current price.
		relatedOrder.setParentOrder(this);
	}

	private void setParentOrder(Order parentOrder) {
		// Clearing the position keeps the two parent links mutually exclusive.
		parentPosition = null;
		this.parentOrder = parentOrder;
		// Keeps whichever of price or distance is authoritative and recomputes the other; with a
		// null parent both are left as they are.
		updateCounterPrice();
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Set the distance in pips to stop.
	 */
	public void setStopPipsDistance(double pipsDistance) {
		setStopPriceDistance(pipsDistance
				/ instrumentInformation.getTenPowerOfPipDecimals());
	}

	public void setStopPrice(double price) {
		if (stopOrder != null) {
			stopOrder.setPrice(price);
		} else {
			addStopOrderAsRate(price);
		}
	}

	/**
	 * Set the distance to stop.
	 */
	public void setStopPriceDistance(double stopPriceDistance) {
		if (stopOrder != null) {
			stopOrder.setPriceDistance(stopPriceDistance);
		} else {
			addStopOrder(stopPriceDistance);
		}
	}

	public void setTicketAnnotationFlag(int ticketAnnotationFlag) {
		this.ticketAnnotationFlag = ticketAnnotationFlag;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public void setTrailingType(TrailingType trailingType) {
		this.trailingType = trailingType;
		// Resetting to no trailing also clears fluctuatePoints, so a stale value is not kept on a
		// non-trailing order.
		if (trailingType == null || trailingType.equals(TrailingType.NONE)) {
			fluctuatePoints = 0;
		}
	}

	public void setTransactionTime(Date transactionTime) {
		this.transactionTime = transactionTime;
	}

	public void setTriggerSide(OrderSide triggerSide) {
		this.triggerSide = triggerSide;
	}

	public String toLogFormat() {
		String relationTag = isRelatedToPosition() ? " related, " : " ";
		NumberFormat decimalFormat = TradingUtilities.getPriceDecimalFormat(instrumentInformation.getAllDecimals());
		String stopStr = "";
		if (hasStop()) {
			double stopPriceDistance = getStopPriceDistance();
			// Stop price is the parent price plus the child's sign times its distance, e.g. a BUY
			// at 1.2000 with stop distance 0.0030 and sign -1 prints 1.1970.
			stopStr = " stop: " + decimalFormat.format(priceRate + stopOrder.getOrderSign() * stopPriceDistance);
		}
		String limitStr = "";
		if (hasLimit()) {
			double limitPriceDistance = getLimitPriceDistance();
			limitStr = " limit: " + decimalFormat.format(priceRate + limitOrder.getOrderSign() * limitPriceDistance);
		}
		String descLine = orderSide + " "
				+ TradingUtilities.AMOUNT_DECIMAL_FORMAT.format(amount) + " "
				+ instrumentInformation.getName() + " " + orderType + " @ "
				+ TradingUtilities.getPriceDecimalFormat(instrumentInformation.getAllDecimals()).format(priceRate)
				+ " on track " + track + "," + relationTag + orderDuration
				+ stopStr + limitStr;
		return descLine;
	}
	
	@Override
	public String toString() {
		// Returns the exchange ID only, which is an empty string for an order that has not been
		// acknowledged.
		return orderID;
	}

	private void updatePriceDistanceFromPriceRate() {
		if (parentOrder != null) {
			// Sign times price difference, e.g. a limit at 1.2050 under a BUY parent at 1.2000
			// gives +1 times 0.0050.
			priceDistance = getOrderSignByParentSide(parentOrder.getOrderSide())
					* (priceRate - parentOrder.getPrice());
		} else if (parentPosition != null) {
			priceDistance = getOrderSignByParentSide(parentPosition.getDirection())
					* (priceRate - parentPosition.getOpenPrice());
		}

	}

	private void updatePriceRateFromPriceDistance() {
		if (parentOrder != null) {
			// Inverse of the distance formula: a BUY parent at 1.2000 with stop distance 0.0030
			// gives 1.2000 - 0.0030, which is 1.1970. This result is not rounded to instrument
			// decimals.
			priceRate = parentOrder.getPrice()
					+ getOrderSignByParentSide(parentOrder.getOrderSide())
					* priceDistance;
		} else if (parentPosition != null) {
			priceRate = parentPosition.getOpenPrice()
					+ getOrderSignByParentSide(parentPosition.getDirection())
					* priceDistance;
		}
	}

	private void updateCounterPrice() {
		// Recomputes whichever value was not set most recently, so the value the caller set
		// survives a parent change.
		if (priceAsRate) {
			updatePriceDistanceFromPriceRate();
		} else {
			updatePriceRateFromPriceDistance();
		}
	}

}
