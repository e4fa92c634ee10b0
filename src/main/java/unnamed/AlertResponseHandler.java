/*
 * Handles the reply to the alert request sent after certain feature purchases, and records the
 * alert config id on the session's user account when the reply carries no error code.
 */
package unnamed;

import com.veldefen.core.alerts.map.Fields;

public final class AlertResponseHandler implements AlertCallback.MessageListener {

    public final BillingSubscriptionManager manager;

    public final AlertConfig alertConfig;

    public AlertResponseHandler(BillingSubscriptionManager manager, AlertConfig alertConfig) {
        this.manager = manager;
        this.alertConfig = alertConfig;
    }

    @Override
    public boolean onStatus(int adviceCode, byte defaultValue)
    {
        return false;
    }

    @Override
    public boolean onResponse(MapObjectResponse response)
    {
        // A missing ERROR_CODE field reads as -1, so only a reply without an error code updates
        // the account.
        int errorCode = response.getData().getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1);
        if (errorCode == -1) {
            BaseAppController session = BillingSubscriptionManager.getSession(manager);
            UserAccount account = session.getUserAccount();
            account.setAlertConfigId(alertConfig.getId());
        }
        return false;
    }

}
