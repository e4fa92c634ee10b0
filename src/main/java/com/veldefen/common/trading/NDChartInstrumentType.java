/*
 * Kinds of instrument as plain constants with no data or behaviour.
 */
package com.veldefen.common.trading;

public enum NDChartInstrumentType {
    FOREX,
    INDEX,
    STOCK,
    LOSER,
    WINNER,
    BOND,
    FUND,
    FUTURE,
    OPTION,
    WARRANT,
    FORWARD,
    COMMODITY;
}
