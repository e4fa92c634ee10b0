package com.veldefen.trade.api.account;

/**
 * Represents possible account operations 
 *
 */
public enum AccountOperationTypeWrapper {
	/**
	 * Compared by identity in AccountOperationsHistoryWrapper.equals, so each constant is a
	 * distinct kind.
	 */
	BALANCE,
	CREDIT,
	CASH,
	COMMISSION, 
	SETTLED_PNL
	;
}
