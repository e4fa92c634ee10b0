/*
 * Runs on the UI thread after a trial starts. It shows a message chosen by trial type, with the
 * leading number of the duration, then enables the feature.
 */
package com.veldefen.ui.views.editableTabs;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.util.List;

import unnamed.AppUtils;
import unnamed.StringRes;

public class TrialSuccessRunnable implements Runnable {
    final TrialCallback callback;

    public TrialSuccessRunnable(final TrialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        final Context context = callback.purchase.activity;

        // Types are compared ignoring case, so "Forex_Analyses" also takes this branch.
        if (callback.purchase.trialItem.getType().equalsIgnoreCase("forex_analyses")) {
            AppUtils.showTitledMessage(context, null, context.getString(StringRes.forexAnalysesTrialStarted, AppUtils.parseLeadingInt(callback.purchase.trialItem.getDuration())));
            callback.purchase.appSession.getNftaModule().enableForUser(callback.purchase.appSession.getSession().getUserId());
        } else if (callback.purchase.trialItem.getType().equalsIgnoreCase("us_analyses")) {
            AppUtils.showTitledMessage(context, null, context.getString(StringRes.usAnalysesTrialStarted, AppUtils.parseLeadingInt(callback.purchase.trialItem.getDuration())));
            callback.purchase.appSession.getNftaModule().enableForUser(callback.purchase.appSession.getSession().getUserId());
        } else if (callback.purchase.trialItem.getType().equalsIgnoreCase("signals")) {
            AppUtils.showTitledMessage(context, null, context.getString(StringRes.signalsTrialStarted, AppUtils.parseLeadingInt(callback.purchase.trialItem.getDuration())));
            // Signals are enabled for every account returned by getAllAccounts, while the other
            // types are enabled for the session's user id. No account is enabled when that list is
            // empty.
            final List<VeldeFenTradingAccount> accounts = callback.purchase.appSession.getTradingSession().getAccountRegistry().getAllAccounts();

            for (final VeldeFenTradingAccount acc : accounts) {
                callback.purchase.appSession.getNftaModule().enableForAccount(acc);
            }
        } else {
            AppUtils.showTitledMessage(context, null, context.getString(StringRes.trialStarted, AppUtils.parseLeadingInt(callback.purchase.trialItem.getDuration())));
            callback.purchase.appSession.getNftaModule().enableForUser(callback.purchase.appSession.getSession().getUserId());
        }
    }
}
