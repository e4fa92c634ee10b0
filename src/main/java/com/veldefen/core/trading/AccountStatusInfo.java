/*
 * Lists four account states: open, closed, not found and locked.
 */
package com.veldefen.core.trading;

public enum AccountStatusInfo {
		OPEN, CLOSED, NOT_FOUND, LOCKED,
	}
