package com.veldefen.trade.api.util;

import com.veldefen.trade.api.price.PriceSide;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.trade.commons.util.InstrumentInformation;

/**
 * Open profit/loss as a trading API computes it, where it differs from the plain price difference.
 */
public interface OpenProfitCalculator {

    /**
     * Open P/L of a position at the given price.
     */
    double calculate(PositionWrapper positionWrapper, PriceSide priceSide, double price, ExchangeRateProvider rates);

    /**
     * Open P/L of an amount opened at openPrice on the given side, at the given rate.
     */
    double calculate(InstrumentInformation instrumentInformation, PriceSide priceSide, double rate, ExchangeRateProvider rates,
            OrderSide orderSide, double openAmount, double openPrice);
}
