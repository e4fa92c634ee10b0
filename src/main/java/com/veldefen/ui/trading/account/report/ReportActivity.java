/*
 * Shows a report screen for a single trading account. createIntent puts the account's trading
 * username and provider id into the Intent, and onCreate reads them back and looks the account up
 * through the session's app bridge. It then hosts a ReportFragment for that account in a
 * full-screen frame built in code. If launchMainPage returns false or no account matches, the
 * activity finishes before any view is built.
 */
package com.veldefen.ui.trading.account.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;

import unnamed.StringRes;

public class ReportActivity extends BaseActivity {

    private static final String KEY_ACCOUNT_USER_NAME = "account_trading_user_name";
    private static final String KEY_ACCOUNT_PROVIDER_ID = "account_trading_provider_id";

    /**
     * Only the two identifying strings travel in the Intent, not the account itself, so onCreate
     * must resolve them to an account again using these same keys.
     */
    public static Intent createIntent(VeldeFenTradingAccount account) {
        Intent i = new Intent(AbstractBaseApplication.appContext, ReportActivity.class);
        i.putExtra(KEY_ACCOUNT_USER_NAME, account.getTradingUsername());
        i.putExtra(KEY_ACCOUNT_PROVIDER_ID, account.getProviderId());
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When launchMainPage reports false, the activity closes without reading extras or
        // building views.
        if (!launchMainPage()) {
            finish();
            return;
        }

        Bundle data = getIntent().getExtras();
        final String acctUserName = data.getString(KEY_ACCOUNT_USER_NAME);
        final String acctProvider = data.getString(KEY_ACCOUNT_PROVIDER_ID);

        // Find the account with the specified username/provider id
        final VeldeFenTradingAccount account = getSession().getAppBridge().findAccount(acctProvider, acctUserName);
        // An unknown username/provider pair shows a toast and closes the screen instead of showing
        // an empty report.
        if (account == null) {
            Toast.makeText(this, StringRes.accountNotFound, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        FrameLayout root = new FrameLayout(this);
        // The frame needs an id because the transaction below adds the fragment into a container
        // looked up by view id.
        root.setId(1);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(lp);

        setContentView(root);

        ReportFragment reportFragment = new ReportFragment(account);
        FragmentManager fm = getSupportFragmentManager();
        // commitAllowingStateLoss commits even after state has been saved, but such a commit may
        // not be restored with the activity.
        fm.beginTransaction()
                .add(root.getId(), reportFragment, "ReportFragment")
                .commitAllowingStateLoss();
        actionBarController.setDisplayOptions(14);

        actionBarController.setTitle(StringRes.reportTitle);
    }
}
