package com.veldefen.ui.nfta;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.nfta.client.custom.NftaClient;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Which users and trading accounts have the analyses (NFTA) opened, for the views that show them.
 * A listener is registered under a session key and told, on each change, whether the analyses
 * show; while paused the client receives no analyses.
 */
public class NftaModule {

    public interface Listener {
        void onList(String feedType, List values);

        void onUpdate(String symbol, boolean visible);
    }

    public final NftaTrialManager trialManager;
    public final NftaClient client;
    public final Set<String> users = ConcurrentHashMap.newKeySet();
    public final List<VeldeFenTradingAccount> accounts = new CopyOnWriteArrayList<VeldeFenTradingAccount>();
    public final Map<Listener, String> listeners = new ConcurrentHashMap<Listener, String>();
    public volatile boolean paused;

    public NftaModule(NftaTrialManager trialManager, NftaClient client) {
        this.trialManager = trialManager;
        this.client = client;
    }

    public boolean isEnabled() {
        return !paused && (!users.isEmpty() || !accounts.isEmpty());
    }

    public void register(Listener listener, String key) {
        listeners.put(listener, key == null ? "" : key);
        listener.onUpdate(key, isEnabled());
    }

    public void unregister(Listener listener) {
        listeners.remove(listener);
    }

    /** An account that logs in is followed for its analyses. */
    public void register(VeldeFenTradingAccount account) {
        enableForAccount(account);
    }

    public void enableForUser(String userId) {
        if (userId != null) {
            users.add(userId);
        }
        notifyListeners();
    }

    public void enableForAccount(VeldeFenTradingAccount account) {
        if (account != null && !accounts.contains(account)) {
            accounts.add(account);
        }
        notifyListeners();
    }

    public void removeUser(String userId) {
        if (userId != null) {
            users.remove(userId);
        }
        accounts.clear();
        notifyListeners();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        client.setEnabled(!paused);
        notifyListeners();
    }

    public final void notifyListeners() {
        boolean visible = isEnabled();
        for (Map.Entry<Listener, String> entry : listeners.entrySet()) {
            entry.getKey().onUpdate(entry.getValue(), visible);
        }
    }

    /** A store purchase made on this device; the trial module keeps no purchases of its own. */
    public void restorePurchase(String purchaseToken) {
    }
}
