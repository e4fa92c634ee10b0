/*
 * Logs a user in against a broker server, or restores one from stored preferences, and then
 * prepares the session. The constructor may fill in missing credentials and the host from the
 * stored user. awaitLogin gets a user through fetchUser, which reads preferences in demo mode and
 * otherwise calls requestLogin. requestLogin leaves its response code, raw values and choices in
 * fields for callers. When the server demands a password change, awaitLogin shows a dialog, blocks
 * on lock until a dialog listener or the no-activity branch signals, and tries again.
 * fetchServiceResult works out the feature tier, config, chart stores and theme, then waits for a
 * loader.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.bridge.Alert;
import com.veldefen.core.config.application.FeatureTypeEnum;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class LoginHandler extends AppSessionInitializer {
    public String userName;
    public String password;
    public final String storageKey;
    public final String token;
    /**
     * Holds the last "r" code from requestLogin. It is rewritten to 3 when a login succeeds but
     * the user has no group.
     */
    public Integer responseCode;
    /**
     * Holds the raw "v" array from the last response. It is left unchanged when "v" is not an
     * array.
     */
    public JSONArray values;
    /**
     * Names the group to log in with. When set, fetchUser uses it in place of server.
     */
    public String host;
    public String server;
    /**
     * Set by requestLogin: the user's id on success, the group options for code 1, or the server's
     * text for code 4.
     */
    public CharSequence[] choices;
    /**
     * Set by response code 13 and cleared only by a successful password change in the dialog.
     */
    public Boolean passwordChangeRequired = false;

    /**
     * This is the monitor the login thread waits on while the password dialog is open. The dialog
     * listeners notify it.
     */
    public Object lock = new Object();
    /**
     * Records a notify made before any wait, so awaitLogin does not wait for a signal that has
     * already passed.
     */
    private boolean lockNotified = false;

    public LoginHandler(AbstractBaseApplication app, String userName, String storageKey, String password, String token, String server, boolean demo) {
        super(app, null, demo);
        this.userName = userName;
        this.storageKey = storageKey;
        this.password = password;
        this.token = token;
        this.server = server;

        // Preferences are opened under the server name, so the stored user is only looked up when
        // a server is given.
        if (this.server != null) {
            UserAccount user = loadStoredUser();
            // If neither password nor token is given, or no user name, the stored user fills in the missing data.
            if (user != null && ((password == null && token == null) || this.userName == null)) {
                if (this.password == null) {
                    this.password = user.getPassword();
                }
                if (this.userName == null) {
                    this.userName = user.getEmail();
                }
                this.host = user.getRealUserGroup();
            }
        }
    }

    @Override
    public List getRequiredModules() {
        // Returns a fixed-size list view of the keys of the app's string array pair.
        return Arrays.asList(app.createStringArrayPair().getKeys());
    }

    @Override
    public ServiceResult fetchServiceResult(UserAccount account, ResponseBody context) throws IOException, InterruptedException, JSONException, SAXException {
        // The token is read before the new user is installed and is passed on to resolveConfig.
        String previousToken = AppSettings.getSessionToken();

        AppSettings.setLastCountry(account.getIsoCountryCode());

        AppContext.getInstance().setCurrentUser(account);
        Alert.setUser(account.getStorageKey(), AbstractBaseApplication.getDefaultAccountId());

        KeyValueHolder mainStore;
        KeyValueHolder fallbackStore = null;
        SearchSettings brokerGroup;
        SearchSettings accountGroup;
        String theme;
        CacheEntry2 cacheEntry;
        CacheEntry2 defaultCacheEntry;
        FiatAddressLoader loader;

        AppConfig config;

        // Determine the user's feature type from the subscriptions of the user's group.
        List<GroupPackage> accountGroupPackages = account.getUserGroup().getItems();
        // The tier is only checked when the user's group is active and has packages; otherwise the
        // account's feature type is left as it was.
        if (account.getUserGroup().isActive() && accountGroupPackages != null && !accountGroupPackages.isEmpty()) {
            // Product ids are stored pipe-separated, so "a|b" gives two feeds.
            String[] feeds = app.getAppConfig().getPurchaseItems().getProductIds().split("\\|");
            SubscriptionClient api = new SubscriptionClient(feeds);
            FeatureResponseCache cache = new FeatureResponseCache(api);

            JsonItemList models;
            // The account starts as FREE, so it stays FREE if neither query finds a valid
            // subscription.
            account.setFeatureTypeName(FeatureTypeEnum.FREE.toString());
            try {
                // TERMINAL is checked first and PREMIUM only if it fails. In each case only the
                // first item of the response is tested.
                models = cache.getFeatureResponse(account.getId(), FeatureTypeEnum.TERMINAL.toString());
                if (!models.getItems().isEmpty() && SubscriptionClient.isValid(((Subscription) models.getItems().get(0)))) {
                    account.setFeatureTypeName(FeatureTypeEnum.TERMINAL.toString());
                } else {
                    models = cache.getFeatureResponse(account.getId(), FeatureTypeEnum.PREMIUM.toString());
                    if (!models.getItems().isEmpty() && SubscriptionClient.isValid(((Subscription) models.getItems().get(0)))) {
                        account.setFeatureTypeName(FeatureTypeEnum.PREMIUM.toString());
                    }
                }
                // The stored value is the offline fallback used in the catch below.
                AppSettings.getPreferences().edit().putString("last_config_feature_type", account.getFeatureType()).apply();
            } catch (UnknownHostException e) {
                // Without network, fall back to the last stored feature type.
                account.setFeatureTypeName(AppSettings.getPreferences().getString("last_config_feature_type", FeatureTypeEnum.FREE.toString()));
            }
        }

        // If the remote load returns null, the cached config is used. The lines below assume one
        // of the two yields a config.
        config = app.loadConfigFromUrl(context);
        if (config == null) {
            config = app.loadCachedConfig(context);
        }

        // A guest uses the default config's chart store, with the loaded config's store as the
        // fallback.
        if (account.isGuest()) {
            mainStore = AppContext.getInstance().getDefaultConfig().getChartDb();
            fallbackStore = config.getChartDb();
        } else {
            mainStore = account.getTradingAccount();
            accountGroup = account.getUserGroup();
            brokerGroup = config.getBrokerProfile().findOrCreateBroker(accountGroup.getType());
            if (brokerGroup == null || brokerGroup.isActive() == false || brokerGroup.getItems() == null || brokerGroup.getItems().size() <= 0) {
                fallbackStore = null;
            } else {
                // The first package whose feature type is a substring of the account's type wins.
                // For example, account type "PREMIUM" matches a package of type "PREMIUM".
                for (GroupPackage groupPackage : brokerGroup.getItems()) {
                    if (account.getFeatureType().contains(groupPackage.getFeatureType())) {
                        fallbackStore = groupPackage.getChartDb();
                        break;
                    }
                }
            }
            // This covers a missing, inactive or empty broker group, and also the case where no
            // package matched.
            if (fallbackStore == null) {
                fallbackStore = config.getChartDb();
            }
        }
        ChartStyle currentStyle;
        // The theme id is stored per account, and -1 means none has been stored, which selects the
        // default style.
        int styleId = PreferenceStore.forAccount(app, account.getEmail(), account.getUserGroupName(), account.getId()).getInt("LOOK_THEME", -1);
        if (styleId != -1) {
            currentStyle = AppContext.getInstance().getDefaultConfig().getSkins().getStyleById(styleId);
        } else {
            currentStyle = AppContext.getInstance().getDefaultConfig().getSkins().getDefaultStyle(null);
        }
        // The style is inverted when the locale's country, lower-cased, contains "cn". For
        // example, "CN" becomes "cn" and gives true.
        boolean isZH = QuoteNavigator.locale.getCountry().toLowerCase(Locale.ROOT).contains("cn");
        currentStyle.setInverted(isZH);

        theme = currentStyle.getTheme();
        // The same theme name selects a cache entry from both the default config and the loaded
        // config.
        cacheEntry = AppContext.getInstance().getDefaultConfig().getCacheEntry(theme);
        defaultCacheEntry = config.getCacheEntry(theme);

        loader = new FiatAddressLoader(this.app, mainStore, cacheEntry, fallbackStore, defaultCacheEntry, false, currentStyle);

        // The loader runs on the app executor while this thread blocks, so resolveConfig only runs
        // after the loader has finished.
        app.getExecutor().execute(loader);
        loader.awaitResult();

        return resolveConfig(account, previousToken, this.demoMode, false);
    }

    @Override
    public final DisclaimerLoader startDisclaimerFetch(String token, boolean demo) {
        // Whether to skip is decided by the demoMode field, not by the demo argument. A null
        // return means no disclaimer fetch was started.
        if (demoMode) {
            return null;
        }
        return super.startDisclaimerFetch(token, demo);
    }

    public final JsonBackedItem fetchUser() throws IOException, JSONException {
        JsonBackedItem tmpUser = null;
        // Returns null when the login gives no user, for example when the server offers group
        // choices or asks for a password change.
        if (this.demoMode) {
            tmpUser = loadStoredUser();
        } else {
            tmpUser = requestLogin(this.host == null ? this.server : this.host);
        }
        return tmpUser;
    }

    public final boolean awaitLogin(ResponseBody context, boolean demo) throws IOException, InterruptedException, JSONException, SAXException {
        // When a password change is required, this user is discarded and the whole login runs
        // again after the dialog.
        JsonBackedItem user = fetchUser();

        // If user needs to change password, we show a dialog for it. After that we redo this request.
        if (passwordChangeRequired) {
            showChangePasswordDialog();
            // Blocks until a dialog listener calls notify; skipped if the no-activity branch already did.
            synchronized (lock) {
                // With no activity, showChangePasswordDialog has already set lockNotified on this
                // thread, so the wait is skipped.
                if (!lockNotified) {
                    lock.wait();
                }
                // The flag is reset so that the next round waits again.
                lockNotified = false;
            }
            // Each retry calls fetchUser again with the password as it now stands. A failed or
            // cancelled dialog leaves the flag set, and the server's code 13 sets it again.
            return awaitLogin(context, demo);
        }

        if(user == null) {
            return false;
        }

        // The session is only started and finished for a non-null user.
        startSession(user, context, demo);

        finishSession(user);

        return true;
    }

    public JSONArray getValues() {
        return values;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    /**
     * Builds the user from this handler's name and password and the group found for server. The id
     * and profile fields are read from the keys saveUser writes, and any missing key gives null.
     */
    public final JsonBackedItem buildUserFromPrefs(AppPreferences3 prefs, BrokerProfile brokerProfile) {
        JsonBackedItem user;
        SearchSettings group = brokerProfile.findOrCreateBroker(this.server);
        SharedPreferences preferences = prefs.getPreferences();
        user = new JsonBackedItem(this.userName, this.password, group, false, preferences.getString("USERID", null), false);
        user.setFirstName(preferences.getString("USER_FIRST_NAME", null));
        user.setLastName(preferences.getString("USER_LAST_NAME", null));
        user.setPhone(preferences.getString("USER_PHONE", null));
        user.setCompany(preferences.getString("USER_COMPANY", null));
        user.setCountry(preferences.getString("USER_COUNTRY", null));
        user.setIsoCountryCode(preferences.getString("USER_COUNTRY_CODE", null));
        return user;
    }

    public CharSequence[] getChoices() {
        return choices;
    }

    /**
     * Load the user from preference storage.
     *
     * @return the user
     */
    public final JsonBackedItem loadStoredUser() {
        JsonBackedItem user = null;
        // Preferences are scoped by the server name given to the constructor.
        AppPreferences3 prefs = new AppPreferences3(this.app.getBaseContext(), this.server);
        String cachedUser;
        try {
            cachedUser = prefs.getUserJson(this.storageKey);
        } catch (Exception e) {
            // Any failure while reading the cached JSON gives null, not an exception.
            return null;
        }
        BrokerProfile brokerProfile = app.getAppConfig().getBrokerProfile();
        try {
            if(cachedUser != null) {
                JSONObject jsonUser = new JSONObject(cachedUser);
                // getString throws when "password" is absent; the catch below turns that into
                // null.
                String password = jsonUser.getString("password");
                if (password != null && !password.isEmpty()) {
                    // A stored non-empty password means the full user is rebuilt from its saved
                    // JSON.
                    user = new JsonBackedItem(brokerProfile, jsonUser, false);
                } else {
                    user = buildUserFromPrefs(prefs, brokerProfile);
                }
            } else {
                // With no cached JSON the user is built from plain preferences, so the result can
                // be non-null even when nothing was saved.
                user = buildUserFromPrefs(prefs, brokerProfile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return user;
    }

    /**
     * Request the user from the server.
     *
     * @param host the group to log in with
     * @return the user, or null if the login did not yield one
     */
    public final JsonBackedItem requestLogin(String host) throws IOException, JSONException {
        JsonBackedItem user = null;
        BrokerProfile brokerProfile = app.getAppConfig().getBrokerProfile();
        String baseUrl = brokerProfile.getServerUrl();

        // A token request is sent when a token is set; otherwise a login request names the host
        // group.
        JSONObject payload = ProviderApi.parseResponse(token != null
                ? ProviderApi.buildTokenRequest(baseUrl, userName, password, token)
                : ProviderApi.buildLoginRequest(baseUrl, userName, password, host));
        // The activity is only used when the response code is 12.
        Activity activity = QuoteNavigator.getCurrentActivity();
        if (payload != null) {
            // A missing "r" throws JSONException out of this method.
            this.responseCode = payload.getInt("r");

            try {
                // For code 4 "v" is a string, so this logs the error and leaves values as it was.
                this.values = payload.getJSONArray("v");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (responseCode == 0) {
                // On success the first element of "v" is the user's JSON.
                JSONObject jsonUser = (JSONObject) payload.getJSONArray("v").get(0);
                JsonBackedItem loggedInUser = new JsonBackedItem(brokerProfile, jsonUser, false);
                if (loggedInUser.getUserGroup() != null) {
                    // The device key is sent to the server before the user is saved locally.
                    ProviderApi.parseResponse(ProviderApi.buildSaveRequest(baseUrl, loggedInUser.getId(), app.getDeviceKey()));

                    saveUser(loggedInUser);
                    this.choices = new CharSequence[1];
                    this.choices[0] = jsonUser.getString("id");
                    user = loggedInUser;
                } else {
                    // A user without a group is not accepted: the code becomes 3 and null is
                    // returned.
                    this.responseCode = 3;
                }
            } else if (responseCode == 1) {
                // Code 1 lists the groups to choose from. With exactly one, the login is retried
                // at once against it; for example, a single group "X" leads to requestLogin("X").
                // With more than one, the caller reads choices.
                List<DisclaimerRequest> disclaimerRequestList = DisclaimerRequest.fromJsonArray(payload.getJSONArray("v"));
                this.choices = brokerProfile.toCharSequences(disclaimerRequestList);
                if (choices.length == 1) {
                    user = requestLogin(this.choices[0].toString());
                }
            } else if (responseCode == 4) {
                this.choices = new CharSequence[1];
                this.choices[0] = payload.getString("v");
            } else if (responseCode == 12) {
                // Code 12 opens the login screen for this user name and returns null.
                ConfigLoader.launchLogin(activity, this.userName, true);
            } else if (responseCode == 13) {
                // Code 13 returns null and leaves awaitLogin to show the password dialog.
                passwordChangeRequired = true;
            }
        }
        return user;
    }

    public final void saveUser(UserAccount user) {
        // Preferences are scoped by the user's group name and kept in source.
        String server = user.getUserGroupName();
        source = new AppPreferences3(this.app.getBaseContext(), server);
        SharedPreferences.Editor pe = source.getPreferences().edit();

        try {
            // If the JSON write fails it is only logged, and the plain keys below are still
            // written.
            source.putUserJson(user.getId(), user.toJson().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        pe.putString("USERNAME", user.getEmail());
        // Whatever getPassword returns is stored under this key as is.
        pe.putString("PASSWORD_MD5", user.getPassword());
        pe.putString("USERID", user.getId());
        pe.putString("GROUP", server);
        pe.putString("USER_FIRST_NAME", user.getFirstName());
        pe.putString("USER_LAST_NAME", user.getLastName());
        pe.putString("USER_PHONE", user.getPhone());
        pe.putString("USER_COMPANY", user.getCompany());
        pe.putString("USER_COUNTRY", user.getCountry());
        pe.putString("USER_COUNTRY_CODE", user.getIsoCountryCode());

        Set<String> registered = source.getRegisteredUsers();
        // The comma-joined list is only rewritten when the email is new to the registered set.
        if(!registered.contains(user.getEmail())) {
            registered.add(user.getEmail());
            pe.putString("REGISTERED_USERS", StringUtils2.joinSet(registered, ","));
        }

        // apply writes the changes asynchronously, after this method has returned.
        pe.apply();
    }

    public final void showChangePasswordDialog() {
        FragmentActivity activity = null;
        // The dialog needs a FragmentActivity; any other current activity is treated as no
        // activity.
        if (QuoteNavigator.getCurrentActivity() instanceof FragmentActivity) {
            activity = (FragmentActivity) QuoteNavigator.getCurrentActivity();
        }
        if (activity != null) {
            // If a dialog is already shown, none is added and no notify is sent from here, so the
            // waiting thread relies on that dialog's listeners.
            if (activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment") == null) {
                // Show change password dialog.
                PasswordChangeDialog changePassword = new PasswordChangeDialog(null, userName, password, true);
                changePassword.setCancelListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the neutral button wakes the waiting thread; other buttons do not
                        // notify.
                        if (DialogInterface.BUTTON_NEUTRAL == which) {
                            synchronized (lock) {
                                lock.notify();
                            }
                        }
                    }
                });
                changePassword.setResultListener(new ChangePasswordTask.PasswordChangeListener() {
                    @Override
                    public void onSuccess(String newPassword) {
                        // Set the new password so we can login with it.
                        password = newPassword;
                        // The password change is no longer required.
                        passwordChangeRequired = false;
                        synchronized (lock) {
                            lock.notify();
                        }
                    }

                    @Override
                    public void onFailure() {
                        // The flag stays set, so awaitLogin shows the dialog again on its next
                        // round.
                        synchronized (lock) {
                            lock.notify();
                        }
                    }
                });
                changePassword.setShowsDialog(true);
                changePassword.show(activity.getSupportFragmentManager(), "ChangePasswordFragment");
            }

        } else {
            // No activity to show the dialog in.
            synchronized (lock) {
                // This runs on the login thread before it reaches wait, so the flag, not the
                // notify, is what stops awaitLogin from blocking.
                lockNotified = true;
                lock.notify();
            }
        }
    }
}
