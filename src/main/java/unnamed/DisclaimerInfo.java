package unnamed;

import com.veldefen.communication.emailpolicy.EmailPolicyDisclaimer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A disclaimer as the disclaimer service answers it, read the way EmailPolicyDisclaimer reads it;
 * its id is the disclaimer id.
 */
public class DisclaimerInfo extends EmailPolicyDisclaimer {
    private static final long serialVersionUID = 1L;

    public static DisclaimerInfo fromJson(JSONObject json) throws JSONException {
        EmailPolicyDisclaimer read = EmailPolicyDisclaimer.fromJson(json);
        DisclaimerInfo info = new DisclaimerInfo();
        info.setDisclaimerType(read.getDisclaimerType());
        info.setContent(read.getContent());
        info.setAccepted(read.getAccepted());
        info.setChangeDate(read.getChangeDate());
        info.setVersion(read.getVersion());
        info.setDisclaimerId(read.getDisclaimerId());
        return info;
    }

    public int getId() {
        return getDisclaimerId();
    }
}
