/*
 * Configures a white-label Android application with fixed feature flags, an account manager and
 * push and trading wiring. Account queries go to ServiceLocator2 services and unwrap the data of
 * an OuinexResult.SuccessResult, falling back to false or null on any other result. The trading
 * API comes from the active session or, failing that, from installing the configured providers and
 * building the API from the second one. Firebase token retrieval feeds onFcmTokenReceived, which
 * updates the stored push ids and then registers the device through that API on a background
 * thread. createConfigLoader restores a login from stored preferences.
 */
package com.veldefen.ouinex;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.c2dm.C2DMessaging;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.veldefen.core.trading.TradingProvider;
import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.ouinex.client.messages.OuinexResult;
import com.veldefen.ouinex.client.pushnotifications.DeviceOs;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import com.veldefen.ouinex.ui.OuinexLoginActivity;
import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.chart.ChartWatermarkPosition;
import com.veldefen.whitelabel.WhiteLabelApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xml.sax.SAXException;

import unnamed.AccountManager;
import unnamed.AppLoginHandler;
import unnamed.ModuleFilter;
import unnamed.UserAccount;
import unnamed.ConfigFileStore;
import unnamed.LoginDisclaimer;
import unnamed.PasswordCodec;
import unnamed.ProviderPackage;
import unnamed.PushPreferences;
import unnamed.PushRegistrationConfig;
import unnamed.PushRegistry;
import unnamed.ResponseBody;
import unnamed.ServiceLocator2;
import unnamed.MfaSecret;
import unnamed.MfaSecretQuery;
import unnamed.StringArrayPair;
import unnamed.StringUtils2;
import unnamed.TradingLoginHandler;
import unnamed.TradingOrderState;
import unnamed.TradingProviderManager;
import unnamed.TradingSessionRegistry;
import unnamed.UserProfileQuery;

/**
 * Each AccountManager method below calls a service and inspects the returned OuinexResult
 * immediately, before returning.
 */
public class OuinexApplication extends WhiteLabelApplication implements AccountManager {

    {
        // The KYC state the hub, dashboard and wallet read, from the exchange user's properties.
        verificationRepository = new com.veldefen.data.repository.VerificationRepositoryImpl(ServiceLocator2.INSTANCE);
    }

    /**
     * Guest mode, registration, social login and demo accounts are switched off, while trading,
     * push and required login are on; each flag is a constant return value.
     */
    @Override
    public boolean isGuestModeAllowed() {
        return false;
    }

    @Override
    public ChartWatermarkPosition getChartWatermarkPosition() {
        return ChartWatermarkPosition.LEFT_BOTTOM;
    }

    @Override
    public boolean isTradingEnabled() {
        return true;
    }

    @Override
    public boolean hasRole(String role) {
        // The role string goes to the watchlist service's verifyMfa; a success payload must be a
        // Boolean, and any other result type gives false.
        OuinexResult result = ServiceLocator2.INSTANCE.getWatchlistService().verifyMfa(role);

        if (result instanceof OuinexResult.SuccessResult) {
            OuinexResult.SuccessResult success = (OuinexResult.SuccessResult) result;
            return (Boolean) success.getData();
        } else {
            return false;
        }
    }

    @Override
    public String getConfigUrlSuffix() {
        // Config URL suffix, pointing at the Android trading XML file for this app.
        return "/Streaming/Mobile/Android/examplebroker/v1/configAndroidGlobalTrading.xml";
    }

    @Override
    public boolean isRegistrationEnabled() {
        return false;
    }

    @Override
    public Class getLoginActivityClass() {
        return OuinexLoginActivity.class;
    }

    @Override
    public void initNewsConfig(Context context, UserAccount addBtn) {
        // Token retrieval is asynchronous; the listener calls onFcmTokenReceived on completion
        // whether or not it succeeded, so no push work runs inside this method.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                task -> onFcmTokenReceived(context, addBtn, task));
    }

    @Override
    public PushRegistrationConfig createPushRegistrationConfig() {
        // The first argument comes from getVersionedAppId, so the registration config changes with
        // each app version.
        return new PushRegistrationConfig(this.getVersionedAppId(), "androidExamplebroker", "android", "androidExamplebroker", "YOUR_FCM_SENDER_ID");
    }

    @Override
    public boolean isSocialLoginEnabled() {
        return false;
    }

    @Override
    public VeldeFenTradingAPI createTradingApi(int i) {
        return null;
    }

    @Override
    public TradingLoginHandler createLoginTask(boolean interactive, boolean allowWithoutUser, TradingOrderState orderState) {
        // createConfigLoader uses this handler for the stored-credential login, with the order
        // state carrying username and password.
        return new AppLoginHandler(this, interactive, allowWithoutUser, orderState);
    }

    public final OuinexTradingAPI loadTradingApi() {
        try {
            // Fast path: reuse the API of the active trading session; any exception along this
            // chain, such as no active session, drops to the fallback.
            return (OuinexTradingAPI) this.getAppSession().getTradingSession().core().getActiveSession().getApi();
        } catch (Exception e) {
            // no running session: install the configured providers and load the API from the second one
            try {
                // The fallback builds a fresh registry, passing this application as both
                // arguments.
                TradingSessionRegistry registry = new TradingSessionRegistry(this, this);
                TradingProviderManager manager = registry.getApiProvider();
                List providers = this.buildTradingProviders();
                new ArrayList<>(providers.size());

                // Every configured provider is installed before the lookups; the list must hold at
                // least two providers, because index 1 is read below, otherwise the exception is
                // caught and null returned.
                for (int i = 0; i < providers.size(); ++i) {
                    manager.installDefaultProvider((TradingProvider) providers.get(i));
                }

                manager.findByName(0, ((TradingProvider) providers.get(0)).getName());
                TradingProviderInfo info = manager.findByName(1, ((TradingProvider) providers.get(1)).getName());
                // The API is built with the class loader of the provider info found at index 1.
                OuinexTradingAPI api = (OuinexTradingAPI) ProviderPackage.createApi((TradingProviderInfo) providers.get(1), info.getClass().getClassLoader());
                return api;
            } catch (Exception e1) {
                // Any fallback failure is logged at debug level and yields null;
                // registerPushDevice and changePassword both check for it.
                Log.d("OuinexApplication", "Error getting trading API: " + e1.getMessage());
                return null;
            }
        }
    }

    /**
     * Runs on the executor thread started by onFcmTokenReceived; with no API it logs a warning and
     * skips registration.
     */
    public final void registerPushDevice(String token) {
        OuinexTradingAPI api = this.loadTradingApi();
        if (api == null) {
            Log.w("OuinexApplication", "No trading API available for device registration");
            return;
        }
        // The OS is sent as the enum constant name, the string ANDROID.
        api.getSessionOrThrow()
                .registerDevice(token, DeviceOs.ANDROID.name());
    }

    public final void onFcmTokenReceived(Context context, UserAccount addBtn, Task<String> task) {
        // A failed token fetch is logged and nothing is saved or registered.
        if (!task.isSuccessful()) {
            Log.w("TokenFCM", "getInstanceId failed", task.getException());
            return;
        }

        String newToken = task.getResult();

        String oldToken = PushPreferences.getRegistrationId(context);

        int pushDeviceId = PushPreferences.getPushDeviceId(context, addBtn);

        // Only a changed token is stored, with the old token bound to the saved device id and old
        // push device ids cleared; an unchanged token skips this but is still registered below.
        if (!oldToken.equals(newToken)) {
            PushPreferences.saveRegistrationId(context, newToken);
            PushRegistry.bind(oldToken, pushDeviceId);
            C2DMessaging.clearOldPushDeviceIds(context);
        }

        // A single-thread executor runs the registration off the calling thread; shutdown lets the
        // queued task finish, then releases the thread, so each call creates its own executor.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            registerPushDevice(newToken);
        });
        executor.shutdown();
    }

    @Override
    public boolean setCredentials(boolean remember, String username, String password) {
        // Success is judged by result type alone; the payload is ignored.
        OuinexResult result = ServiceLocator2.INSTANCE.getWatchlistService().update(remember, username, password);
        return result instanceof OuinexResult.SuccessResult;
    }

    @Override
    public boolean isPushEnabled() {
        return true;
    }

    @Override
    public MfaSecret createMfaSecret() {
        OuinexResult result = ServiceLocator2.INSTANCE.getWatchlistService().createMfaSecret();

        if (result instanceof OuinexResult.SuccessResult) {
            OuinexResult.SuccessResult success = (OuinexResult.SuccessResult) result;
            // On success the payload must be the CreateUserMfaSecret mutation result, or the cast
            // fails.
            MfaSecretQuery.CreateUserMfaSecret s = (MfaSecretQuery.CreateUserMfaSecret) success.getData();
            // Copies secret, uri and account out of the mutation result. Non-success returns null.
            return new MfaSecret(s.getSecret(), s.getUri(), s.getAccount());
        } else {
            return null;
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Answers with the Boolean payload of fetchMfaStatus; any non-success result counts as
        // false.
        OuinexResult result = ServiceLocator2.INSTANCE.getWatchlistService().fetchMfaStatus();

        if (result instanceof OuinexResult.SuccessResult) {
            OuinexResult.SuccessResult success = (OuinexResult.SuccessResult) result;
            return (Boolean) success.getData();
        } else {
            return false;
        }
    }

    @Override
    public boolean changePassword(String currentPassword, String newPassword) {
        OuinexTradingAPI ouinexTradingAPI = this.loadTradingApi();
        // Without a trading API from either path, the change is reported as failed and nothing is
        // sent.
        if (ouinexTradingAPI == null) {
            return false;
        }
        return ouinexTradingAPI.changePassword(currentPassword, newPassword);
    }

    @Override
    public boolean login(String username, String password) {
        // Uses the two-argument update, without the remember flag that setCredentials passes; only
        // the result type decides.
        OuinexResult result = ServiceLocator2.INSTANCE.getWatchlistService().update(username, password);
        if (result instanceof OuinexResult.SuccessResult) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isLoginRequiredFlag() {
        return true;
    }

    @Override
    public OuinexTradingAPI getOuinexApi() {
        return this.loadTradingApi();
    }

    @Override
    public String getToken2() {
        // Returns the anti-phishing code string on success, or null on any other result.
        OuinexResult result = ServiceLocator2.INSTANCE.getWatchlistService().fetchAntiPhishingCode();

        if (result instanceof OuinexResult.SuccessResult) {
            OuinexResult.SuccessResult success = (OuinexResult.SuccessResult) result;
            return (String) success.getData();
        } else {
            return null;
        }
    }

    @Override
    public String getVersionedAppId() {
        // Example: appVersionName 5.0 beta gives androidexamplebrokermobile5.0 beta, and the
        // replaceAll below strips all whitespace to androidexamplebrokermobile5.0beta.
        String str = "androidexamplebrokermobile" + AbstractBaseApplication.appVersionName;
        str = str.replaceAll("\\s+", "");
        return str;
    }

    @Override
    public boolean isEnabled() {
        // True whenever fetchUser succeeds; the returned user data itself is not read.
        OuinexResult result = ServiceLocator2.INSTANCE.getMarketService().fetchUser();

        if (result instanceof OuinexResult.SuccessResult) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List buildTradingProviders() {
        // loadTradingApi's fallback installs these providers in list order and reads the first
        // two.
        return this.getAppConfig().getProviders();
    }

    @Override
    public String getAppId() {
        return "androidexamplebrokermobile";
    }

    @Override
    public boolean isDemoAccountAvailable() {
        return false;
    }

    @Override
    public String getClientId() {
        // The client id is the same whitespace-free versioned app id.
        return getVersionedAppId();
    }

    @Override
    public LoginDisclaimer createConfigLoader(ResponseBody body, ConfigFileStore store, boolean
            interactive, boolean refresh, boolean allowWithoutUser) throws IOException, InterruptedException,
            SAXException {
        SharedPreferences preferences = store.getPreferences();
        String username = preferences.getString("USERNAME", (String) null);
        String passwordMd5 = preferences.getString("PASSWORD_MD5", (String) null);
        String externalUserName = preferences.getString("external_user_name", (String) null);
        // -1 means no environment was stored; the value is passed unchanged to setCount.
        int environment = preferences.getInt("environment", -1);
        // Decodes the stored password with a null first argument; a null result leaves password
        // null.
        byte[] decoded = PasswordCodec.decode((byte[]) null, passwordMd5);
        boolean loggedIn;
        String password = null;
        if (decoded == null) {
            password = null;
        } else {
            password = new String(decoded);
        }

        // && binds tighter than ||, so login is skipped when there is no username and login
        // without a user is not allowed, or when there is neither an external user name nor a
        // password. Example: username null, allowWithoutUser true, externalUserName set means a
        // login is attempted.
        if (username == null && !allowWithoutUser || externalUserName == null && password == null) {
            loggedIn = false;
        } else {

            TradingOrderState orderState = new TradingOrderState(username, password);
            // The order state carries the MFA callback as its type and the stored environment as
            // its count.
            orderState.setType(this.getMfaCallback());
            orderState.setCount(environment);
            TradingLoginHandler loginHandler = this.createLoginTask(interactive, allowWithoutUser, orderState);
            // A non-blank stored password clears the require-login flag; a blank or missing one
            // sets it.
            if (!StringUtils2.isBlank(password)) {
                loginHandler.setRequireLogin(false);
            } else {
                loginHandler.setRequireLogin(true);
            }

            // The result of performLogin, called with false as its second argument, becomes the
            // loggedIn flag.
            loggedIn = loginHandler.performLogin(body, false);
        }

        // Every path builds the disclaimer with false and null in the first and third positions;
        // username may be null here.
        LoginDisclaimer disclaimer = new LoginDisclaimer(false, loggedIn, null, username);
        return disclaimer;
    }

    @Override
    public StringArrayPair createStringArrayPair() {
        // ModuleFilter is the StringArrayPair this app supplies.
        return new ModuleFilter();
    }

    @Override
    public String getAppTitle() {
        try {
            String jsonStr = null;
            // Builds a JSON user-settings document from the profile fetch, not a title; the result
            // is null when the fetch fails or throws.
            OuinexResult result = ServiceLocator2.INSTANCE.getMarketService().fetchProfile();
            if (result instanceof OuinexResult.SuccessResult) {
                OuinexResult.SuccessResult success = (OuinexResult.SuccessResult) result;
                UserProfileQuery.UserInfo userData = (UserProfileQuery.UserInfo) success.getData();
                // Missing text fields become the quoted string null rather than JSON null, a
                // missing currency defaults to USD, and default_timezone is the bare literal true
                // only for ToggleSwitch.on.
                jsonStr =
                        "{\n" +
                                "  \"user\": {\n" +
                                "    \"email\": \"" + (userData.getEmail() != null ? userData.getEmail() : "null") + "\",\n" +
                                "    \"profile_pic_url\": \"" + (userData.getProfilePicUrl() != null ? userData.getProfilePicUrl() : "null") + "\",\n" +
                                "    \"timezone\": \"" + (userData.getTimezone() != null ? userData.getTimezone() : "null") + "\",\n" +
                                "    \"default_timezone\": " + (userData.getDefaultTimezone() == ToggleSwitch.on ? "true" : "false") + ",\n" +
                                "    \"primary_market_currency\": \"" + (userData.getPrimaryMarketCurrency() != null ? userData.getPrimaryMarketCurrency() : "USD") + "\"\n" +
                                "  }\n" +
                                "}";
            }
            // A non-success result leaves jsonStr null.
            return jsonStr;
        } catch (Exception e) {
            // Any exception, including a failed cast of the payload, is printed to standard output
            // and yields null.
            System.out.println("Error fetching user settings: " + e.getMessage());
            return null;
        }
    }

}
