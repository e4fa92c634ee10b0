/*
 * Holds one loaded configuration of the app as public fields with getters and setters, plus a few
 * list helpers. Some getters build an empty default on first read and store it, so they don't
 * return null, while the plain getters return whatever was last set, null included. Several
 * getters are aliases that return the same object under another name, so a change made through one
 * shows through the other. The add methods append to lists, creating the list first where the code
 * does so.
 */
package unnamed;

import com.veldefen.core.trading.TradingProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradingContext {
   /**
    * Null until the first addProvider, and getProviders hands it out as is.
    */
   public List providers;
   public NamedItemList tradingProvider;
   /**
    * Created by the first addListener; until then getListeners returns null.
    */
   public List listeners;
   /**
    * Created on demand by getOrders, which addOrder also goes through.
    */
   public List orders;
   public ListHolder listHolder;
   public FormatSettings marketData;
   public String sessionKey;
   public String userId;
   public String userToken;
   public InstrumentSearchRequest searchRequest;
   public PagedResult pagedResult;
   public ConfigSection chartData;
   public AnalysesConfig analysesConfig;
   public AlertConfig alertConfig;
   public PropertyBag propertyBag;
   public String accountName;
   public NewsConstants indicatorCache;
   public SessionLimits sessionLimits;
   public BrokerInfo brokerInfo;
   public ThemeSettings themeSettings;
   public ServerConfig serverConfig;
   public UserProfile userProfile;
   public AccountSettings accountSettings;
   public DisplaySettings displaySettings;
   public Map mappings;
   public IdFilter idFilter;
   public WatchlistState watchlistState;
   public ItemRegistry itemRegistry;
   /**
    * Null until setPendingItems; getPendingItems hides that, but addPendingItem appends straight
    * to this field.
    */
   public List pendingItems;
   /**
    * Starts at -1 rather than 0 until setPipSize stores a value.
    */
   public float pipSize = -1.0F;
   public ContextDefaults contextDefaults;
   public EntryTable entryTable;
   public WorkspaceConfig workspaceConfig;
   public TabOrder tabOrder;
   public LayoutConfig layoutConfig;
   public TypeValueCache maCache;
   public NamedItemList webPages;
   public BrowsersConfig browserConfig;

   public ThemeSettings getThemeSettings() {
      return this.themeSettings;
   }

   public Map getMappings() {
      return this.mappings;
   }

   public ServerConfig getServerConfig() {
      if(this.serverConfig == null) {
         // An empty ServerConfig is created on first read and kept, so later callers share it
         // until setServerConfig replaces it.
         this.serverConfig = new ServerConfig(null);
      }

      return this.serverConfig;
   }

   public IdFilter getIdFilter() {
      return this.idFilter;
   }

   public UserProfile getUserProfile() {
      return this.userProfile;
   }

   public List getProviders() {
      return this.providers;
   }

   public String getAccountName() {
      return this.accountName;
   }

   public WatchlistState getWatchlistState() {
      return this.watchlistState;
   }

   public float getPipSize() {
      return this.pipSize;
   }

   public NamedItemList getTradingProvider() {
      return this.tradingProvider;
   }

   public ConfigSection getChartData() {
      // Built on first read like getServerConfig; getConfigSection and getWorkspacesConfig return
      // this same object.
      if(this.chartData == null) {
         this.chartData = new ConfigSection(null, 0L, null);
      }

      return this.chartData;
   }

   public void setBrokerInfo(BrokerInfo value) {
      this.brokerInfo = value;
   }

   public void setAlertConfig(AlertConfig value) {
      this.alertConfig = value;
   }

   public void setAnalysesConfig(AnalysesConfig value) {
      this.analysesConfig = value;
   }

   public void setPropertyBag(PropertyBag value) {
      this.propertyBag = value;
   }

   public void setEntryTable(EntryTable value) {
      this.entryTable = value;
   }

   public void setAccountSettings(AccountSettings value) {
      this.accountSettings = value;
   }

   public void setDisplaySettings(DisplaySettings value) {
      this.displaySettings = value;
   }

   public void setPendingItems(List value) {
      this.pendingItems = value;
   }

   public void setSessionLimits(SessionLimits value) {
      this.sessionLimits = value;
   }

   public void setListHolder(ListHolder value) {
      this.listHolder = value;
   }

   public void setMarketData(FormatSettings value) {
      this.marketData = value;
   }

   public void setOrders(List value) {
      this.orders = value;
   }

   public void setSessionKey(String value) {
      this.sessionKey = value;
   }

   public void setSearchRequest(InstrumentSearchRequest value) {
      this.searchRequest = value;
   }

   public void setPagedResult(PagedResult value) {
      this.pagedResult = value;
   }

   public void addPendingItem(SourceEntry item) {
      // Throws NullPointerException when no list was set, since, unlike getPendingItems, this
      // reads the field directly.
      this.pendingItems.add(item);
   }

   public void setUserId(String value) {
      this.userId = value;
   }

   public void addOrder(QuotePageGroup order) {
      // Going through getOrders makes sure the list exists before the append.
      this.getOrders().add(order);
   }

   public void setUserToken(String value) {
      this.userToken = value;
   }

   public void addListener(ItemGroup listener) {
      // The list is created on the first add only, so getListeners stays null until one is added.
      if(this.listeners == null) {
         this.listeners = new ArrayList();
      }

      this.listeners.add(listener);
   }

   public void setIndicatorCache(NewsConstants value) {
      this.indicatorCache = value;
   }

   public void addProvider(TradingProvider provider) {
      // Same on-first-add creation as addListener, for providers.
      if(this.providers == null) {
         this.providers = new ArrayList();
      }

      this.providers.add(provider);
   }

   public void setItemRegistry(ItemRegistry value) {
      this.itemRegistry = value;
   }

   public BrokerInfo getBrokerInfo() {
      return this.brokerInfo;
   }

   public void setThemeSettings(ThemeSettings value) {
      this.themeSettings = value;
   }

   public AlertConfig getAlertConfig() {
      // Built on first read and kept, like the other lazy sections.
      if(this.alertConfig == null) {
         this.alertConfig = new AlertConfig();
      }

      return this.alertConfig;
   }

   public void setServerConfig(ServerConfig value) {
      this.serverConfig = value;
   }

   public AnalysesConfig getAnalysesConfig() {
      return this.analysesConfig;
   }

   public void setIdFilter(IdFilter value) {
      this.idFilter = value;
   }

   public PropertyBag getPropertyBag() {
      if(this.propertyBag == null) {
         // The default bag wraps a new empty HashMap.
         this.propertyBag = new PropertyBag(new HashMap());
      }

      return this.propertyBag;
   }

   public void setUserProfile(UserProfile value) {
      this.userProfile = value;
   }

   public EntryTable getEntryTable() {
      if(this.entryTable == null) {
         // A default table built from two null parts on first read.
         this.entryTable = new EntryTable(null, null);
      }

      return this.entryTable;
   }

   public void setAccountName(String value) {
      this.accountName = value;
   }

   public AccountSettings getAccountSettings() {
      return this.accountSettings;
   }

   public void setWatchlistState(WatchlistState value) {
      this.watchlistState = value;
   }

   public DisplaySettings getDisplaySettings() {
      return this.displaySettings;
   }

   public void setPipSize(float value) {
      this.pipSize = value;
   }

   public List getPendingItems() {
      List items = this.pendingItems;
      // The field may be null; callers then get an empty list instead, which can't be modified, so
      // appending to the result throws UnsupportedOperationException when nothing was set.
      if(items == null) {
         items = Collections.emptyList();
      }

      return items;
   }

   public void setTradingProvider(NamedItemList value) {
      this.tradingProvider = value;
   }

   public ContextDefaults getContextDefaults() {
      // Built on first read and kept.
      if(this.contextDefaults == null) {
         this.contextDefaults = new ContextDefaults();
      }

      return this.contextDefaults;
   }

   public ConfigSection getConfigSection() {
      // Alias of getChartData, so both return one lazily built object.
      return this.getChartData();
   }

   public ConfigSection getWorkspacesConfig() {
      // Another alias of getChartData.
      return this.getChartData();
   }

   public FormatSettings getFormatSettings() {
      // Alias of getMarketData, built on first read.
      return this.getMarketData();
   }

   public NewsConstants getNewsConstants() {
      // Alias of getIndicatorCache, built on first read.
      return this.getIndicatorCache();
   }

   public WorkspaceConfig getWorkspaceConfig() {
      return this.workspaceConfig;
   }

   public WorkspaceConfig getCalendarConfig() {
      // Returns the same field as getWorkspaceConfig, null included, so both names share one
      // object.
      return this.workspaceConfig;
   }

   public void setWorkspaceConfig(WorkspaceConfig value) {
      this.workspaceConfig = value;
   }

   /** first: the calendar tab's name, second: its source (null without a calendar). */
   public StringPair getLabelState() {
      StringPair pair = new StringPair();
      // Without a workspace config both halves keep StringPair's initial values.
      if(this.workspaceConfig != null) {
         pair.setFirst(this.workspaceConfig.getName());
         pair.setSecond(this.workspaceConfig.getSource());
      }
      return pair;
   }

   public TabOrder getTabOrder() {
      return this.tabOrder;
   }

   public TabOrder getValueLookup() {
      // Unlike getTabOrder, fills in a TabOrder built from an empty array when none is set, so
      // afterwards getTabOrder no longer returns null.
      if(this.tabOrder == null) {
         this.tabOrder = new TabOrder(new String[0]);
      }
      return this.tabOrder;
   }

   public void setTabOrder(TabOrder value) {
      this.tabOrder = value;
   }

   public NamedItemList getWebPages() {
      // Created empty on first read and kept.
      if(this.webPages == null) {
         this.webPages = new NamedItemList();
      }
      return this.webPages;
   }

   public BrowsersConfig getBrowserConfig() {
      // Same lazy creation as getWebPages.
      if(this.browserConfig == null) {
         this.browserConfig = new BrowsersConfig();
      }
      return this.browserConfig;
   }

   public LayoutConfig getLayoutConfig() {
      return this.layoutConfig;
   }

   public TypeValueCache getMaCache() {
      // Same lazy creation, kept for later reads.
      if(this.maCache == null) {
         this.maCache = new TypeValueCache();
      }
      return this.maCache;
   }

   public void setChartData(ConfigSection value) {
      this.chartData = value;
   }

   public List getListeners() {
      return this.listeners;
   }

   public SessionLimits getSessionLimits() {
      return this.sessionLimits;
   }

   public ListHolder getListHolder() {
      return this.listHolder;
   }

   public FormatSettings getMarketData() {
      // Built on first read; getFormatSettings returns this same object.
      if(this.marketData == null) {
         this.marketData = new FormatSettings();
      }

      return this.marketData;
   }

   public List getOrders() {
      // Created on first read, so callers can append without a null check.
      if(this.orders == null) {
         this.orders = new ArrayList();
      }

      return this.orders;
   }

   public String getSessionKey() {
      return this.sessionKey;
   }

   public InstrumentSearchRequest getSearchRequest() {
      return this.searchRequest;
   }

   public PagedResult getPagedResult() {
      return this.pagedResult;
   }

   public String getUserId() {
      return this.userId;
   }

   public String getUserToken() {
      return this.userToken;
   }

   public NewsConstants getIndicatorCache() {
      // Built on first read; getNewsConstants, getSyncState and findSymbol all reach this same
      // object.
      if(this.indicatorCache == null) {
         this.indicatorCache = new NewsConstants();
      }

      return this.indicatorCache;
   }

   public QueryOptions findSymbol(String key) {
      // Goes through getIndicatorCache, so a lookup before any cache was set searches a new
      // default one instead of failing on null.
      return this.getIndicatorCache().findSymbol(key);
   }

   public ItemRegistry getItemRegistry() {
      return this.itemRegistry;
   }

   /** Sections of the user configuration that ConfigXmlWriter2 writes back; null when absent. */
   public TimescaleSetting timescale;
   public UserInterests userInterests;
   public AdsConfig adsConfig;
   public ChartSettingsConfig chartConfig;
   public ChartHistoryCriteria chartHistoryCriteria;
   public DashboardConfig dashboardConfig;
   public EntitlementList entitlements;
   public PushConfig pushConfig;
   public List<ExchangeEntry> exchanges;

   public TimescaleSetting getTimescale() {
      return this.timescale;
   }

   public UserInterests getUserInterests() {
      return this.userInterests;
   }

   public AdsConfig getAdsConfig() {
      return this.adsConfig;
   }

   public ChartSettingsConfig getChartConfig() {
      return this.chartConfig;
   }

   public ChartHistoryCriteria getChartHistoryCriteria() {
      return this.chartHistoryCriteria;
   }

   public DashboardConfig getDashboardConfig() {
      return this.dashboardConfig;
   }

   public EntitlementList getEntitlements() {
      return this.entitlements;
   }

   public PushConfig getPushConfig() {
      return this.pushConfig;
   }

   public List<ExchangeEntry> getExchanges() {
      return this.exchanges;
   }

   /** The news sources whose changes are synced between the server's and the user's configuration. */
   public NewsConstants getSyncState() {
      // Same object as getIndicatorCache and getNewsConstants.
      return this.getIndicatorCache();
   }

    // The trading accounts and portfolio the user configuration names; none of the app's
    // configurations names them.
    public List accountIds;
    public String portfolioId;

    /**
     * No setter exists here, so this returns whatever was assigned to the public field, or null.
     */
    public List getAccountIds() {
        return accountIds;
    }

    public String getPortfolioId() {
        return portfolioId;
    }
}
