/*
 * Holds one signed-in session's services and hands them to screens. The constructor wires the
 * feeds, caches, queues, analyses client and subscription objects in dependency order, and most
 * other methods are getters over those fields. Quotes reach charts through priceFeed and
 * streamClient, which share the entry store behind marketDataSource, and through the live and
 * historical ChartFeed views built on both. Starting and stopping run as ServiceStartTask and
 * ServiceStopTask on the trading session's executor, which call the synchronized
 * connectTradingAccount and disconnectTradingAccount, and connectionGate decides whether a start
 * goes ahead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.veldefen.atas.framework.markets.exceptions.MarketDataException;
import com.veldefen.bridge.Alert;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.trading.TradingProvider;
import com.veldefen.finchart.nfta.RecentAnalysesManager;
import com.veldefen.nfta.client.custom.NftaClient;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.inapppurchase.PurchaseManager;
import com.veldefen.ui.nfta.AnalysisView;
import com.veldefen.ui.nfta.NftaModule;
import com.veldefen.ui.nfta.NftaTrialManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public abstract class BaseAppController implements MarketDataProvider {
   /**
    * Built first in the constructor and given this controller while every field the constructor
    * body assigns after it is still null; only the fields with initializers are already set.
    */
   public final ConfigFactory requestHelper;
   public DisplayTimestampHelper dataSource;
   public TradingCentralDisclaimer config;
   /**
    * Null until setListener is called; disconnectTradingAccount calls reset on it, so it must be
    * set before a stop task runs.
    */
   public AccountSessionManager listener;
   /**
    * Starts open. connectTradingAccount opens it, disconnectTradingAccount leaves it open only
    * when force is true, and startServices does nothing while it is closed; in this class only
    * those two methods change it.
    */
   public final ConnectionGate connectionGate;
   public final SettingsProvider settingsProvider;
   public final AlertMessageHandler eventBus;
   public final TimerGroup timerGroup;
   public final Registry2 alertRegistry;
   public final QuoteCache quoteCache;
   public final SlotCollection tickCache;
   public final TabManager tradingDataRepo;
   /**
    * Runs on the session executor and takes the same counter accessor that nextRequestId reads;
    * fetchCategoryData replaces its items.
    */
   public final OrderedTaskQueue rateCache;
   public final IndicatorLineManager historyQueue;
   /**
    * Runs on the session executor with the same counter accessor; fetchSymbolList replaces its
    * requests with the task's HashMap result.
    */
   public final StudyRequestRegistry jobQueue;
   public RecentAnalysesManager analysesManager;
   public final MarketDataCache marketDataSource;
   public final ScheduledWork syncTask;
   public final StreamClient streamClient;
   public final FeedGateway priceFeed;
   /**
    * Two views over the same priceFeed and streamClient that differ only in their boolean flag.
    * getQuoteCache, createRequest, getChartBase and getConnection use this one; getQuoteSource
    * uses historicalFeed.
    */
   public final ChartFeed liveFeed;
   public final ChartFeed historicalFeed;
   public NetworkUtil mapper;
   /**
    * Instrument symbols keyed by their own getId at insert time; a plain HashMap with no locking.
    */
   public Map pendingResults;
   public FeedConfig primaryFeed;
   public FeedConfig secondaryFeed;
   public TradingAccountService tradingSession;
   public SymbolRegistry sessionState;
   public NftaClient chartClient;
   public QuoteService chartSession;
   public final AnalysesProvider analysesProvider = new AnalysesProvider();
   public final AdStore adStore = new AdStore();
   public final SessionRegistry sessionRegistry;
   public HashMap workspaceMap;
   public ExchangeRates sink;
   public final FeatureResponseCache tradeContext;
   public final NftaTrialManager trialManager;
   public BillingSubscriptionManager preferences = new BillingSubscriptionManager();
   public final PurchaseManager purchaseManager;
   public final NftaModule nftaModule;
   public final NftaRouter nftaRouter;
   public AnalysisView analysisView;
   public final TradeService tradeService;
   public final AlertService alertService;
   /**
    * Request id to QuoteItem. Being a ConcurrentHashMap, it rejects a null callback with
    * NullPointerException at registration.
    */
   public Map callbacks = new ConcurrentHashMap();
   // Cache to store and reuse lists of items
   public HashMap listCache = new HashMap();
   /**
    * A single slot: only the most recently registered workspace waits here, together with its
    * request id.
    */
   public KeyValue pendingWorkspace;
   /**
    * Never changed in this class; the constructor passes it to chartSession.setEnabled and isReady
    * reports it.
    */
   public boolean ready = true;
   /**
    * Set true by the constructor and false by markStopped; nothing in this class sets it back.
    */
   public boolean running;
   public Clock clock;
   /**
    * Symbol to SeriesInfo2, filled lazily by getOrCreateAnalysis.
    */
   public HashMap analysisMap = new HashMap();
   /**
    * Replaced wholesale by setWorkspaces; a separate list from workspaces, which addWorkspace
    * appends to and findWorkspace searches.
    */
   public List workspaceItems = new ArrayList();
   public List workspaces = new ArrayList();
   public List tasks = new ArrayList();
   public List loadingKeys = new ArrayList();

   /**
    * The account is registered globally first, so getSession returns it to anything built later.
    * The executor comes from the connector before syncTask is queued on it, the shared entry store
    * exists before marketDataSource and streamClient, and the time scales are set only once
    * priceFeed exists.
    */
   public BaseAppController(TradingSessionRegistry connector, WorkspaceController appSettings, UserAccount userAccount, FeedConfig primaryFeed, FeedConfig secondaryFeed) {
      AppComponents.getInstance().setUserAccount(userAccount);
      this.account = userAccount;
      Executor taskExecutor = connector.getApiProvider().getAppEnvironment().getExecutor();
      this.requestHelper = new ConfigFactory(this);
      this.connectionGate = new ConnectionGate(true);
      this.settingsProvider = new SettingsProvider();
      this.eventBus = new AlertMessageHandler(this);
      this.timerGroup = new TimerGroup();
      this.alertRegistry = new Registry2();
      this.quoteCache = new QuoteCache();
      this.tickCache = new SlotCollection();
      this.tradingDataRepo = this.createTradingDataRepo();
      this.rateCache = new OrderedTaskQueue(taskExecutor, this.settingsProvider.getCounter());
      this.historyQueue = new IndicatorLineManager();
      this.jobQueue = new StudyRequestRegistry(taskExecutor, this.settingsProvider.getCounter());
      this.analysesManager = new RecentAnalysesManager();
      this.clock = new Clock();
      this.running = true;
      // One entry store backs both marketDataSource and streamClient, so the two work on the same
      // entries.
      EntryStore entryStore = new EntryStore();
      this.marketDataSource = new MarketDataCache(entryStore);
      this.syncTask = new ScheduledWork(appSettings);
      // syncTask runs on the executor; in this class it is stopped only by a cleanUp disconnect.
      // Chart answers come back on the channel the price feed sends on, which streamClient reads.
      taskExecutor.execute(this.syncTask);
      this.streamClient = new StreamClient(entryStore, CalendarProvider.getInstance(), this.marketDataSource);
      this.priceFeed = new FeedGateway(CalendarProvider.getInstance());
      this.liveFeed = new ChartFeed(this.priceFeed, this.streamClient, true);
      this.historicalFeed = new ChartFeed(this.priceFeed, this.streamClient, false);
      this.pendingResults = new HashMap();
      this.primaryFeed = primaryFeed;
      this.secondaryFeed = secondaryFeed;
      // The account is cast to KeyedLabel, so a UserAccount that is not also a KeyedLabel makes
      // the constructor throw ClassCastException.
      this.tradingSession = new TradingAccountService(connector, (KeyedLabel) userAccount, this.streamClient, this.priceFeed);
      // Stored statically, so QuoteNavigator reaches this controller's trading service; a later
      // controller replaces it.
      QuoteNavigator.setSession(this.tradingSession);
      this.sessionState = new SymbolRegistry();
      this.chartClient = new NftaClient(CalendarProvider.getInstance());
      // The client's chart listener is added to the CalendarProvider singleton before the client
      // is enabled.
      CalendarProvider.getInstance().addListener(this.chartClient.getChartListener());
      this.chartClient.setEnabled(true);
      this.chartSession = new QuoteService(this.chartClient, this.sessionState);
      this.chartSession.setEnabled(this.ready);
      this.sessionRegistry = new SessionRegistry();
      this.workspaceMap = new HashMap();
      String productIds = AppComponents.getInstance().getDefaultConfig().getPurchaseItems().getProductIds();
      // With no product string configured, the subscription client still gets a one-element array
      // rather than an empty one.
      String[] productIdList = new String[]{""};
      if (productIds != null) {
         // Ids are separated by '|', for example "a|b|c" gives three ids. The pipe is escaped
         // because split takes a regular expression, where a bare | would split between every
         // character.
         productIdList = productIds.split("\\|");
      }

      // One subscription client is shared by tradeContext, trialManager and purchaseManager.
      SubscriptionClient subscriptionClient = new SubscriptionClient(productIdList);
      this.tradeContext = new FeatureResponseCache(subscriptionClient);
      this.trialManager = new NftaTrialManager(this.tradeContext, subscriptionClient, this.sessionState, userAccount, taskExecutor);
      this.purchaseManager = new PurchaseManager(subscriptionClient);
      this.nftaModule = new NftaModule(this.trialManager, this.chartClient);
      this.nftaRouter = new NftaRouter(this, this.tradeContext);
      this.analysisView = new AnalysisView(this.trialManager, this.tradingSession);
      // The time scales the feed keeps history for, as the configuration lists them
      // (<timescale default all>: the default ones primary, all of them extended), or the code's
      // chart time scales where it lists none; ids stored in the user settings replace them below.
      TimescaleSetting timescale = getSettingsRegistry().getModel().getTimescale();
      String allTimeScales = timescale == null ? null : timescale.getAll();
      this.priceFeed.setPrimaryIds(FeedGateway.timeScales(timescale == null || timescale.getDefault() == null ? allTimeScales : timescale.getDefault()));
      this.priceFeed.setExtendedIds(FeedGateway.timeScales(allTimeScales));
      // Stored ids override the configured ones per list: a stored primary list with no stored
      // extended list replaces only the primary ids.
      long[] cachedPrimaryIds = this.loadIdList(true);
      if (cachedPrimaryIds != null) {
         this.priceFeed.setPrimaryIds(cachedPrimaryIds);
      }

      long[] cachedExtendedIds = this.loadIdList(false);
      if (cachedExtendedIds != null) {
         this.priceFeed.setExtendedIds(cachedExtendedIds);
      }

      // Built after the time scales, with the environment's trade config and the user's stored
      // trade settings.
      this.tradeService = new TradeService(this, AppComponents.getInstance().getEnvironment().getTradeConfig(), this.getSettingsRegistry().getUserSettings().getTradeSettings());
      NewsRequestManager newsManager = new NewsRequestManager(CalendarProvider.getInstance());
      this.alertService = new AlertService(newsManager);
      // The news manager is registered with the CalendarProvider singleton after the alert service
      // wraps it.
      CalendarProvider.getInstance().addListener(newsManager);
   }

   /**
    * These static accessors are what the anonymous tasks in fetchSymbolList and fetchCategoryData
    * use, through BaseAppController.this, to reach the caches.
    */
   public static StudyRequestRegistry queueOf(BaseAppController owner) {
      return owner.jobQueue;
   }

   public static OrderedTaskQueue requestQueueOf(BaseAppController owner) {
      return owner.rateCache;
   }

   public static SlotCollection tickCacheOf(BaseAppController owner) {
      return owner.tickCache;
   }

   public static QuoteCache quoteCacheOf(BaseAppController owner) {
      return owner.quoteCache;
   }

   public AlertMessageHandler getEventBus() {
      return this.eventBus;
   }

   public void setPreferences(BillingSubscriptionManager preference) {
      this.preferences = preference;
   }

   public NoOpSetup getAppInstance() {
      return NoOpSetup.getInstance();
   }

   public void setPausedState(boolean paused) {
   }

   public void setWorkspaces(List workspace) {
      this.workspaceItems = workspace;
   }

   @Override
   public SettingsProvider getAccountStore() {
      return this.settingsProvider;
   }

   public void setDataSource(DisplayTimestampHelper dataSource) {
      this.dataSource = dataSource;
   }

   public void setSink(ExchangeRates sink) {
      this.sink = sink;
   }

   public DisplayTimestampHelper getDataSource() {
      return this.dataSource;
   }

   public BillingSubscriptionManager getPreferences() {
      return this.preferences;
   }

   public void setMapper(NetworkUtil configuration) {
      this.mapper = configuration;
   }

   public List getWorkspaces() {
      return this.workspaceItems;
   }

   public ExchangeRates getSink() {
      return this.sink;
   }

   @Override
   public NftaClient getNftaClient() {
      return this.getChartClient();
   }

   /** The analyses client; the custom analyses screens use the same client. */
   public NftaClient getCustomClient() {
      return this.getChartClient();
   }

   public AnalysesProvider getAnalysesProvider() {
      return this.analysesProvider;
   }

   public AnalysisController getAnalysisController() {
      return this.analysesProvider;
   }

   /** The analyses configurations (getAnalysisController under the name the settings screens use). */
   public AnalysesProvider getAnalysesStore() {
      return this.analysesProvider;
   }

   public AdStore getAdStore() {
      return this.adStore;
   }

   /** The ads settings of the open configuration. */
   public AdsConfig getAdsSettings() {
      return AppContext.getInstance().getAdManager();
   }

   /** The trial element of the configuration: its flags say where a trial is offered. */
   public final FlagsConfig trialConfig = new FlagsConfig();

   public FlagsConfig getTrialConfig() {
      return this.trialConfig;
   }

   @Override
   public RecentAnalysesManager getRecentAnalysesManager() {
      return analysesManager;
   }

   @Override
   public ChartFeed getQuoteCache() {
      // Despite its name, this returns the live ChartFeed; the QuoteCache field is returned by
      // getQuoteCache2.
      return this.liveFeed;
   }

   /**
    * A null symbol is ignored; a symbol with an id already present replaces the earlier entry.
    */
   public void addPendingResult(InstrumentSymbol pe) {
      if (pe != null) {
         this.pendingResults.put(pe.getId(), pe);
      }
   }

   public void clearPending() {
      this.pendingResults.clear();
   }

   /**
    * Removes whatever is stored under id, then returns it only if its own getId still equals id.
    * For example, an entry stored under 7 whose getId now gives 8 is removed, and null is
    * returned. A null id matches only an entry whose getId is also null. Entries put by
    * addPendingResult match, because they are keyed by getId when inserted.
    */
   public InstrumentSymbol removePendingResult(Integer id) {
      InstrumentSymbol pendingResult = (InstrumentSymbol)this.pendingResults.remove(id);
      if (pendingResult != null) {
         if (pendingResult.getId() == null) {
            if (id != null) {
               pendingResult = null;
            }
         } else if (id == null || id.intValue() != pendingResult.getId().intValue()) {
            pendingResult = null;
         }
      }

      return pendingResult;
   }

   public NftaClient getChartClient() {
      return this.chartClient;
   }

   /**
    * Takes the next id from the shared counter and maps it to the callback; findCallback and
    * removeCallback look it up by that id.
    */
   public int registerCallback(QuoteItem callback) {
      int id = this.nextRequestId();
      this.callbacks.put(id, callback);
      return id;
   }

   /**
    * Gives one fresh id per callback in array order, so ids[i] belongs to callbacks[i]. A null
    * element throws NullPointerException from the ConcurrentHashMap after the earlier elements are
    * already registered.
    */
   public int[] registerCallbacks(QuoteItem[] callbacks) {
      int[] ids = new int[callbacks.length];

      for(int i = 0; i < callbacks.length; ++i) {
         int requestId = this.nextRequestId();
         ids[i] = requestId;
         this.callbacks.put(requestId, callbacks[i]);
      }

      return ids;
   }

   public StudyRequestRegistry getJobQueue() {
      return this.jobQueue;
   }

   public NetworkUtil getMapper() {
      return this.mapper;
   }

   /**
    * Returns the same object as getMapper, which is null until setMapper is called.
    */
   public NetworkUtil getEntitlements() {
      return this.mapper;
   }

   public SessionRegistry getSessionRegistry() {
      return this.sessionRegistry;
   }

   public QuoteService getQuoteService() {
      return getChartSession();
   }

   public QuoteService getChartSession() {
      return this.chartSession;
   }

   /**
    * Synchronized with disconnectTradingAccount, so a start and a stop running on the executor
    * never interleave. It opens the gate, builds communication settings from the user's
    * preferences and feeds, and ends by calling disconnect on the trading registry. Exceptions
    * from that last call are logged here; earlier ones propagate to the caller, and
    * ServiceStartTask logs them.
    */
   public final synchronized void connectTradingAccount(ResponseBody caller, Context context, Executor taskExecutor, String licenseKey, BrokerProfile appVersion, UrlBalancer mobile) {
      this.connectionGate.setOpen(true);
      UserAccount user = this.getSession();
      SharedPreferences preferences = PreferenceStore.getPreferences(context, user);
      // The account's own device id is used first; only when it is null is the platform's
      // android_id secure setting read.
      String deviceId = user.getDeviceId();
      if (deviceId == null) {
         deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
      }

      CommunicationSettings configuration = new CommunicationSettings(preferences, taskExecutor, licenseKey, appVersion, mobile, deviceId);
      configuration.setPrimaryFeed(this.primaryFeed);
      // A secondary feed is configured only for a user with a linked account, using that account's
      // id and token.
      if (user.getLinkedAccount() != null) {
         String token = user.getLinkedAccount().getToken();
         configuration.setSecondaryFeed(user.getLinkedAccountId(), token, this.secondaryFeed);
      }

      try {
         // The registry's disconnect() connects the remembered account again (see switchSession).
         this.tradingSession.core().disconnect();
      } catch (Exception e) {
         Log3.error("Exception while connecting the trading account.", e);
      }

   }

   /**
    * A stop that is not forced closes the gate, so a later startServices does nothing until
    * connectTradingAccount opens it again. A stop with cleanUp also ends syncTask.
    */
   public final synchronized void disconnectTradingAccount(ResponseBody caller, boolean cleanUp, boolean force) {
      this.connectionGate.setOpen(force);
      if (cleanUp) {
         this.syncTask.stop();
      }

      QuoteNavigator.setEnabled(false);
      // Both alert ids are cancelled while they still hold their values; only then are they reset
      // to -1, and -1 for both is passed to the two updateAlerts calls.
      Alert.cancel(AbstractBaseApplication.layoutVariant);
      Alert.cancel(AbstractBaseApplication.secondaryLayoutVariant);
      AbstractBaseApplication.layoutVariant = -1;
      AbstractBaseApplication.secondaryLayoutVariant = -1;
      CalendarEventManager2.getInstance().reset();
      this.chartClient.stop();
      this.getAppServices().updateAlerts(AbstractBaseApplication.layoutVariant, AbstractBaseApplication.secondaryLayoutVariant);
      this.getAppInstance().updateAlerts(AbstractBaseApplication.layoutVariant, AbstractBaseApplication.secondaryLayoutVariant);
      this.listener.reset();

      try {
         // The stopping task is passed as the caller; exceptions from the reset are logged, not
         // rethrown.
         this.tradingSession.core().resetSession(caller);
      } catch (Exception e) {
         Log3.error("Exception while disconnecting the trading account.", e);
      }

   }

   /**
    * The one hook a subclass must supply. The constructor calls it before the subclass's own field
    * initializers have run, so an implementation sees those fields unset.
    */
   public abstract TabManager createTradingDataRepo();

   public void markStopped() {
      this.running = false;
   }

   @Override
   public final Executor getExecutor() {
      // Looked up through the trading session on every call rather than cached; startServices and
      // stopServices queue their tasks here.
      return this.tradingSession.core().getApiProvider().getAppEnvironment().getExecutor();
   }

   /** The studies of the session's charts, for screens opened from a chart. */
   public final StudyManager studyManager = new StudyManager();

   public StudyManager getStudyManager() {
      return this.studyManager;
   }

   @Override
   public MarketDataManager getCoroutineScope() {
      // Despite its name, this returns the request manager of marketDataSource.
      return this.marketDataSource.getRequests();
   }

   @Override
   public InterestWindow loadChartAsync(DataRequest request, ChartHost context, int from, int to, ChartDataListener.ChartDataObserver observer) throws MarketDataException {
      return this.marketDataSource.loadSeries(request, context, from, to, observer);
   }

   @Override
   public ChartInterest loadChart(DataRequest request, ChartHost context, int from, int to, ChartDataListener.ChartDataObserver observer) throws MarketDataException {
      return this.marketDataSource.loadData(request, context, from, to, observer);
   }

   /**
    * Blocks the calling thread in await on the interest that loadChart returned, then returns that
    * same object; a MarketDataException from the load passes straight through.
    */
   public ChartInterest queryAndAwait(DataRequest request, ChartHost nsStudySeries, int from, int to, ChartDataListener.ChartDataObserver studyResult) throws MarketDataException {
      ChartInterest s = this.loadChart(request, nsStudySeries, from, to, studyResult);
      s.await();
      return s;
   }

   /** The controller of the open workspace configuration. */
   public static WorkspaceController getSettingsRegistry() {
      return AppComponents.getInstance().getWorkspaceController();
   }

   /** The profiles the login server offers, as the profile chooser lists them. */
   public CharSequence[] getProfileNames(String[] profiles) {
      // Returns a copy, so changing the result leaves the caller's array untouched; a null array
      // throws NullPointerException.
      return profiles.clone();
   }

   public boolean isReady() {
      return this.ready;
   }

   @Override
   public TradeChartBase createRequest(ChartRequestParams parameters) {
      InstrumentKey itemKey = parameters.getInstrumentKey();
      // With an instrument key, the session is looked up by exchange and code; without one, every
      // request shares the live feed.
      TradeChartBase ns = itemKey != null ? this.getTradingSession().getSessionByIds(itemKey.getExchange(), itemKey.getCode()) : this.liveFeed;
      return ns;
   }

   @Override
   public CacheEntry findActiveRequest(com.veldefen.core.config.user.workspace.WorkspaceItem item) {
      // A null item gives null instead of a lookup; otherwise the entry is found by the item's
      // name and market code.
      return item == null ? null : this.marketDataSource.findEntry(item.getName(), item.getMarketCode());
   }

   /**
    * The chart source of a quote: the trading session of the account the quote belongs to, or
    * the live feed for a quote without an account (as createRequest).
    */
   public TradeChartBase getChartBase(com.veldefen.core.config.user.workspace.WorkspaceItem item) {
      // The item must be non-null, unlike in findActiveRequest; a quote with an account reference
      // is looked up by account number and trading user name.
      AccountRef ref = item.getAccountRef();
      return ref != null ? this.getTradingSession().getSessionByIds(ref.getAccountNumber(), ref.getTradingUsername()) : this.liveFeed;
   }

   /** The chart layouts kept with the signed-in user's settings. */
   public ChartStateStore getChartSettings() {
      // A new ChartLayoutStore is made on each call for the current session account.
      return new ChartLayoutStore(AppServices.appContext, this.getSession());
   }

   /** The signed-in account, whose feature level decides the chart features. */
   public UserAccount getFeatures() {
      return this.getSession();
   }

   /** The account this session was made for, which its screens still read while a sign-out ends. */
   private final UserAccount account;

   @Override
   public UserAccount getSession() {
      UserAccount user = AppComponents.getInstance().getUserAccount();
      return user != null ? user : this.account;
   }

   /** Makes the signed-in user item the account of the session. */
   public static void registerItem(UserAccount item) {
      AppComponents.getInstance().setUserAccount(item);
   }

   @Override
   public SymbolRegistry getSettings() {
      return this.sessionState;
   }

   public DataConnection connection;
   public final LineStore lineStore = new LineStore();

   /**
    * Made once, over the live feed, on first call; the lock keeps two threads from building two
    * connections.
    */
   public synchronized DataConnection getConnection() {
      if (this.connection == null) {
         this.connection = new FeedConnection(this.liveFeed);
      }
      return this.connection;
   }

   public LineStore getLineStore() {
      return this.lineStore;
   }

   /** What charts keep when they are left (see IndicatorPicker), and the chart templates. */
   public final StudyStore studyStore = new StudyStore();
   public final GroupStore overlayStore = new GroupStore();
   public final GroupStore smaStore = new GroupStore();
   public final GroupStore maStore = new GroupStore();
   public final ChartTemplates chartTemplates = new ChartTemplates();

   public StudyStore getStudyStore() {
      return this.studyStore;
   }

   public GroupStore getOverlayStore() {
      return this.overlayStore;
   }

   public GroupStore getSmaStore() {
      return this.smaStore;
   }

   public GroupStore getMaStore() {
      return this.maStore;
   }

   public ChartTemplateStore getChartTemplateStore() {
      return this.chartTemplates;
   }

   @Override
   public ChartFeed getQuoteSource() {
      return this.historicalFeed;
   }

   public final void startServices(Context context, Executor taskExecutor, String licenseKey, BrokerProfile appVersion, UrlBalancer mobile) {
      // Both the open gate and canConnect are required. The task runs on getExecutor(), while
      // taskExecutor is only handed on to connectTradingAccount.
      if (this.connectionGate.isOpen() && this.canConnect()) {
         ServiceStartTask connect = new ServiceStartTask(context, this, taskExecutor, licenseKey, appVersion, mobile);
         this.getExecutor().execute(connect);
      }

   }

   public final void stopServices(Context context, boolean cleanUp, boolean force) {
      // Unlike startServices, this checks neither the gate nor canConnect, so a stop is always
      // queued.
      ServiceStopTask stop = new ServiceStopTask(context, this, cleanUp, force);
      this.getExecutor().execute(stop);
   }

   public void setConfig(TradingCentralDisclaimer config) {
      this.config = config;
   }

   @Override
   public TradingGateway getDataCache() {
      return this.getTradingSession();
   }

   /** The signed-in user's profile: the account of the session. */
   public UserAccount getUserProfile() {
      return this.getSession();
   }

   public UserAccount getUserAccount() {
      return this.getSession();
   }

   public TradingAccountService getTradingService() {
      return this.tradingSession;
   }

   /** The billing state of the user's subscriptions. */
   public BillingSubscriptionManager getWatchlistsOwner() {
      return this.preferences;
   }

   /** The live accounts whose risk notice was accepted in this session. */
   public final NoticeStore noticeStore = new NoticeStore();

   public NoticeStore getNoticeStore() {
      return this.noticeStore;
   }

   /** The trading accounts of the session, looked up by provider and user name. */
   public AccountRepository getAppBridge() {
      return getTradingService().getAccountRegistry();
   }

   public TradingAccountService getTradingSession() {
      return this.tradingSession;
   }

   public HashMap getHashCache() {
      return this.listCache;
   }

   public void cacheListItems(String key, List items) {
      this.listCache.put(key, items);
   }

   public void cacheWorkspaceItems(String key, List items) {
      this.workspaceMap.put(key, items);
   }

   @Override
   public AccountSessionManager getMarketState() {
      return this.listener;
   }

   public void setListener(AccountSessionManager actions) {
      this.listener = actions;
   }

   public boolean canConnect() {
      // Returns false only when the services report connected and not active. For example, active
      // false with connected true gives false, and any other pair gives true.
      BaseService stateMonitor = this.getAppServices();
      return stateMonitor.isActive() || !stateMonitor.isConnected();
   }

   public boolean isRunning() {
      return this.running;
   }

   /**
    * The task is given the email, the session id and the counter; when its onResult runs, the
    * HashMap it returns replaces the job queue's requests.
    */
   public void fetchSymbolList(Executor taskExecutor, Context context, ChartModel callback) {
      String userEmail = this.getSession().getEmail();
      Countable profile = this.settingsProvider.getCounter();
      FavoriteStudiesTask task = new FavoriteStudiesTask(context, userEmail, this.getSession().getSessionId(), profile, callback) {
         @Override
         public void onResult(HashMap result) {
            BaseAppController.queueOf(BaseAppController.this).setRequests(result);
         }
      };
      task.start(taskExecutor);
   }

   public void fetchCategoryData(Executor taskExecutor, Context context, ChartModel callback) {
      String userEmail = this.getSession().getEmail();
      Countable profile = this.settingsProvider.getCounter();
      // Uses the device id where fetchSymbolList uses the session id. The delivered list, values
      // and tick history go to rateCache, quoteCache and tickCache, in that order.
      RecentDataLoadTask task = new RecentDataLoadTask(context, userEmail, this.getSession().getDeviceId(), profile, callback) {
         @Override
         public void deliverResult(List list, Map values, Map tickHistory) {
            BaseAppController.requestQueueOf(BaseAppController.this).setItems(list);
            BaseAppController.quoteCacheOf(BaseAppController.this).setValues(values);
            BaseAppController.tickCacheOf(BaseAppController.this).restoreFrom(tickHistory);
         }
      };
      task.start(taskExecutor);
   }

   /**
    * Only one workspace can wait at a time: registering another replaces the earlier one, whose id
    * then finds nothing in takeWorkspace.
    */
   public final int registerWorkspace(Workspace workspace) {
      int requestId = this.nextRequestId();
      this.pendingWorkspace = new KeyValue(requestId, workspace);
      return requestId;
   }

   public void refreshMarketData(Executor taskExecutor, Context context) {
      String userEmail = this.getSession().getEmail();
      this.historyQueue.loadLinesAsync(taskExecutor, context, userEmail, this.getSession().getDeviceId());
   }

   public final QuoteItem removeCallback(int requestId) {
      return (QuoteItem)this.callbacks.remove(requestId);
   }

   public final QuoteItem findCallback(int requestId) {
      return (QuoteItem)this.callbacks.get(requestId);
   }

   public Clock getClock() {
      return this.clock;
   }

   /**
    * Returns the workspace once, for the id it was registered with, and empties the slot; any
    * other id returns null and leaves the slot unchanged. For example, after registerWorkspace
    * returns 12, takeWorkspace(11) gives null, takeWorkspace(12) gives the workspace, and a second
    * takeWorkspace(12) gives null.
    */
   public final Workspace takeWorkspace(int requestId) {
      KeyValue entry = null;
      if (this.pendingWorkspace != null && this.pendingWorkspace.getKey() == requestId) {
         entry = this.pendingWorkspace;
         this.pendingWorkspace = null;
      }

      return entry == null ? null : (Workspace)entry.getValue();
   }

   public void addWorkspace(Workspace workspace) {
      this.workspaces.add(workspace);
   }

   /**
    * A linear scan that returns the first workspace whose name equals the given one, or null if
    * none does.
    */
   public Workspace findWorkspace(String name) {
      for (Workspace workspace : (List<Workspace>) this.workspaces) {
         if (workspace.getName().equals(name)) {
            return workspace;
         }
      }

      return null;
   }

   public final long[] loadIdList(boolean primary) {
      UserSettings settings = this.getSettingsRegistry().getUserSettings();
      StoredSetting setting;
      if (primary) {
         setting = settings.getPrimaryIds();
      } else {
         setting = settings.getExtendedIds();
      }

      // No stored setting gives null, which the constructor reads as "keep the configured ids".
      if (setting == null) {
         return null;
      }

      // The stored value is a comma-separated list of longs, for example "60,300,3600" gives {60,
      // 300, 3600}. A part that is not a plain decimal long, including one with spaces, makes
      // parseLong throw NumberFormatException, which neither this method nor the constructor
      // catches.
      String[] parts = (primary ? ((PrimaryIdsSetting) setting).getValue() : ((ExtendedIdsSetting) setting).getValue()).split(",");
      long[] ids = new long[parts.length];

      for(int i = 0; i < parts.length; ++i) {
         ids[i] = Long.parseLong(parts[i]);
      }

      return ids;
   }

   public HashMap getWorkspaceMap() {
      return this.workspaceMap;
   }

   public TradingCentralDisclaimer getConfig() {
      return this.config;
   }

   @Override
   public HashMap getListCache() {
      return this.listCache;
   }

   /** The trading part: its settings give accounts their default id. */
   public static final TradingComponent tradingComponent = new TradingComponent();

   public static TradingComponent getTradingComponent() {
      return tradingComponent;
   }

   /** The screens following a trading account. */
   public final AccountListenerRegistry accountMonitor = new AccountListenerRegistry();

   public AccountListenerRegistry getAccountMonitor() {
      return this.accountMonitor;
   }

   /** The quote lists' grid layout; null until one is set, and the lists fall back to their own. */
   public LayoutSettings layoutSettings;
   /** The lists' paging; null until it is set. */
   public PageState pageState;

   public LayoutSettings getLayoutSettings() {
      return this.layoutSettings;
   }

   public void setLayoutSettings(LayoutSettings layoutSettings) {
      this.layoutSettings = layoutSettings;
   }

   /** The controller keeps the navigation state itself. */
   public BaseAppController getNavigation() {
      return this;
   }

   public PageState getPageState() {
      return this.pageState;
   }

   public void setPageState(PageState pageState) {
      this.pageState = pageState;
   }

   public IndicatorLineManager getHistoryQueue() {
      return this.historyQueue;
   }

   public OrderedTaskQueue getRateCache() {
      return this.rateCache;
   }

   public SlotCollection getTickCache() {
      return this.tickCache;
   }

   /** The application's push registration settings (app id, broker, platform, sender). */
   public PushRegistrationConfig getPushInfo() {
      // Asks the application instance for a new registration config on each call.
      return AbstractBaseApplication.instance.createPushRegistrationConfig();
   }

   public QuoteCache getQuoteCache2() {
      return this.quoteCache;
   }

   public Registry2 getAlertRegistry() {
      return this.alertRegistry;
   }

   /** The latest evaluation of the alert conditions being edited (see TimerGroup.getAll). */
   public TimerGroup getPreferenceStore() {
      // Returns the same TimerGroup as getTimerGroup.
      return this.timerGroup;
   }

   public TimerGroup getTimerGroup() {
      return this.timerGroup;
   }

   public FeatureResponseCache getTradeContext() {
      return this.tradeContext;
   }

   public NftaTrialManager getTrialManager() {
      return this.trialManager;
   }

   public PurchaseManager getPurchaseManager() {
      return this.purchaseManager;
   }

   public NftaModule getNftaModule() {
      return this.nftaModule;
   }

   public NftaRouter getNftaRouter() {
      return this.nftaRouter;
   }

   public TradeService getTradeService() {
      return this.tradeService;
   }

   public PortfolioManager portfolioManager;

   /** The portfolio screens' view of the trade service's portfolios, made on first use. */
   public synchronized PortfolioManager getPortfolioManager() {
      if (this.portfolioManager == null) {
         this.portfolioManager = new PortfolioManager(this.tradeService);
      }
      return this.portfolioManager;
   }

   public AlertService getAlertService() {
      return this.alertService;
   }

   public CalendarProvider getAppServices() {
      return CalendarProvider.getInstance();
   }

   public TabManager getTradingDataRepo() {
      return this.tradingDataRepo;
   }

   public AnalysisView getAnalysisView() {
      return this.analysisView;
   }

   public SeriesInfo2 getOrCreateAnalysis(String symbol) {
      // Creates and stores an empty SeriesInfo2 the first time a symbol is asked for, and returns
      // that same object afterwards; there is no locking around the HashMap.
      SeriesInfo2 analysis = (SeriesInfo2)this.analysisMap.get(symbol);
      if (analysis == null) {
         analysis = new SeriesInfo2();
         this.analysisMap.put(symbol, analysis);
      }

      return analysis;
   }

   /** The name of the preference file of the signed-in user's own lists, such as search histories. */
   public String getPrefsName() {
      UserAccount user = this.getSession();
      // Falls back to "session" only when neither the global account nor the constructor's account
      // is present.
      return user == null ? "session" : user.getStorageKey();
   }

   public HashMap getAnalysisMap() {
      return this.analysisMap;
   }

   public void registerTradingProviders() {
      // Registers each provider's note against its id in sessionState; providers without a note
      // are skipped, and calling this again registers every note once more.
      for (TradingProvider provider : (List<TradingProvider>) this.getSettingsRegistry().getModel().getProviders()) {
         String symbol = provider.getNote();
         if (symbol != null) {
            this.sessionState.register(symbol, provider.getId());
         }
      }

   }

   public final int nextRequestId() {
      // Every callback and workspace id comes from here, so they share one sequence drawn from
      // settingsProvider's counter.
      return this.settingsProvider.getCounter().count();
   }

   public ConfigFactory getRequestHelper() {
      return this.requestHelper;
   }

   /** The session's quote records, also served as a feed of quotes by key. */
   public ConfigFactory getDataService() {
      return this.requestHelper;
   }

   /** How chart layouts are written when saved. */
   public SerializationSettings getSerializationSettings() {
      return new SerializationSettings();
   }

   /** Lookups of the loaded configuration's quotes and news sources. */
   public SourceRepository getSourceRepository() {
      return new SourceRepository(getSettingsRegistry());
   }

   public SourceIdStore idStore;

   /** The analyses feed's instrument lists (InstrumentDetails), by source and timeframe. */
   public HashMap getAnalysisSettings() {
      // Returns the feed store's instruments map itself, cast to HashMap, so changes the caller
      // makes reach the store.
      return (HashMap) getNftaClient().feed.getStore().instruments;
   }

   /** The lasting ids of push sources, made on first use. */
   public synchronized SourceIdStore getIdStore() {
      if (this.idStore == null) {
         this.idStore = new SourceIdStore(AbstractBaseApplication.appContext);
      }
      // Created once on first call, with the application context; the lock keeps concurrent
      // callers from making two.
      return this.idStore;
   }

   /**
    * Carries the arguments of startServices onto the executor and runs connectTradingAccount with
    * itself as the caller; any exception is logged rather than thrown.
    */
   public static class ServiceStartTask extends BaseTask2 implements ResponseBody {
      public final Context context;
      public final BaseAppController controller;
      public final Executor executor;
      public final String licenseKey;
      public final BrokerProfile brokerProfile;
      public final UrlBalancer urlBalancer;

      public ServiceStartTask(Context context, BaseAppController controller, Executor taskExecutor, String licenseKey, BrokerProfile appVersion, UrlBalancer mobile) {
         this.context = context;
         this.controller = controller;
         this.executor = taskExecutor;
         this.licenseKey = licenseKey;
         this.brokerProfile = appVersion;
         this.urlBalancer = mobile;
      }

      @Override
      public final void perform() {
         try {
            this.controller.connectTradingAccount(this, this.context, this.executor, this.licenseKey, this.brokerProfile, this.urlBalancer);
         } catch (Exception e) {
            Log3.error("Exception while starting the services.", e);
         }

      }

      @Override
      public boolean isRunning() {
         // Reports running while the inherited done counter is above zero.
         return this.done.getCount() > 0;
      }

      @Override
      public AppDependencies getAppEnvironment() {
         return AbstractBaseApplication.instance;
      }
   }

   /**
    * Carries the arguments of stopServices onto the executor and runs disconnectTradingAccount
    * with itself as the caller; any exception is logged rather than thrown.
    */
   public static class ServiceStopTask extends BaseTask2 implements ResponseBody {
      public final Context context;
      public final BaseAppController controller;
      public final boolean cleanUp;
      public final boolean force;

      public ServiceStopTask(Context context, BaseAppController controller, boolean cleanUp, boolean force) {
         this.context = context;
         this.controller = controller;
         this.cleanUp = cleanUp;
         this.force = force;
      }

      @Override
      public final void perform() {
         try {
            this.controller.disconnectTradingAccount(this, this.cleanUp, this.force);
         } catch (Exception e) {
            Log3.error("Exception while stoping the services.", e);
         }

      }

      @Override
      public boolean isRunning() {
         // Reports running while the inherited done counter is above zero.
         return this.done.getCount() > 0;
      }

      @Override
      public AppDependencies getAppEnvironment() {
         return AbstractBaseApplication.instance;
      }
   }

   /** The display section of the configuration; a default one while the configuration has none. */
   public DisplaySettings getDisplaySettings() {
      DisplaySettings settings = this.getSettingsRegistry().getModel().getDisplaySettings();
      return settings != null ? settings : new DisplaySettings();
   }

   // Session start (AppSessionInitializer): told the session is set up, the key its account is
   // stored under, and where each account's settings come from (the trading service).
   public void onSessionReady() {
   }

   public String getAccountKey() {
      // Unlike getPrefsName, this has no fallback: with no session account it throws
      // NullPointerException.
      return getSession().getStorageKey();
   }

   /**
    * Despite its name, this returns the trading session; the settingsProvider field is what
    * getAccountStore returns.
    */
   public TradingAccountService getSettingsProvider() {
      return getTradingSession();
   }
}
