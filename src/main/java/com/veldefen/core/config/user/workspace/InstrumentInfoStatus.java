/*
 * Pairs a trading status code with an optional message; the only constructor sets both public
 * fields, so the Tradeable default is always replaced by the argument.
 */
package com.veldefen.core.config.user.workspace;

public class InstrumentInfoStatus {
	public enum StatusCode{
		Tradeable,
		ClosedMarket,
		Delayed,
		NotAllowed,
		EOD,
	};
	
	public StatusCode statusCode = StatusCode.Tradeable;
	public String message = null;
	
	public InstrumentInfoStatus(StatusCode statusCode, String message){
		this.statusCode = statusCode;
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
	
	public StatusCode getStatusCode() {
		return statusCode;
	}
}
