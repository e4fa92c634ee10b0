package com.veldefen.trade.commons.util;

/**
 * Told when the state of an order it was added to changes.
 */
public interface OrderChangeListener {

  void orderStateChanged();
}
