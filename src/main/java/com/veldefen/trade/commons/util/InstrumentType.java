/*
 * Categories of tradable instruments; FOREX and FOREX_NO_LEVERAGE make the from-currency the unit
 * of nominal volume.
 */
package com.veldefen.trade.commons.util;

public enum InstrumentType {

	FOREX,

	FOREX_NO_LEVERAGE,

	STOCK,

	ETF,

	CFD,

	CFD_INDEX,

	CFD_LEVERAGE,
	
	OPTION,

	FUTURE,

	EXCHANGE_FUTURES,

	WARRANT,

	DERIVATIVE,

	COMMODITY,

	INDEX,

	METAL,

	ENERGY,

	BOND,

	RATE,

	CRYPTO,

	SPOT,

	FUND,

	STRUCTURED_PRODUCT
}
