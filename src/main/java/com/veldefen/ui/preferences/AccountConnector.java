package com.veldefen.ui.preferences;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.nfta.NftaTrialManager;

import unnamed.AppUtils;
import unnamed.BaseAppController;
import unnamed.StringRes;

/**
 * Runs when the push settings screen's trial was verified: with the trial valid, the chosen
 * trading account is connected and the screen looks up its trial partner again; without it, the
 * user is told a subscription is needed.
 */
public class AccountConnector implements NftaTrialManager.ActivationListener {
    public final PushNotificationConfigurationActivity activity;
    public final VeldeFenTradingAccount account;
    public final BaseAppController session;
    public final String userId;

    public AccountConnector(PushNotificationConfigurationActivity activity, VeldeFenTradingAccount account, BaseAppController session, String userId) {
        this.activity = activity;
        this.account = account;
        this.session = session;
        this.userId = userId;
    }

    @Override
    public void onSuccess() {
        // A null account (premium users without a matching account) has nothing to connect.
        if (account != null) {
            session.getTradingSession().core().connectAccount(account, null, null);
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.loadTrialPartner();
            }
        });
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.pushSwitch.setChecked(false);
                AppUtils.showTitledMessage(activity, null, activity.getString(StringRes.subscriptionRequired));
            }
        });
    }
}
