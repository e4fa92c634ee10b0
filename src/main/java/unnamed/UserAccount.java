/*
 * Holds one user's account: identity and credentials, user group, profile and login-session
 * fields, and the vectors of positions, orders, history, alerts, watchlists and other items the
 * app fills in. instrumentCounts keeps a count per instrument key and tells every registered
 * AccountListener about each single change or full rebuild. The JSON constructor and toJson read
 * and write the stored form of the account. Getters derive storage keys, group labels and chart
 * databases from the user group, the feature type and the app configuration.
 */
package unnamed;

import com.veldefen.core.config.application.FeatureTypeEnum;
import com.veldefen.core.trading.TradingProvider;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserAccount implements Checkable2, unnamed.TradingDataSource, FeatureRegistry {
    public final String email;
    public final String id;
    /**
     * A master account skips the user group in getUserGroupNameForTrading and getTradingAccount
     * and gets the environment-level values instead.
     */
    public final boolean isMaster;
    public String password;
    public String realUserGroup;
    public String tempPassword;
    public String token;
    public SearchSettings userGroup;
    public String firstName;
    public String lastName;
    public String company;
    public String phone;
    public String country;
    public String isoCountryCode;
    public int defaultId;
    public boolean demo;
    public Vector notifications;
    public Vector orders;
    public Vector positions;
    public Vector history;
    public Vector alerts;
    public Vector watchlists;
    /**
     * Hashtable rejects null keys and values, so the count methods throw NullPointerException for
     * a null instrument key.
     */
    public Map instrumentCounts;
    public int pendingCount = 0;
    public Vector chartSessions;
    public Vector extraItems;

    /**
     * Free-form feature string that may name several features; null reads as FREE in
     * getFeatureType, and the tier checks test it by substring.
     */
    public String featureType;

    /**
     * Copy-on-write, so a listener can add or remove listeners during a notification without
     * disturbing the loop that is running.
     */
    public CopyOnWriteArraySet listeners;

    public UserAccount(String email, String password, SearchSettings userGroup, boolean isMaster, String userId, boolean demo) {
        // Every collection is created first so none is ever null; defaultId comes from the trading
        // component's settings.
        this.positions = new Vector();
        this.orders = new Vector();
        this.history = new Vector();
        this.alerts = new Vector();
        this.watchlists = new Vector();
        this.instrumentCounts = new Hashtable();
        this.notifications = new Vector();
        this.chartSessions = new Vector();
        this.extraItems = new Vector();
        this.listeners = new CopyOnWriteArraySet();
        this.email = email;
        this.password = password;
        this.userGroup = userGroup;
        this.id = userId;
        this.isMaster = isMaster;
        this.demo = demo;
        this.defaultId = AppContext.getInstance().getComponents().getTradingComponent().getSettings().getDefaultId();
    }

    public UserAccount(BrokerProfile broker, JSONObject json, boolean master) throws JSONException {
        this.positions = new Vector();
        this.orders = new Vector();
        this.history = new Vector();
        this.alerts = new Vector();
        this.watchlists = new Vector();
        this.instrumentCounts = new Hashtable();
        this.notifications = new Vector();
        this.chartSessions = new Vector();
        this.extraItems = new Vector();
        this.listeners = new CopyOnWriteArraySet();
        this.isMaster = master;
        this.defaultId = AppContext.getInstance().getComponents().getTradingComponent().getSettings().getDefaultId();
        // A null json yields an account with null email and id, so isComplete reports false.
        if (json == null) {
            this.email = null;
            this.id = null;
        } else {
            // getString throws JSONException when a key is missing; temp_password, realUg,
            // company and the name, phone and country fields are optional.
            this.id = json.getString("id");
            this.email = json.getString("email");
            this.password = json.getString("password");
            this.tempPassword = json.optString("temp_password");
            // An empty temp_password is kept as null; toJson writes null back as an empty string,
            // so the two forms round-trip.
            if ("".equalsIgnoreCase(this.tempPassword)) {
                this.tempPassword = null;
            }

            String foUserGroup = json.getString("user_group");
            // The stored group name is resolved to a SearchSettings through the broker, and
            // realUserGroup falls back to that same name when realUg is absent.
            this.userGroup = broker.findOrCreateBroker(foUserGroup);
            this.realUserGroup = json.optString("realUg", foUserGroup);
            this.firstName = json.optString("firstName", null);
            this.lastName = json.optString("lastName", null);
            this.phone = json.optString("phone", null);
            this.company = json.optString("company", null);
            this.country = json.optString("country", null);
            this.isoCountryCode = json.optString("isoCountryCode", null);
        }
    }

    public final boolean isMaster() {
        return this.isMaster;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public SearchSettings getUserGroup() {
        return this.userGroup;
    }

    public boolean isUserGroupActive() {
        // No group means inactive.
        return this.userGroup == null ? false : this.userGroup.isEnabled();
    }

    public boolean hasNoUserGroup() {
        // True only when a group is set and its item list is null or empty; no group at all gives
        // false.
        return this.userGroup != null && (this.userGroup.getItems() == null || this.userGroup.getItems().isEmpty());
    }

    public void setUserGroup(SearchSettings userGroup) {
        this.userGroup = userGroup;
    }

    public boolean isComplete() {
        // Needs both email and password to be non-null.
        return this.email != null && this.password != null;
    }

    public String getStorageKey() {
        String ret = this.email;
        // With trading enabled the default config must list at least one provider, because the
        // first one's prefix is read. For example, prefix "ABC", email "x" and a demo account give
        // "abc_x_demo"; with trading disabled and a live account the key is "x_live", and a null
        // email gives "null_live".
        if (AppContext.getInstance().getConfig().isTradingEnabled()) {
            ret = ((TradingProvider) AppContext.getInstance().getDefaultConfig().getProviders().get(0)).getPrefix().toLowerCase() + "_" + this.email;
        }

        ret = ret + (this.demo ? "_demo" : "_live");
        return ret;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.id);
        json.put("email", this.email);
        json.put("password", this.password);
        json.put("temp_password", this.tempPassword == null ? "" : this.tempPassword);
        // userGroup must be set here because its type is written as user_group. org.json's put
        // drops a key whose value is null, so unset profile fields are left out and read back as
        // null by the constructor.
        json.put("user_group", this.userGroup.getType());
        json.put("firstName", this.firstName);
        json.put("lastName", this.lastName);
        json.put("phone", this.phone);
        json.put("company", this.company);
        json.put("country", this.country);
        json.put("isoCountryCode", this.isoCountryCode);
        json.put("realUg", this.realUserGroup);
        return json;
    }

    public String getEmail() {
        return this.email;
    }

    /** The sign-in name, which is the email. */
    public String getUserName() {
        return this.email;
    }

    public String getKey() {
        // A blank email maps to the fixed key "nulluser".
        return StringUtils2.isBlank(this.email) ? "nulluser" : this.email;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getIsoCountryCode() {
        return this.isoCountryCode;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String usertoken) {
        this.token = usertoken;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public int getDefaultId() {
        // 0 means unset, so the value is fetched again from the trading settings on each call
        // until it is non-zero.
        if (this.defaultId == 0) {
            this.defaultId = AppContext.getInstance().getComponents().getTradingComponent().getSettings().getDefaultId();
        }

        return this.defaultId;
    }

    public void setDefaultId(int defaultId) {
        this.defaultId = defaultId;
    }

    public String getCompany() {
        return this.company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFeatureType() {
        // A null feature type reads as FREE's string.
        return this.featureType != null ? this.featureType : FeatureTypeEnum.FREE.toString();
    }

    public void setFeatureTypeName(String featureType) {
        this.featureType = featureType;
    }

    @Override
    public String getAccountId() {
        return this.id;
    }

    @Override
    public final String getGroupName() {
        return this.getUserGroupName();
    }

    public String getId() {
        return this.id;
    }

    /** The alert configuration the alert server last accepted for this account. */
    public int alertConfigId;

    public void setAlertConfigId(int alertConfigId) {
        this.alertConfigId = alertConfigId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String findNameById(int itemId) {
        // Searches positions, then orders, then history, and returns the first matching
        // description, or null. Every element is cast to AlertConfig2, so these vectors must hold
        // only that type.
        for (AlertConfig2 item : (Vector<AlertConfig2>) this.getPositions()) {
            if (item.getAlertId() == itemId) {
                return item.getDescription();
            }
        }

        for (AlertConfig2 item : (Vector<AlertConfig2>) this.getOrders()) {
            if (item.getAlertId() == itemId) {
                return item.getDescription();
            }
        }

        for (AlertConfig2 item : (Vector<AlertConfig2>) this.getHistory()) {
            if (item.getAlertId() == itemId) {
                return item.getDescription();
            }
        }

        return null;
    }

    @Override
    public Vector getPositions() {
        return this.positions;
    }

    @Override
    public Vector getOrders() {
        return this.orders;
    }

    @Override
    public Vector getHistory() {
        return this.history;
    }

    public Vector getAlerts() {
        return this.alerts;
    }

    public Vector getWatchlists() {
        return this.watchlists;
    }

    public Vector getNotifications() {
        return this.notifications;
    }

    public Vector getChartSessions() {
        return this.chartSessions;
    }

    public Vector getExtraItems() {
        return this.extraItems;
    }

    public void addOrder(AlertConfig2 order) {
        this.addInstrumentCount(AlertHelper.getInstrumentKey(order));
    }

    public void addInstrumentCount(String instrumentKey) {
        Integer currentCount = (Integer) this.instrumentCounts.get(instrumentKey);
        // A missing key starts at 1. Listeners are told after the put and get the previous count,
        // 0 for a new key: a count of 2 becomes 3 and listeners see 2.
        Integer newCount = currentCount != null ? currentCount + 1 : 1;
        Integer oldCount = (Integer) this.instrumentCounts.put(instrumentKey, newCount);
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            UserAccount.AccountListener listener = (UserAccount.AccountListener) iterator.next();
            listener.onInstrumentCountChanged(instrumentKey, oldCount == null ? 0 : oldCount);
        }

    }

    public int getInstrumentCount(String instrumentKey) {
        Integer count = (Integer) this.instrumentCounts.get(instrumentKey);
        return count == null ? 0 : count;
    }

    public void removeOrder(AlertConfig2 order) {
        this.removeInstrumentCount(AlertHelper.getInstrumentKey(order));
    }

    public void removeInstrumentCount(String instrumentKey) {
        Integer currentCount = (Integer) this.instrumentCounts.get(instrumentKey);
        // Never goes below zero: a missing or zero count is stored as 0 and the key stays. A count
        // of 1 becomes 0 and listeners see 1.
        Integer newCount = currentCount != null && currentCount != 0 ? currentCount - 1 : 0;
        Integer oldCount = (Integer) this.instrumentCounts.put(instrumentKey, newCount);
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            UserAccount.AccountListener listener = (UserAccount.AccountListener) iterator.next();
            listener.onInstrumentCountChanged(instrumentKey, oldCount == null ? 0 : oldCount);
        }

    }

    public void addListener(UserAccount.AccountListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(UserAccount.AccountListener listener) {
        this.listeners.remove(listener);
    }

    public void refreshInstrumentCounts() {
        // Rebuilds the counts from positions only, holding the positions lock while iterating so
        // concurrent Vector changes wait. Only a position whose condition payload is an
        // AlertCondition with an instrument adds to a key, built here as "code|exchange". The
        // clear happens before the lock and sends no per-key events; listeners get a single
        // onInstrumentCountsRebuilt at the end.
        this.instrumentCounts.clear();
        synchronized (this.positions) {
            Iterator iterator = this.getPositions().iterator();

            while (iterator.hasNext()) {
                AlertConfig2 position = (AlertConfig2) iterator.next();
                InstrumentKey instrKey = null;
                CloneableBase rule = position.getCondition().getPayload();
                if (rule instanceof AlertCondition) {
                    instrKey = ((AlertCondition) rule).getInstrument();
                }

                if (instrKey != null) {
                    String instrumentKey = instrKey.getCode() + "|" + instrKey.getExchange();
                    Integer currentCount = (Integer) this.instrumentCounts.get(instrumentKey);
                    Integer newCount = currentCount == null ? 1 : currentCount + 1;
                    this.instrumentCounts.put(instrumentKey, newCount);
                }
            }
        }

        Iterator listenerIterator = this.listeners.iterator();

        while (listenerIterator.hasNext()) {
            UserAccount.AccountListener listener = (UserAccount.AccountListener) listenerIterator.next();
            listener.onInstrumentCountsRebuilt();
        }

    }

    public String getUserGroupNameForTrading() {
        // A non-master account with a group returns the feature type of the first package whose
        // name appears inside the account's featureType, for example "PREMIUM" inside "PREMIUM_X",
        // and otherwise the group's label. Master and group-less accounts get the environment
        // label.
        if (!this.isMaster && this.userGroup != null) {
            if (this.userGroup != null && this.userGroup.getItems() != null) {
                Iterator iterator = this.userGroup.getItems().iterator();

                while (iterator.hasNext()) {
                    GroupPackage pkg = (GroupPackage) iterator.next();
                    if (this.featureType != null && this.featureType.contains(pkg.getFeatureType())) {
                        return pkg.getFeatureType();
                    }
                }
            }

            return this.userGroup.getLabel();
        } else {
            return AppContext.getInstance().getEnvironment().getLabel();
        }
    }

    public boolean isPremium() {
        // True when FREE's or the stored feature string contains PREMIUM's name.
        return this.getFeatureType().contains(FeatureTypeEnum.PREMIUM.toString());
    }

    /** Chart layouts follow a premium or terminal account across devices. */
    @Override
    public boolean isChartSyncEnabled() {
        return this.isPremium() || this.isTerminal();
    }

    public boolean isTerminal() {
        // The containment runs the other way from isPremium: true when the account's feature type
        // is a substring of TERMINAL's name, so an exact match counts.
        return FeatureTypeEnum.TERMINAL.toString().contains(this.getFeatureType());
    }

    public String getTempPassword() {
        return this.tempPassword;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

    public int getPendingCount() {
        return this.pendingCount;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    public KeyValueHolder getTradingAccount() {
        // Uses the same package match as getUserGroupNameForTrading but returns that package's
        // chart db. An unmatched non-master account gets the default config's chart db, while
        // master and group-less accounts get the demo chart db.
        if (!this.isMaster && this.userGroup != null) {
            if (this.userGroup.getItems() != null) {
                Iterator iterator = this.userGroup.getItems().iterator();

                while (iterator.hasNext()) {
                    GroupPackage pkg = (GroupPackage) iterator.next();
                    if (this.featureType != null && this.featureType.contains(pkg.getFeatureType())) {
                        return pkg.getChartDb();
                    }
                }
            }

            return AppContext.getInstance().getDefaultConfig().getChartDb();
        }

        return AppContext.getInstance().getDefaultConfig().getDemoChartDb();
    }

    public final String getUserGroupName() {
        return this.userGroup != null ? this.userGroup.getType() : null;
    }

    public final String getRealUserGroup() {
        return this.realUserGroup;
    }

    /** What the login server tells about the session besides the stored account. */
    public String deviceId;
    public String referralCode;
    public String region;
    public String customerId;
    public String alertServer;
    /**
     * -1 until an alert setting is assigned.
     */
    public int alertSetting = -1;
    public boolean guest;
    public boolean expired;
    /** The account may use only part of the app. */
    public boolean restricted;
    /** The linked (secondary) account whose feed is opened with this one, if any. */
    public UserAccount linkedAccount;

    public String getUserId() {
        return this.id;
    }

    /** The news configuration the user's screens read. */
    public NewsConfig getNewsSettings() {
        // Builds a new NewsConfig on every call; nothing is cached.
        return new NewsConfig();
    }

    public NewsConfig getNewsConfig() {
        return getNewsSettings();
    }

    public boolean isDemo() {
        return this.demo;
    }

    /** Which stored workspaces this account's are: the demo ones or the live ones (PreferenceStore.saveWorkspace). */
    public boolean getSyncFlag() {
        return this.demo;
    }

    public String getUsername() {
        return this.email;
    }

    public String getLoginName() {
        return this.email;
    }

    /** The session the login server gave: its token. */
    public String getSessionId() {
        return this.token;
    }

    public String getFullName() {
        // Missing names become empty strings, so two nulls give a single space and only a first
        // name "A" gives "A ".
        return (this.firstName == null ? "" : this.firstName) + " " + (this.lastName == null ? "" : this.lastName);
    }

    public String getTel() {
        return this.phone;
    }

    public String getRegion() {
        return this.region;
    }

    public String getCustomerId() {
        return this.customerId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getReferralCode() {
        return this.referralCode;
    }

    public String getFeatures() {
        return getFeatureType();
    }

    /** Whether the account's features name the feature. */
    public boolean contains(String feature) {
        return getFeatures().contains(feature);
    }

    public String getAlertServer() {
        return this.alertServer;
    }

    public int getAlertSetting() {
        return this.alertSetting;
    }

    public void setAlertSetting(int alertSetting) {
        this.alertSetting = alertSetting;
    }

    public boolean isGuest() {
        return this.guest;
    }

    public boolean isExpired() {
        return this.expired;
    }

    /** Signed in with a complete account (not as a guest). */
    public boolean isAuthenticated() {
        return !this.guest && isComplete();
    }

    public boolean isLoggedIn() {
        return isAuthenticated();
    }

    public boolean isRestricted() {
        return this.restricted;
    }

    public UserAccount getLinkedAccount() {
        return this.linkedAccount;
    }

    public String getLinkedAccountId() {
        return this.linkedAccount == null ? null : this.linkedAccount.getId();
    }

    public interface AccountListener {
        /**
         * oldCount is the value before the change, read back through getInstrumentCount for the
         * new one; onInstrumentCountsRebuilt replaces per-key events after a full rebuild from
         * positions.
         */
        void onInstrumentCountChanged(String instrumentKey, int oldCount);

        void onInstrumentCountsRebuilt();
    }

    /** The alert server's lists for this user: triggered (activeAlerts) and deleted alerts. */
    public final Vector<AlertConfig2> activeAlerts = new Vector<AlertConfig2>();
    public final Vector<AlertConfig2> deletedAlerts = new Vector<AlertConfig2>();
    /** Alert requests awaiting their answer: fetches (pendingActions) and creations (pendingRequests). */
    public final java.util.List<PendingAlertRequest> pendingActions = new java.util.concurrent.CopyOnWriteArrayList<PendingAlertRequest>();
    public final java.util.List<PendingAlertRequest> pendingRequests = new java.util.concurrent.CopyOnWriteArrayList<PendingAlertRequest>();
    /** Ids of the incremental triggered and deleted alert requests. */
    public final java.util.List<Integer> triggeredIds = new java.util.concurrent.CopyOnWriteArrayList<Integer>();
    public final java.util.List<Integer> deletedIds = new java.util.concurrent.CopyOnWriteArrayList<Integer>();

    public Vector<AlertConfig2> getActiveAlerts() {
        return activeAlerts;
    }

    public Vector<AlertConfig2> getDeletedAlerts() {
        return deletedAlerts;
    }

    public java.util.List<PendingAlertRequest> getPendingActions() {
        return pendingActions;
    }

    public java.util.List<PendingAlertRequest> getPendingRequests() {
        return pendingRequests;
    }

    public java.util.List<Integer> getTriggeredIds() {
        return triggeredIds;
    }

    public java.util.List<Integer> getDeletedIds() {
        return deletedIds;
    }

    public void addAlertSymbol(String code) {
        // A null code is skipped, since the Hashtable would reject it.
        if (code != null) {
            addInstrumentCount(code);
        }
    }

    public void registerAlert(AlertConfig2 alert) {
        addOrder(alert);
    }

    /** The alert's instrument keeps one count for each other alert of the list that is on it. */
    public void unregisterAlert(AlertConfig2 alert) {
        String key = AlertHelper.getInstrumentKey(alert);
        int others = 0;
        // The alert list is copied before counting, and alerts are compared by identity, so an
        // equal but distinct object still counts as another alert.
        for (Object other : new java.util.ArrayList(alerts)) {
            others += other != alert && key.equals(AlertHelper.getInstrumentKey((AlertConfig2) other)) ? 1 : 0;
        }
        // The count drops only when it exceeds what the remaining alerts account for: with two
        // other alerts on the key, a count of 3 goes to 2, while a count of 2 stays.
        if (getInstrumentCount(key) > others) {
            removeOrder(alert);
        }
    }

    /** Counts again the instruments of the alert list after it was replaced. */
    public void notifyAlertsChanged() {
        // Counts from positions are discarded by the clear, which sends no event; each alert is
        // then added back one by one, so listeners get one onInstrumentCountChanged per alert
        // rather than onInstrumentCountsRebuilt.
        instrumentCounts.clear();
        for (Object alert : new java.util.ArrayList(alerts)) {
            registerAlert((AlertConfig2) alert);
        }
    }

    // What a session start reads of the user beyond the login data (AppSessionInitializer): its
    // protocol level, store purchase and licence. No login of this app sets them, so they stay null.
    public SearchSettings protocol;
    public String purchaseToken;
    public String licenseKey;
    public String tokenKey;
    public Subscription subscription;

    public SearchSettings getProtocol() {
        return this.protocol;
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public String getLicenseKey() {
        return this.licenseKey;
    }

    public String getTokenKey() {
        return this.tokenKey;
    }

    public Subscription getSubscription() {
        return this.subscription;
    }
}
