package com.veldefen.trade.commons.util;

import com.veldefen.trade.commons.order.Order;

import java.util.List;

/**
 * Read access to the orders a trading session knows.
 */
public interface IOrdersCache {

  List<Order> getAllOrders();

  Order getOrderById(String orderId);
}
