/*
 * Wraps an email policy read from JSON: parse builds a new response and stores whatever
 * EmailPolicy.fromJson produces from the whole object, which getEmailPolicy then returns.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailOptInResponse {
    public EmailPolicy emailPolicy;

    /**
     * The entire object goes to the policy parser, not a nested key, and a JSONException from it
     * reaches the caller.
     */
    public static EmailOptInResponse parse(JSONObject jSONObject) throws JSONException {
        EmailOptInResponse emailOptInResponse = new EmailOptInResponse();
        emailOptInResponse.setEmailPolicy(EmailPolicy.fromJson(jSONObject));
        return emailOptInResponse;
    }

    public EmailPolicy getEmailPolicy() {
        return this.emailPolicy;
    }

    public void setEmailPolicy(EmailPolicy emailPolicy) {
        this.emailPolicy = emailPolicy;
    }

    @Override
    public String toString() {
        return "EmailOptInResponse [emailPolicy=" + this.emailPolicy + "]";
    }
}
