package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The subscription backend's answer to a posted purchase: the subscription it recorded.
 */
public class ReportResult {
    public final Subscription subscription;

    public ReportResult(Subscription subscription) {
        this.subscription = subscription;
    }

    /** The first entry of the answer is the recorded subscription. */
    public static ReportResult fromJson(JSONArray data) throws JSONException {
        return new ReportResult(Subscription.fromJson(data.getJSONObject(0)));
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
