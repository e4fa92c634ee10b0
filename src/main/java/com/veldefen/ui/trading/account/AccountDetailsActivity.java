/*
 * Shows the info page of one trading account, found in the session's trading session by the
 * provider id and user name in the intent. The lookup runs only when launchMainPage returns true.
 * The page is then added into a frame built in code whose id is 1.
 */
package com.veldefen.ui.trading.account;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.BaseActivity;

import unnamed.AccountInfoPage;

/**
 * The details of one trading account (extras "account_trading_provider_id" and
 * "account_trading_user_name"): its AccountInfoPage. An account the session does not know closes
 * the screen.
 */
public class AccountDetailsActivity extends BaseActivity {
    public VeldeFenTradingAccount account;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!launchMainPage()) {
            return;
        }
        String providerId = getIntent().getStringExtra("account_trading_provider_id");
        String userName = getIntent().getStringExtra("account_trading_user_name");
        account = getSession().getTradingSession().getAccountByIds(providerId, userName);
        if (account == null) {
            finish();
            return;
        }
        FrameLayout layout = new FrameLayout(this);
        layout.setId(1);
        setContentView(layout);
        actionBarController.setTitle(userName);
        actionBarController.update();
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved. If that state is later restored, this add may be lost from it.
        getSupportFragmentManager().beginTransaction().add(layout.getId(), new AccountInfoPage(this, account), "AccountInfoPage").commitAllowingStateLoss();
    }
}
