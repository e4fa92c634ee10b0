/*
 * Runs as the activity's pendingAction for one trial. It asks the session's trial manager to start
 * the trial and passes a TrialCallback built on itself, then clears pendingAction so the step
 * cannot be replayed.
 */
package com.veldefen.ui.views.editableTabs;

import com.veldefen.ui.nfta.NftaTrialManager;

import unnamed.BaseAppController;

public class TrialPurchaseRunnable implements Runnable {
    final BaseAppController appSession;
    final EditableTabActivity activity;
    final NftaTrialManager.TrialItem trialItem;

    public TrialPurchaseRunnable(final EditableTabActivity activity, final BaseAppController appSession,
                                 final NftaTrialManager.TrialItem trialItem) {
        this.activity = activity;
        this.appSession = appSession;
        this.trialItem = trialItem;
    }

    @Override
    public void run() {
        final NftaTrialManager manager = appSession.getTrialManager();
        manager.startTrial(trialItem, activity.getAppInstance(), new TrialCallback(this));
        activity.pendingAction = null;
    }
}
