/*
 * Maps a JSON status code to CheckTradingAccountStatus via forValue and answers one yes-or-no
 * question per status value.
 */
package unnamed;

import com.veldefen.communication.tradingaccounts.CheckTradingAccountStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckTradingAccountResponse {
	public CheckTradingAccountStatus status;

	/**
	 * Each predicate below tests for null first, so a null from forValue makes all four false.
	 */
	public CheckTradingAccountResponse(final int status) {
		this.status = CheckTradingAccountStatus.forValue(status);
	}
	
	/**
	 * Throws JSONException from getInt if "status" is missing or not an int.
	 */
	public static CheckTradingAccountResponse fromJson(final JSONObject json) throws JSONException {
		final int status = json.getInt("status");
		return new CheckTradingAccountResponse(status);
	}
	
	public boolean isClosed(){
		return status != null && status == CheckTradingAccountStatus.CLOSED;
	}
	
	public boolean isLocked(){
		return status != null && status == CheckTradingAccountStatus.LOCKED;
	}
	
	public boolean isNotFound(){
		return status != null && status == CheckTradingAccountStatus.NOT_FOUND;
	}
	
	public boolean isOpen(){
		return status != null && status == CheckTradingAccountStatus.OPEN;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("CheckTradingAccountResponse {");
		sb.append("status:").append(status).append("}");
		return sb.toString();
	}
}
