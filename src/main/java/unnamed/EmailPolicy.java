/*
 * Holds one user's email-policy disclaimers, parsed from a JSON object with a UserId string and a
 * Policies array, and compares by value.
 */
package unnamed;

import com.veldefen.communication.emailpolicy.EmailPolicyDisclaimer;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailPolicy {
	
	public String userId;
	public EmailPolicyDisclaimer[] policies;
	
	/**
	 * org.json throws JSONException when UserId or Policies is missing or has the wrong type;
	 * disclaimers keep their array order, and an empty array yields an empty, non-null policies
	 * array.
	 */
	public static EmailPolicy fromJson(JSONObject obj) throws JSONException {
		EmailPolicy ep = new EmailPolicy();
		
		ep.setUserId(obj.getString("UserId"));
		JSONArray jsonpolicies = obj.getJSONArray("Policies");
		EmailPolicyDisclaimer[] policies = new EmailPolicyDisclaimer[jsonpolicies.length()];
		for(int i = 0;i<jsonpolicies.length();i++) {
			policies[i] = EmailPolicyDisclaimer.fromJson(jsonpolicies.getJSONObject(i));
		}
		ep.setPolicies(policies);
		return ep;
	}

	/**
	 * @return the policies
	 */
	public EmailPolicyDisclaimer[] getPolicies() {
		return policies;
	}
	/**
	 * @param policies the policies to set
	 */
	public void setPolicies(EmailPolicyDisclaimer[] policies) {
		this.policies = policies;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		EmailPolicy  other = (EmailPolicy ) obj;
		// Arrays.equals compares the disclaimers element by element using their own equals, and
		// treats two null arrays as equal.
		if (!Arrays.equals(policies, other.policies))
			return false;
		if (userId == null) {
			if (other.userId != null)
				return false;
		} else if (!userId.equals(other.userId))
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		// Uses only the array length so the result does not depend on the disclaimers' own hashCode.
		int result = 31 + (userId == null ? 0 : userId.hashCode());
		// Equal objects share userId and array length, so this stays consistent with equals;
		// different arrays of the same length merely collide.
		result = 31 * result + (policies == null ? 0 : policies.length);
		return result;
	}
	@Override
	public String toString() {
		return "EmailPolicy [userId=" + userId + ", policies=" + Arrays.toString(policies) + "]";
	}

	
}
