/*
 * Starts and wires up a trading session. startTradingSession builds an account session manager
 * around the given registry and workspace controller, and installs mappings, display timing,
 * preferences and trade listeners. It then connects the trading account, runs a configuration load
 * on the executor, and blocks the calling thread until the load signals completion or three
 * seconds pass. The load's callback sets the config owner, may apply pending changes, flushes the
 * store and then releases the wait. initSession replaces source and configStore, which
 * startTradingSession uses when it saves the workspace and restores tabs.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProvider;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import lombok.SneakyThrows;

/**
 * A helper class to start and bootstrap a user session.
 */
public abstract class TradingSessionBase extends ConfigLoader {

    public TradingSessionBase(AbstractBaseApplication app, AppPreferences3 source) {
        super(app, source);
    }

    /**
     * Starts the given trading session.
     */
    @SneakyThrows
    public final void startTradingSession(ResponseBody session, TradingSessionRegistry user, WorkspaceController tradingContext, Map items, JsonBackedItem item, boolean alerts) {
        final Context context = getContext();
        final AppContext appContext = app.getConfigManager();
        final BrokerProfile profile = app.getAppConfig().getBrokerProfile();
        final AbstractBaseApplication finalApp = app;
        final FeedConfig streamListener = app.getStreamListener();
        final FeedConfig secondaryListener = app.getSecondaryStreamListener();
        AppContext.getInstance().setWorkspaceController(tradingContext);
        AbstractBaseApplication application = app;
        AccountSessionImpl manager = new AccountSessionImpl(user, tradingContext, application, item, streamListener, secondaryListener);
        AccountSessionManager listener = new AccountSessionManager(app, item);
        manager.setListener(listener);
        TradingAccountService localSession = manager.getTradingSession();
        // Demo accounts use the keys of the app's string pair and live accounts use its values;
        // the result becomes the manager's workspace list.
        List filters = getSymbolTypes(item.isDemo());
        manager.setWorkspaces(filters);
        NetworkUtil mapper = new NetworkUtil.Builder(localSession)
                .setFlag(true)
                .build();
        // Each workspace item and its Boolean flag are copied into the mapper before the manager
        // receives it. A null mapping table leaves the mapper empty.
        Map fields = tradingContext.getModel().getMappings();
        if (fields != null) {
            for (Map.Entry entity : ((Set<Map.Entry<WorkspaceItem, Boolean>>) fields.entrySet())) {
                mapper.addMapping((WorkspaceItem) entity.getKey(), (Boolean) entity.getValue());
            }
        }

        manager.setMapper(mapper);

        // Trading providers are registered only for live, non-demo accounts.
        if (!item.isDemo()) {
            manager.registerTradingProviders();
        }
        // If the response session has stopped running, the user session is destroyed and the
        // method returns before the app session is set and before anything is connected.
        if (!session.isRunning()) {
            user.destroySession();
            return;
        }
        finalApp.setAppSession(manager);
        if (user.getActiveSession() != null) {
            // With alerts false, resolveAccount adds the active session's account to the local
            // registry and returns it, and the flagged state is then set. With alerts true, it
            // returns null and the flag is left alone.
            VeldeFenTradingAccount account = resolveAccount(user, alerts, localSession, null);
            if (!alerts) {
                manager.getTradingSession().setFlagged(account, manager.getMarketState().isAlertsEnabled(account));
            }
        }
        Executor executor = finalApp.getExecutor();
        manager.connectTradingAccount(session, context, executor, finalApp.getAppKey(), profile, finalApp.getAccountList());
        QuoteFilter filterDesc = null;
        if (items != null) {
            // A filter is built only when items were given. It later decides whether the workspace
            // is saved.
            filterDesc = buildFilter(manager.getAppServices(), item.getFilterKey(), items, tradingContext.getSeriesList());
        }
        SearchSettings searchSettings = profile.findOrCreateBroker(item.getGroupName());
        int level;
        int count;
        int offset;
        // Display timing comes from the broker's search settings when found, and otherwise from
        // the profile's show-ads and inter-time values.
        if (searchSettings != null) {
            level = searchSettings.getLevel();
            count = searchSettings.getCount();
            offset = searchSettings.getOffset();
        } else {
            level = profile.getShowAds();
            count = profile.getInterTimeDisplay();
            offset = profile.getInterTimeReload();
        }
        manager.setDataSource(new DisplayTimestampHelper(manager, level, count, offset));
        manager.setPreferences(new BillingSubscriptionManager(app, manager, null));
        postLoadTask(item);
        // The week range is set up only when the controller has a label and calendar permission is
        // granted.
        if (tradingContext.getLabelB() != null && CalendarEventManager2.hasCalendarPermissions()) {
            initWeekRange();
        }
        // Collects the values of every filter item. Only when the controller holds all of them are
        // news reset and the workspace saved.
        if (filterDesc != null) {
            List filterItems = filterDesc.getItems();
            List filterAts = new ArrayList();
            for (int i = 0; i < filterItems.size(); i++) {
                FilterItem item1 = (FilterItem) filterItems.get(i);
                filterAts.addAll(item1.getValues());
            }
            if (tradingContext.hasAllIdentifiers(filterAts)) {
                NewsLoader.reset(null, !manager.getSession().isDemo());
                configStore.saveWorkspace(tradingContext, false, app.getShortMapper(), item.isDemo());
            }
        }

        // Only when the workspace list contains the portfolio entry does the trade service get a
        // new preference store plus the model's listeners.
        if (manager.getWorkspaces().contains("com.veldefen.portfolio")) {
            TradeService service = manager.getTradeService();
            PreferenceStore preferenceStore = new PreferenceStore(context, item);
            service.register(preferenceStore, tradingContext.getModel().getListeners());
        }
        manager.getTradingDataRepo().restoreTabs(configStore.getPreferences(), appContext, context);
        manager.getTradingSession().initTrade(tradingContext);
        applyLocaleSettings(item);
        // The lock and the one-element array let the callback, which runs on the executor's
        // thread, signal this thread. The array gives the inner class a mutable flag, since
        // captured locals must be final.
        final Object lock = new Object();
        final boolean[] loaded = new boolean[1];
        executor.execute(new BaseTask2() {
            @Override
            public void perform() {
                TradingContext model = tradingContext.getModel();
                ConfigLoader.Callback callback = new ConfigLoader.Callback() {
                    @Override
                    public void onResult(String session) {
                        if (model != null) {
                            model.getConfigSection().setOwner(session);
                            Map fields = items;
                            if (fields == null) {
                                fields = new HashMap();
                            }
                            // The changes are applied only while no workspace is stored yet, and
                            // the pending changes are dropped either way.
                            if (!TradingSessionBase.getPrimarySession(TradingSessionBase.this).hasStoredWorkspace()) {
                                model.getSyncState().applyChanges(fields, session, null);
                            }
                            TradingSessionBase.getSecondarySession(TradingSessionBase.this).flushChanges();
                        }
                        // Signals even when the model is null, so the waiter is released either
                        // way once the callback runs.
                        synchronized (lock) {
                            loaded[0] = true;
                            lock.notifyAll();
                        }
                    }
                };
                startLoad(TradingSessionBase.this, item, callback);
            }
        });
        // Waits up to three seconds for the background load to finish.
        synchronized (lock) {
            // The timeout is counted from a fixed deadline, so wakeups that come early or without
            // the flag set only shorten the next wait. A wakeup after 1200 ms leaves 1800 ms. When
            // the time runs out, the method returns whether or not the load finished.
            long deadline = System.currentTimeMillis() + 3000;
            long remaining = 3000;
            while (!loaded[0] && remaining > 0) {
                // An InterruptedException from wait escapes through SneakyThrows even though the
                // method declares no checked exceptions.
                lock.wait(remaining);
                remaining = deadline - System.currentTimeMillis();
            }
        }
    }

    public static void startLoad(TradingSessionBase object, UserAccount user, ConfigLoader.Callback callback) {
        // The wait in startTradingSession ends early only if resolveName invokes this callback.
        object.resolveName(user, callback);
    }

    public void onSessionReady() {
    }

    public static PreferenceStore getPrimarySession(TradingSessionBase object) {
        return object.configStore;
    }

    /**
     * Returns the same configStore as getPrimarySession, so both names refer to one store.
     */
    public static PreferenceStore getSecondarySession(TradingSessionBase object) {
        return object.configStore;
    }

    /**
     * Resolves the trading account to use.
     */
    public VeldeFenTradingAccount resolveAccount(TradingSessionRegistry user, boolean alerts, TradingAccountService client, VeldeFenTradingAccount pool) {
        // Only the non-alert path touches the account registry. The alerts path returns pool
        // unchanged, and startTradingSession passes null for it.
        if (!alerts) {
            VeldeFenTradingAccount account = user.getActiveSession().getAccount();
            client.getAccountRegistry().addLocalAccount(account);
            return account;
        }
        return pool;
    }

    /**
     * Creates a trading context.
     */
    public final TradingSessionRegistry createTradingContext() {
        final TradingSessionRegistry tradingContext = new TradingSessionRegistry(app, app);
        TradingProviderManager providerManager = tradingContext.getApiProvider();
        // A null provider list leaves the registry without default providers.
        List providers = app.buildTradingProviders();
        if (providers != null) {
            for (int i = 0; i < providers.size(); i++) {
                providerManager.installDefaultProvider((TradingProvider) providers.get(i));
            }
        }
        return tradingContext;
    }

    public final List getSymbolTypes(boolean demo) {
        if (demo) {
            return Arrays.asList(app.createStringArrayPair().getKeys());
        } else {
            return Arrays.asList(app.createStringArrayPair().getValues());
        }
    }

    public final void initSession(JsonBackedItem item) {
        Context context = getContext();
        String brokerName = item.getGroupName();
        // source is keyed by the item's group name. Call this before startTradingSession, which
        // reads configStore.
        source = new AppPreferences3(context, brokerName);
        configStore = new PreferenceStore(context, item);
    }
}
