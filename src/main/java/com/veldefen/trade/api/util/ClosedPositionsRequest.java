/*
 * Carries the filters and paging window for a closed-positions query: a time range, an optional
 * side and a status filter that defaults to ALL. Paging starts at offset 0 with a limit of 30.
 */
package com.veldefen.trade.api.util;

import com.veldefen.trade.commons.order.OrderSide;

/**
   Object used to represent a paged request for closed positions.
 */
public class ClosedPositionsRequest {
	private long beginTimestamp;
	private long endTimestamp;
	/**
	 * Null until it is set.
	 */
	private OrderSide orderSide;
	private OrderStatus orderStatus = OrderStatus.ALL;
	private int offset = 0;
	private int limit = 30;
	
	public long getBeginTimestamp() {
		return beginTimestamp;
	}
	public long getEndTimestamp() {
		return endTimestamp;
	}
	public int getLimit() {
		return limit;
	}
	public int getOffset() {
		return offset;
	}
	public OrderSide getOrderSide() {
		return orderSide;
	}
	public OrderStatus getOrderStatus() {
		return orderStatus;
	}
	/**
	 * Moves the paging window forward. Passing the limit moves to the next page, for example
	 * offset 0 with limit 30 becomes 30. The magnitude is not checked, so a negative value moves
	 * the window back.
	 */
	public void increaseOffset(int magnitude) {
		this.offset += magnitude;
	}
	public void setBeginTimestamp(long beginTimestamp) {
		this.beginTimestamp = beginTimestamp;
	}
	public void setEndTimestamp(long endTimestamp) {
		this.endTimestamp = endTimestamp;
	}
	public void setLimit(int limit) {
		this.limit = limit;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public void setOrderSide(OrderSide orderSide) {
		this.orderSide = orderSide;
	}
	public void setOrderStatus(OrderStatus orderStatus) {
		this.orderStatus = orderStatus;
	}
	
	/**
	 * ALL is the default and places no status restriction.
	 */
	public enum OrderStatus {
		ALL,
		FILLED,
		INACTIVE
	}
}
