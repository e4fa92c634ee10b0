package com.veldefen.ui.nfta;

import com.veldefen.swsapi.PushSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.TradingAccountService;

/**
 * The push sources (news, analyses, signals) the user can receive, as the alert server last sent
 * them; the settings screens read and edit them here.
 */
public class AnalysisView {
    public final NftaTrialManager trialManager;
    public final TradingAccountService tradingService;
    public final List<PushSource> pushSources = new CopyOnWriteArrayList<PushSource>();

    public AnalysisView(NftaTrialManager trialManager, TradingAccountService tradingService) {
        this.trialManager = trialManager;
        this.tradingService = tradingService;
    }

    public List<PushSource> getPushSources() {
        return pushSources;
    }

    public List<PushSource> getItems() {
        return pushSources;
    }

    public List<PushSource> getSources() {
        return pushSources;
    }

    /** Replaces the sources with the server's list; a null list leaves none. */
    public void applyPushSources(List<PushSource> sources) {
        pushSources.clear();
        if (sources != null) {
            pushSources.addAll(sources);
        }
    }

    /** Puts the edited source in place of the one with its id, or adds it. */
    public void refreshSource(PushSource source) {
        for (int i = 0; i < pushSources.size(); i++) {
            if (pushSources.get(i).getPushSourceId() == source.getPushSourceId()) {
                pushSources.set(i, source);
                return;
            }
        }
        pushSources.add(source);
    }
}
