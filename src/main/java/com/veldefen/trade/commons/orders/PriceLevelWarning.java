package com.veldefen.trade.commons.orders;

/**
 * Warning about the price levels of orders to be placed.
 */
public enum PriceLevelWarning {
    NONE,
    PRICE_TOO_CLOSE,
    PRICE_TOO_FAR
}
