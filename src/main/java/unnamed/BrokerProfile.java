/*
 * Holds one broker configuration as plain public fields with getters and setters, plus a list of
 * SearchSettings entries keyed by a type string. findOrCreateBroker is the lookup the rest builds
 * on: it compares types after normalizeHost, and when nothing matches it clones the entry whose
 * normalized type is "corporate", gives the clone the requested type and appends it to brokers.
 * filterResolvable and toCharSequences run candidate types through that lookup, so filtering can
 * grow the broker list as a side effect. getTypeList splits appId on "|".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BrokerProfile {

    /**
     * Starts at 0 and useGroup at false; every other field keeps the Java default (null, 0 or
     * false) until its setter runs.
     */
    public int qup = 0;
    public String configDemoUrl;
    public String configUrl;
    public String serverUrl;
    public String name;
    public String registrationGroup;
    public String loginUrl;
    public String appId;
    public String externalLoginUrl;
    public String alertSessionGroup;
    public String disableStats;
    public String bannerScreens;
    public String disclaimerType;
    public int devicePushNotificationProtocol;
    public int showAds;
    public int interTimeDisplay;
    public int interTimeReload;
    public boolean useGroup = false;
    public boolean stats;
    public boolean allowIap;
    /**
     * Raw list of SearchSettings, filled by addGroup and by findOrCreateBroker when it appends a
     * clone; null entries and entries with a null type are skipped by the lookup.
     */
    public List brokers = new ArrayList();
    public String path;

    public static String normalizeHost(String host) {
        return host.toLowerCase(Locale.ROOT).replace("www.", "").replace(".com", "").replace(".net", "");
    }

    public void setAllowIap(boolean allowIap) {
        this.allowIap = allowIap;
    }

    public void setBannerScreens(String bannerScreens) {
        this.bannerScreens = bannerScreens;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInterTimeDisplay(int interTimeDisplay) {
        this.interTimeDisplay = interTimeDisplay;
    }

    public void setExternalLoginUrl(String externalLoginUrl) {
        this.externalLoginUrl = externalLoginUrl;
    }

    public void setAlertSessionGroup(String alertSessionGroup) {
        this.alertSessionGroup = alertSessionGroup;
    }

    public void setDisableStats(String disableStats) {
        this.disableStats = disableStats;
    }

    public void setInterTimeReload(int interTimeReload) {
        this.interTimeReload = interTimeReload;
    }

    public void setShowAds(int showAds) {
        this.showAds = showAds;
    }

    public void setConfigDemoUrl(String configDemoUrl) {
        this.configDemoUrl = configDemoUrl;
    }

    public void setDisclaimerType(String disclaimerType) {
        this.disclaimerType = disclaimerType;
    }

    public void setQup(int qup) {
        this.qup = qup;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setUseGroup(boolean useGroup) {
        this.useGroup = useGroup;
    }

    public void setStats(boolean stats) {
        this.stats = stats;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    /**
     * Sets the field that getDevicePushNotificationProtocol reads; the setter's name is shorter
     * than the getter's.
     */
    public void setDevicePushProtocol(int devicePushNotificationProtocol) {
        this.devicePushNotificationProtocol = devicePushNotificationProtocol;
    }

    public void addGroup(SearchSettings settings) {
        this.brokers.add(settings);
    }

    /**
     * Keeps, in input order, each type for which findOrCreateBroker returns non-null, and drops
     * nulls. Every element must be a String or the cast throws ClassCastException. When a
     * "corporate" entry exists every non-null type passes, and each unknown one leaves a new clone
     * in brokers.
     */
    public CharSequence[] filterResolvable(CharSequence[] types) {
        List arr = new ArrayList();

        for(int i = 0; i < types.length; ++i) {
            SearchSettings resolved = this.findOrCreateBroker((String) types[i]);
            if(resolved != null) {
                arr.add(types[i]);
            }
        }

        return (CharSequence[])arr.toArray(new CharSequence[0]);
    }

    public String getRegistrationGroup() {
        return this.registrationGroup;
    }

    /**
     * Splits on a literal "|", which needs the escape because a bare "|" is regex alternation.
     * Example: "a|b" gives [a, b], and "a||" gives [a] because trailing empty parts are dropped. A
     * non-null appId gives a fixed-size list; a null one gives a new empty ArrayList.
     */
    public List getTypeList() {
        String appId = this.appId;
        return appId == null ? new ArrayList() : Arrays.asList(appId.split("\\|"));
    }

    public String getAppId() {
        return this.appId;
    }

    /** The path of the session's packet channel, from the configuration's first host. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The licence server is asked at the login server's address. */
    public String getLicenseTestUrl() {
        return getServerUrl();
    }

    /** The licence is held by the broker's group (its name). */
    public String getLicenseKey() {
        return getName();
    }

    public String getServerUrl() {
        return this.serverUrl;
    }

    /** The broker's name, as the configuration gives it. */
    public String getBrokerName() {
        return getName();
    }

    public String getName() {
        return this.name;
    }

    public int getInterTimeDisplay() {
        return this.interTimeDisplay;
    }

    public String getExternalLoginUrl() {
        return this.externalLoginUrl;
    }

    public String getAlertSessionGroup() {
        return this.alertSessionGroup;
    }

    public String getDisableStats() {
        return this.disableStats;
    }

    public SearchSettings findOrCreateBroker(String type) {
        if(type == null) {
            return null;
        } else {
            String normalizedType = type;
            SearchSettings defaultBroker = null;

            SearchSettings candidate;
            String normalizedCandidateType;
            Iterator iterator = this.brokers.iterator();
            while(iterator.hasNext()) {
                candidate = (SearchSettings)iterator.next();
                if(candidate != null && candidate.getType() != null) {
                    normalizedCandidateType = normalizeHost(candidate.getType());
                    normalizedType = normalizeHost(normalizedType);
                    // No break here: a later exact match still wins, and with several "corporate"
                    // entries the last one scanned becomes the fallback.
                    if(normalizedCandidateType.equals("corporate")) {
                        defaultBroker = candidate;
                    }

                    if(normalizedCandidateType.equals(normalizedType)) {
                        return candidate;
                    }
                }
            }

            if(defaultBroker != null) {
                // Unknown types get a copy of the "corporate" entry
                try {
                    // Cloning keeps the corporate entry itself unchanged when setType renames the
                    // copy; if cloning is refused, the shared corporate entry is returned as is
                    // and nothing is appended.
                    candidate = (SearchSettings)defaultBroker.clone();
                    candidate.setType(type);
                    this.brokers.add(candidate);
                    return candidate;
                } catch (CloneNotSupportedException e) {
                    return defaultBroker;
                }
            } else {
                return defaultBroker;
            }
        }
    }

    /**
     * Returns the live list, so changes made by callers affect later lookups.
     */
    public List getBrokers() {
        return this.brokers;
    }

    public int getInterTimeReload() {
        return this.interTimeReload;
    }

    public int getShowAds() {
        return this.showAds;
    }

    public String getConfigDemoUrl() {
        return this.configDemoUrl;
    }

    public String getDisclaimerType() {
        return this.disclaimerType;
    }

    public int getQup() {
        return this.qup;
    }

    public String getConfigUrl() {
        return this.configUrl;
    }

    public String getLoginUrl() {
        return this.loginUrl;
    }

    public int getDevicePushNotificationProtocol() {
        return this.devicePushNotificationProtocol;
    }

    public boolean getAllowIap() {
        return this.allowIap;
    }

    public boolean getUseGroup() {
        return this.useGroup;
    }

    public boolean getStats() {
        return this.stats;
    }

    public void setRegistrationGroup(String registrationGroup) {
        this.registrationGroup = registrationGroup;
    }

    public String getBannerScreens() {
        return this.bannerScreens;
    }

    /** The Trading Central servers, "|"-separated; no configuration of this app names them. */
    public String tradingCentralUrls;

    /**
     * Returns the field unsplit; it stays null until something assigns it, since this class has no
     * setter for it.
     */
    public String getTradingCentralUrls() {
        return tradingCentralUrls;
    }

    /** The hosts of the requests that findOrCreateBroker can resolve, as choices. */
    public CharSequence[] toCharSequences(List<DisclaimerRequest> requests) {
        // A request whose host is null is dropped by filterResolvable, and a host that is not a
        // String makes its cast fail.
        CharSequence[] hosts = new CharSequence[requests.size()];
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = requests.get(i).host;
        }
        return filterResolvable(hosts);
    }
}
