package unnamed;

import com.veldefen.core.trading.TradingProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The application configuration: what ConfigParser reads from the "config" document and
 * ConfigSerializer writes back. The holders the parser fills through getters start non-null.
 */
public class AppConfig {
    public float version;
    public float versionUser;
    public float versionDemo;
    public Integer versionCode;
    public boolean forceUpdate;
    public final Skins skins = new Skins();
    public final HostList hostList = new HostList();
    public final BrokerProfile brokerProfile = new BrokerProfile();
    /** The gdpr element: showPhoneTextField, privacyPolicyUrl, dpoInfo, controllerInfo, processorInfo. */
    public final ConfigItem gdpr = new ConfigItem();
    /** Tutorials address (key) and version (value). */
    public final KeyValueHolder tutorials = new KeyValueHolder();
    /** Chart database address (key) and version (value); null until a chartdb element is read. */
    public KeyValueHolder chartDb;
    public KeyValueHolder demoChartDb;
    public final List<CacheEntry2> chartSkins = new ArrayList<>();
    public PurchaseItems purchaseItems = new PurchaseItems();
    public final AdUnits adUnits = new AdUnits();
    public final LicenseInfo licenseInfo = new LicenseInfo();
    public final List<TradingProvider> providers = new ArrayList<>();
    /** The quote lists' settings: the default currency and the quote types offered. */
    public final ListSettings settings = new ListSettings();

    public static class ListSettings {
        public String currency;
        public String[] supportedTypes;

        public String getCurrency() {
            return currency;
        }

        public String[] getSupportedTypes() {
            return supportedTypes;
        }

        public String dateFormatPattern = "dd/MM/yyyy";

        public String getDateFormatPattern() {
            return dateFormatPattern;
        }
    }

    /** The app's feature codes; none until the configuration gives them. */
    public String[] features = new String[0];
    public final Endpoints endpoints = new Endpoints();

    /** Hosts of services besides the packet servers. */
    public static class Endpoints {
        /** Base URLs of the trading-account statistics service, separated by '|', each ending in '/'. */
        public String statisticsHosts = "";

        public String getStatisticsHosts() {
            return statisticsHosts;
        }

        public void setStatisticsHosts(String statisticsHosts) {
            this.statisticsHosts = statisticsHosts;
        }
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

    public String[] getFeatures() {
        return features;
    }

    public void setFeatures(String[] features) {
        this.features = features;
    }

    /** The Fibonacci tools' settings (FiboSettings by alias) and the new-chart defaults. */
    public final List<FiboSettings> fibonacciSettings = FiboSettings.defaults();
    public final TimescaleDefaults timescaleDefaults = new TimescaleDefaults();

    public List<FiboSettings> getFibonacciSettings() {
        return fibonacciSettings;
    }

    public TimescaleDefaults getTimescaleDefaults() {
        return timescaleDefaults;
    }

    public ListSettings getSettings() {
        return settings;
    }

    /** The version of a configuration that has not been read from a document. */
    public float getDefaultVersion() {
        return 0f;
    }

    public float getVersion() {
        return this.version;
    }

    /** The ad proxy integration: a stand-in, as no ad proxy is set up. */
    public ProxyIntegration getProxyIntegration() {
        return new ProxyIntegration();
    }

    public void setVersion(float version) {
        this.version = version;
    }

    public float getVersionUser() {
        return this.versionUser;
    }

    public void setVersionUser(float versionUser) {
        this.versionUser = versionUser;
    }

    public float getVersionDemo() {
        return this.versionDemo;
    }

    public void setVersionDemo(float versionDemo) {
        this.versionDemo = versionDemo;
    }

    public Integer getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** The look themes of the configuration. */
    public Skins getThemeConfig() {
        return skins;
    }

    public Skins getSkins() {
        return this.skins;
    }

    public HostList getHostList() {
        return this.hostList;
    }

    public BrokerProfile getBrokerProfile() {
        return this.brokerProfile;
    }

    /** The request that sets the signed-in user's group from this configuration. */
    public GroupRequest getGroupRequest() {
        return new GroupRequest(this);
    }

    public ConfigItem getGdpr() {
        return this.gdpr;
    }

    public KeyValueHolder getTutorials() {
        return this.tutorials;
    }

    public KeyValueHolder getChartDb() {
        return this.chartDb;
    }

    public void setChartDb(KeyValueHolder chartDb) {
        this.chartDb = chartDb;
    }

    public KeyValueHolder getDemoChartDb() {
        return this.demoChartDb;
    }

    public void setDemoChartDb(KeyValueHolder demoChartDb) {
        this.demoChartDb = demoChartDb;
    }

    public List<CacheEntry2> getChartSkins() {
        return this.chartSkins;
    }

    public void addChartSkin(CacheEntry2 entry) {
        this.chartSkins.add(entry);
    }

    /** The chart skin of the given theme name, or null. */
    public CacheEntry2 getCacheEntry(String theme) {
        for (CacheEntry2 entry : this.chartSkins) {
            if (entry.getName() != null && entry.getName().equals(theme)) {
                return entry;
            }
        }
        return null;
    }

    public PurchaseItems getPurchaseItems() {
        return this.purchaseItems;
    }

    public void setPurchaseItems(PurchaseItems purchaseItems) {
        this.purchaseItems = purchaseItems;
    }

    public AdUnits getAdUnits() {
        return this.adUnits;
    }

    public List<TradingProvider> getProviders() {
        return this.providers;
    }

    public void addProvider(TradingProvider provider) {
        this.providers.add(provider);
    }

    public LicenseInfo getLicenseInfo() {
        return licenseInfo;
    }
}
