package com.veldefen.trade.api.util;

import com.veldefen.trade.commons.util.InstrumentInformation;

/**
 * Rounds money values the way the trading server does for an instrument.
 */
public interface DecimalRounder {

    double round(double value, InstrumentInformation instrumentInformation);
}
