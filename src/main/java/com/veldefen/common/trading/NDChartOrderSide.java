/*
 * Two order sides, where getOpposite swaps BUY and SELL.
 */
package com.veldefen.common.trading;

public enum NDChartOrderSide {
    BUY,
    SELL;

    public NDChartOrderSide getOpposite() {
        return equals(BUY) ? SELL : BUY;
    }
}
