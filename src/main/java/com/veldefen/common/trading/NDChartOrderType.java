/*
 * Order types as plain constants that carry no data.
 */
package com.veldefen.common.trading;

public enum NDChartOrderType {
    MARKET,
    LIMIT,
    LIMIT_TP,
    STOP,
    STOP_LOSS,
    TRAILING_STOP;
}
