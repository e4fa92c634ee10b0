/*
 * Reports the outcome of starting a trial. On failure it shows a message chosen by trial type,
 * which includes the leading number of the duration except for signals. On success it posts a
 * TrialSuccessRunnable to the activity's UI thread.
 */
package com.veldefen.ui.views.editableTabs;

import android.content.Context;

import com.veldefen.ui.nfta.NftaTrialManager;

import unnamed.AppUtils;
import unnamed.StringRes;

public class TrialCallback implements NftaTrialManager.Listener {
    final TrialPurchaseRunnable purchase;

    public TrialCallback(final TrialPurchaseRunnable purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onFailure() {
        final Context context = purchase.activity;

        // Trial types are compared ignoring case. Any type not listed here gets the generic
        // message.
        if (this.purchase.trialItem.getType().equalsIgnoreCase("forex_analyses")) {
            AppUtils.showTitledMessage(context, null, context.getString(StringRes.forexAnalysesTrialFailed, AppUtils.parseLeadingInt(purchase.trialItem.getDuration())));
        } else if (purchase.trialItem.getType().equalsIgnoreCase("us_analyses")) {
            AppUtils.showTitledMessage(context, null, context.getString(StringRes.usAnalysesTrialFailed, AppUtils.parseLeadingInt(purchase.trialItem.getDuration())));
        } else if (purchase.trialItem.getType().equalsIgnoreCase("signals")) {
            AppUtils.showTitledMessage(context, null, context.getString(StringRes.signalsTrialFailed));
        } else {
            AppUtils.showTitledMessage(context, null, context.getString(StringRes.trialFailed, AppUtils.parseLeadingInt(purchase.trialItem.getDuration())));
        }
    }

    @Override
    public void onSuccess() {
        purchase.activity.runOnUiThread(new TrialSuccessRunnable(this));
    }
}
