/*
 * Brings up the app session for a logged-in account. startSession creates the PreferenceStore used
 * as configStore and starts disclaimer loading on the app executor. It then either restores
 * purchases on the existing controller or runs initializeSession. initializeSession asks the
 * subclass for a ServiceResult and, when the response body is still running, builds and installs
 * an AccountSessionImpl. It then wires mappings, trading accounts, billing, chart settings,
 * disclaimers, portfolio, tabs and analytics in a fixed order, with some steps handed to the app
 * executor or the main handler and configStore and disclaimer shared across the methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.veldefen.alerts.component.Device;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.login.Disclaimer;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.nfta.NftaTrialManager;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.xml.sax.SAXException;

public abstract class AppSessionInitializer extends ConfigLoader {
    /**
     * Passed to prepareAccounts; when true it stops saveProviderConfig from being scheduled. The
     * disclaimer demo flag in startSession is computed separately.
     */
    public final boolean demoMode;
    /**
     * Null until startSession or initializeSession reads it from the DisclaimerLoader.
     */
    public Disclaimer disclaimer;

    /**
     * Called first by initializeSession; a result whose getService() is null ends initialization
     * without creating a session.
     */
    public abstract ServiceResult fetchServiceResult(UserAccount account, ResponseBody marketData) throws IOException, InterruptedException, JSONException, SAXException;

    /**
     * Whether this contains "com.veldefen.trading" decides the disclaimer demo flag in
     * startSession and whether stored tab choices are migrated in initializeTabs.
     */
    public abstract List getRequiredModules();

    /**
     * Runs one or two DisclaimerLoader tasks on the app executor but returns only the one keyed by
     * filterKey, so callers read the account disclaimer and the default loader is not tracked.
     */
    public DisclaimerLoader startDisclaimerFetch(final String filterKey, boolean demo) {
        // White label apps without a cached disclaimer also fetch the default one
        if (app instanceof WhiteLabelApplication && source.getPreferences().getString("disclaimer", null) == null) {
            final DisclaimerLoader defaultDisclaimerLoader = new DisclaimerLoader(source, configStore, null, demo);
            app.getExecutor().execute(defaultDisclaimerLoader);
        }
        final DisclaimerLoader disclaimerLoader = new DisclaimerLoader(source, configStore, filterKey, demo);
        app.getExecutor().execute(disclaimerLoader);
        return disclaimerLoader;
    }

    public AppSessionInitializer(AbstractBaseApplication app, AppPreferences3 source, boolean demoMode) {
        super(app, source);
        this.demoMode = demoMode;
    }

    public final void startSession(final JsonBackedItem accData,
                                   ResponseBody context, boolean newMarketData) throws IOException, InterruptedException, JSONException, SAXException {
        // Must be assigned before startDisclaimerFetch, which passes this.configStore into every
        // DisclaimerLoader.
        this.configStore = new PreferenceStore(getContext(), accData);
        boolean demoMode2 = !this.getRequiredModules().contains("com.veldefen.trading");
        final DisclaimerLoader disclaimerLoader = this.startDisclaimerFetch(accData.getLoginName(), demoMode2);
        this.getContext();
        final BaseAppController controller = this.app.getAppSession();
        // The protocol level changes only for a protocol with a positive level; otherwise the
        // previous global level stays.
        if (accData.getProtocol() != null && accData.getProtocol().getLevel() > 0) {
            ProtocolFilter.setProtocolLevel(accData.getProtocol().getLevel());
        }
        // Reuses the running controller when no new market data arrived: only purchases are
        // restored and the disclaimer taken, and initializeSession and the device update are both
        // skipped. A null controller always goes through full initialization.
        if (!newMarketData && controller != null) {
            this.onPurchaseRestored(controller);
            if (disclaimerLoader != null) {
                this.disclaimer = disclaimerLoader.getDisclaimer();
            }
            return;
        }
        this.initializeSession(accData, context, disclaimerLoader);
        // Reached only after initializeSession, so the device record is updated with the account's
        // device id and the default account id.
        final DeviceManager deviceManager = DeviceManager.getInstance();
        deviceManager.updateDevice(accData.getDeviceId(), AbstractBaseApplication.getDefaultAccountId());
    }

    /**
     * Needs both the "com.veldefen.iap_subscription" workspace and a purchase token. Subscription
     * accounts are restored only when the user profile is a JsonBackedItem.
     */
    public final void onPurchaseRestored(final BaseAppController baseAppController) {
        if (baseAppController.getWorkspaces().contains("com.veldefen.iap_subscription") && baseAppController.getSession().getPurchaseToken() != null) {
            // Reuses the billing manager the controller already holds, whereas setupRestoreHandler
            // creates a new one.
            baseAppController.getNftaModule().restorePurchase(baseAppController.getSession().getPurchaseToken());
            if (this.app.getUserProfile() instanceof JsonBackedItem) {
                AppSessionInitializer.restoreSubscriptionAccounts(baseAppController, this.app.getBaseContext(), baseAppController.getPreferences(), this.app);
            }
        }
    }

    public static void restoreSubscriptionAccounts(final BaseAppController baseAppController, final Context context, final BillingSubscriptionManager billingSubscriptionManager,
                                                   final AbstractBaseApplication abstractBaseApplication) {
        // The controller's session must be a JsonBackedItem, or this cast throws
        // ClassCastException.
        final JsonBackedItem jsonBackedItem = (JsonBackedItem) baseAppController.getSession();
        // Without a license key nothing is fetched and the trial manager is left untouched.
        if (jsonBackedItem.getLicenseKey() != null) {
            final List<Feature> features = abstractBaseApplication.getAppConfig().getPurchaseItems().getFeatures();
            // Makes one fetchAndNotify per configured feature SKU, then one subscription fetch for
            // the license key, then a purchase refresh.
            for (Feature f : features) {
                final String sku = f.getSku();
                billingSubscriptionManager.fetchAndNotify(context, jsonBackedItem.getPurchaseToken(), jsonBackedItem.getTokenKey(), sku);
            }
            billingSubscriptionManager.fetchSubscriptionsFor(context, jsonBackedItem.getPurchaseToken(), jsonBackedItem.getLicenseKey());
            billingSubscriptionManager.refreshPurchases();
            final NftaTrialManager trialManager = baseAppController.getTrialManager();
            final List accounts = baseAppController.getTradingSession().getAccountStore().getAccounts();
            // keep only the first account for each id
            final Set ids = new HashSet<>();
            final List uniqueAccounts = new ArrayList<>();
            for (VeldeFenTradingAccount account : (List<VeldeFenTradingAccount>) accounts) {
                // HashSet.add returns false for a repeated id, so accounts with ids 1, 2, 1 reach
                // the trial manager as only the first two, in their original order.
                if (ids.add(account.getId())) {
                    uniqueAccounts.add(account);
                }
            }
            trialManager.applyAccounts(uniqueAccounts);
        }
    }

    public final void initializeSession(final JsonBackedItem accData, final ResponseBody context, final DisclaimerLoader disclaimerLoader) throws IOException, InterruptedException, JSONException, SAXException {
        // The response body is used again later: its isRunning result decides whether a session is
        // created, and it is passed to connectTradingAccount.
        final ServiceResult serviceResult = this.fetchServiceResult(accData, context);
        final WorkspaceController controller = serviceResult.getService();
        if (controller != null) {
            final Map providers = serviceResult.getValues();
            final Context context2 = this.getContext();
            final BrokerProfile brokerProfile = this.app.getAppConfig().getBrokerProfile();
            final FeedConfig primaryStore = this.app.getStreamListener();
            final FeedConfig secondaryStore = this.app.getSecondaryStreamListener();
            final AbstractBaseApplication application = this.app;
            final List platforms = application.getTradingProviders();
            final List accountIds = controller.getModel().getAccountIds();
            final TradingSessionRegistry serviceProvider = new TradingSessionRegistry(application, application);
            // Happens before the isRunning check, so the workspace controller is published even
            // when no session is created.
            AppContext.getInstance().setWorkspaceController(controller);
            if (context.isRunning()) {
                SessionCache.getInstance().reset();
                final AccountSessionImpl session = new AccountSessionImpl(serviceProvider, controller, application, accData, primaryStore, secondaryStore);
                session.setWorkspaces(this.getRequiredModules());
                // Installed as the app session before the rest of the setup, so from here on
                // app.getAppSession() returns this partly wired session.
                this.app.setAppSession(session);
                final TradingAccountService service = session.getTradingSession();
                // The model's mappings are added as WorkspaceItem-to-Boolean entries; a null
                // mapping table leaves the toggles without added entries.
                final NetworkUtil toggles = new NetworkUtil.Builder(service).setFlag(true).build();
                final Map options = controller.getModel().getMappings();
                if (options != null) {
                    for (Map.Entry entry : (Set<Map.Entry>) options.entrySet()) {
                        toggles.addMapping((WorkspaceItem) entry.getKey(), (Boolean) entry.getValue());
                    }
                }
                session.setMapper(toggles);
                if (disclaimerLoader != null) {
                    this.disclaimer = disclaimerLoader.getDisclaimer();
                }
                // Accounts are prepared now, but the returned pending setup is finished only near
                // the end, after tabs and background tasks are set up; a null result skips that
                // step.
                final AccountSetup.Pending pendingSetup = service.prepareAccounts(this.demoMode, platforms, accountIds, accData);
                final Executor executor = this.app.getExecutor();
                session.connectTradingAccount(context, context2, executor, this.app.getAppKey(), brokerProfile, this.app.getAccountList());
                session.setListener(new AccountSessionManager(this.app, accData));
                // Provider configuration is saved in the background only when there are provider
                // values and demo mode is off.
                if (providers != null && !this.demoMode) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            saveProviderConfig(session, accData, providers, controller);
                        }
                    });
                }
                this.applyChartSettings(session, brokerProfile);
                if (session.getSession().getSubscription() != null) {
                    this.registerSubscription(accData);
                }
                // A layout is applied only when the controller has one and LayoutSupport reports
                // support.
                if (controller.getLayout() != null && LayoutSupport.isSupported()) {
                    this.applyLayout();
                }
                final TradingContext tradingContext = controller.getModel();
                // The resolved account key is passed to persistWorkspace together with the model
                // and the provider values, which may be null.
                this.resolveName(accData, new ConfigLoader.Callback() {
                    @Override
                    public void onResult(String accountKey) {
                        persistWorkspace(accountKey, tradingContext, providers);
                    }
                });
                // Installs the BillingSubscriptionManager before onSessionReady is signalled.
                this.setupRestoreHandler(session, accData);
                session.onSessionReady();
                session.getNftaModule().restorePurchase(accData.getPurchaseToken());
                if (session.getWorkspaces().contains("com.veldefen.show_tc_disclaimer")) {
                    this.showTradingCentralDisclaimer(session, accData, brokerProfile);
                }
                if (session.getWorkspaces().contains("com.veldefen.portfolio")) {
                    // Loads the portfolio through a new PreferenceStore for the same account,
                    // using the model's portfolio id.
                    session.getPortfolioManager().load(new PreferenceStore(context2, accData), tradingContext.getPortfolioId());
                }
                this.initializeTabs(session);
                // Router sync runs on the executor, and only for accounts with a license key.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (accData.getLicenseKey() != null) {
                            session.getNftaRouter().sync(app);
                        }
                    }
                });
                if (pendingSetup != null) {
                    pendingSetup.finish();
                }
                // label of the selected account for analytics, e.g. "<platform>_LIVE"
                final List accounts = service.getAccountStore().getAccounts();
                // Every account gets its settings stored, and if more than one account is selected
                // the last one names the label. With no accounts the label is "NONE"; with
                // accounts but none selected it is "NO_ACCOUNT_SELECTED".
                String accountLabel = null;
                for (int i = 0; i < accounts.size(); i++) {
                    final VeldeFenTradingAccount account = (VeldeFenTradingAccount) accounts.get(i);
                    if (account.isSelected()) {
                        accountLabel = account.getProvider().getName() + "_" + (account.isLiveEnvironment() ? "LIVE" : "DEMO");
                    }
                    service.putSettings(account, session.getSettingsProvider().getSettings(account));
                }
                if (accounts.size() != 0) {
                    if (accountLabel == null) {
                        accountLabel = "NO_ACCOUNT_SELECTED";
                    }
                } else {
                    accountLabel = "NONE";
                }
                this.trackLoginEvent(accountLabel, session, accData);
            }
        }
    }

    /**
     * Runs on the app executor. Builds the default quote filter and flattens the values of all its
     * FilterItems into one list. Only when the controller has every one of those identifiers does
     * it refresh news and save the workspace with the account's demo flag. A null filter does
     * nothing.
     */
    public final void saveProviderConfig(BaseAppController session,
                                    final JsonBackedItem accountData, final Map providers, final WorkspaceController controller) {
        final QuoteFilter defaultQuoteFilter = this.buildFilter(session.getAppServices(), accountData.getFilterKey(), providers, controller.getSeriesList());
        if (defaultQuoteFilter != null) {
            List filterResults;
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                filterResults = defaultQuoteFilter.getItems();
            } catch (InterruptedException e) {
                e.printStackTrace();
                filterResults = null;
            }

            final List identifiers = new ArrayList<>();
            for (int i = 0; i < filterResults.size(); ++i) {
                identifiers.addAll(((FilterItem) filterResults.get(i)).getValues());
            }
            if (controller.hasAllIdentifiers(identifiers)) {
                NewsLoader.refresh(null, !session.getSession().isRestricted());
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.configStore.saveWorkspace(controller, false, app.getShortMapper(), accountData.isDemo());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public final Disclaimer getDisclaimer() {
        return disclaimer;
    }

    /**
     * Called back from resolveName. The account key is always stored on configStore, while setting
     * the owner, applying sync changes and flushing happen only with a non-null trading context.
     */
    public final void persistWorkspace(final String accountKey, final TradingContext tradingContext, final Map providers) {
        this.configStore.setAccountKey(accountKey);
        if (tradingContext != null) {
            tradingContext.getConfigSection().setOwner(accountKey);
            Map map = providers;
            if (providers == null) {
                map = new HashMap<>();
            }
            // Provider values, or an empty map when there are none, are applied only when no
            // workspace has been stored yet, so an existing stored workspace is kept.
            if (!this.configStore.hasStoredWorkspace()) {
                tradingContext.getSyncState().applyChanges(map, accountKey, null);
            }
            this.configStore.flushChanges();
        }
    }

    public final void setupRestoreHandler(final BaseAppController accountDataSource, final JsonBackedItem jsonBackedItem) {
        // The purchase product ids are a pipe-separated list: "a|b" becomes the two entries a and
        // b for the SubscriptionClient. The regex escape is needed because a bare pipe would split
        // between every character.
        final String restoreApiUrls = this.app.getAppConfig().getPurchaseItems().getProductIds();
        if (restoreApiUrls != null) {
            final String[] split = restoreApiUrls.split("\\|");
            final BillingSubscriptionManager preferences = new BillingSubscriptionManager(this.app, accountDataSource, new SubscriptionClient(split));
            accountDataSource.setPreferences(preferences);
            AppSessionInitializer.restoreSubscriptionAccounts(accountDataSource, this.app.getBaseContext(), preferences, this.app);
        } else {
            // Without product ids the controller still gets a manager, with a null client, and no
            // subscription restore runs.
            accountDataSource.setPreferences(new BillingSubscriptionManager(this.app, accountDataSource, null));
        }
    }

    public final void applyChartSettings(final BaseAppController session, final BrokerProfile brokerProfile) {
        // The group settings for the session's group name are used when found; otherwise
        // getShowAds, getInterTimeDisplay and getInterTimeReload supply level, count and offset,
        // in that order.
        final SearchSettings broker = brokerProfile.findOrCreateBroker(session.getSession().getGroupName());
        int level;
        int count;
        int offset;
        if (broker != null) {
            level = broker.getLevel();
            count = broker.getCount();
            offset = broker.getOffset();
        }
        else {
            level = brokerProfile.getShowAds();
            count = brokerProfile.getInterTimeDisplay();
            offset = brokerProfile.getInterTimeReload();
        }
        session.setDataSource(new DisplayTimestampHelper(session, level, count, offset));
    }

    public final void showTradingCentralDisclaimer(final BaseAppController tradingSession, final JsonBackedItem jsonBackedItem, final BrokerProfile brokerProfile) {
        ApiClient apiClient;
        final String tradingCentralUrls = brokerProfile.getTradingCentralUrls();
        if (tradingCentralUrls == null) {
            apiClient = null;
        }
        else {
            // The path is appended as it is, so each pipe-separated base must end with its own
            // slash; "x/|y/" yields two full endpoints.
            final String[] split = tradingCentralUrls.split("\\|");
            for (int i = 0; i < split.length; ++i) {
                split[i] += "api/v2-1/users/disclaimers/tradingcentral";
            }
            apiClient = new ApiClient(split);
        }
        // The disclaimer config is created, set and registered on the chart event hub even when
        // there are no URLs, in which case its ApiClient is null.
        final TradingCentralDisclaimer config = new TradingCentralDisclaimer(apiClient, this.app);
        tradingSession.setConfig(config);
        tradingSession.getChartClient().getEventHub().register(config);
        final DisclaimerInfo fetchDisclaimer = config.fetchDisclaimer(jsonBackedItem.getLoginName(), this.app.getAppKey(), QuoteNavigator.languageCode);
        // Trading is enabled or disabled only when the fetched info carries an explicit accepted
        // flag; a null info or a null flag leaves the trading flag unchanged.
        if (fetchDisclaimer != null) {
            final Boolean enabled = fetchDisclaimer.getAccepted();
            if (enabled != null) {
                config.setTradingEnabled(enabled);
            }
        }
    }

    public final void initializeTabs(final BaseAppController tradingSession) {
        final AppContext appContext = this.app.getConfigManager();
        // Times the tab setup as the "initializeTabs" analytics entry; start and stop bracket the
        // whole method.
        final Lifecycle2 startTimer = AnalyticsTrackerGroup.getInstance().getEntry("initializeTabs");
        startTimer.start();
        tradingSession.getTradingDataRepo().restoreTabs(configStore.getPreferences(), appContext, this.getContext());
        // Older tab choices stored as visible and hidden sets are migrated only for sessions that
        // require the trading module, and only when at least one set exists.
        final boolean contains = this.getRequiredModules().contains("com.veldefen.trading");
        final ConfigFileStore provider = new ConfigFileStore(this.app.getBaseContext());
        final SharedPreferences preferences = provider.getPreferences();
        final Set<String> stringSet = preferences.getStringSet("user_interests_visible_tabs", null);
        final Set<String> stringSet2 = preferences.getStringSet("user_interests_hidden_tabs", null);
        if ((stringSet != null || stringSet2 != null) && contains) {
            // A missing set becomes an empty list; the sets are copied because the set
            // SharedPreferences returns must not be modified.
            tradingSession.getTradingDataRepo().applyTabChanges((stringSet == null) ? new ArrayList<String>() : new ArrayList<String>(stringSet), (stringSet2 == null) ? new ArrayList<String>() : new ArrayList<String>(stringSet2));
            tradingSession.getTradingDataRepo().saveTabs(tradingSession.getAccountKey(), this.getContext(), tradingSession.getSession());
            // Both keys are removed after saving, so the migration runs once; apply() writes
            // asynchronously.
            final SharedPreferences.Editor edit = preferences.edit();
            edit.remove("user_interests_visible_tabs");
            edit.remove("user_interests_hidden_tabs");
            edit.apply();
        }
        startTimer.stop();
    }

    public final void trackLoginEvent(final String s, final BaseAppController tradingSession, final JsonBackedItem jsonBackedItem) {
        // FCM counts as enabled when the preference is missing.
        final boolean fcmEnabled = new AppPreferences2(this.getContext(), tradingSession.getSession()).getPreferences().getBoolean("push_source_firebase_msg", true);
        final AnalyticsTrackerGroup instance = AnalyticsTrackerGroup.getInstance();
        String value;
        if (fcmEnabled) {
            value = "Yes";
        }
        else {
            value = "No";
        }
        instance.putString("nd_fcm_enabled", value);
        final String value2 = this.app.getAppConfig().getPurchaseItems().getProductIds();
        // The user properties are computed and set on the main thread through mainHandler.
        AbstractBaseApplication.mainHandler.post(new Runnable() {

            @Override
            public void run() {
                final String string = Settings.Secure.getString(getContext().getContentResolver(), "android_id");
                final Device device = DeviceManager.getInstance().getDevice();
                int b;
                // Device state is 1 for an active device, 0 for an inactive one and -1 when no
                // device is registered.
                if (device != null && device.isActive()) {
                    b = 1;
                }
                else if (device == null) {
                    b = -1;
                }
                else {
                    b = 0;
                }
                String subscriptionStatus = null;
                // subscriptionStatus is "No" when there is no license key or no product ids, and
                // null otherwise.
                if (jsonBackedItem.getLicenseKey() == null || value2 == null) {
                    subscriptionStatus = "No";
                }
                String s2;
                // The user id is the license key, falling back to the ANDROID_ID secure setting.
                if (jsonBackedItem.getLicenseKey() != null) {
                    s2 = jsonBackedItem.getLicenseKey();
                }
                else {
                    s2 = string;
                }
                String s3;
                if (jsonBackedItem.getLicenseKey() == null) {
                    s3 = "No";
                }
                else {
                    s3 = "Yes";
                }
                AnalyticsTrackerGroup.getInstance().setUserProperties(s2, jsonBackedItem.getFilterKey(), s3, QuoteNavigator.languageCode, b, s, subscriptionStatus);
            }
        });
    }
}
