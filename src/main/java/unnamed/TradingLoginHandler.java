/*
 * Logs a trading account in and then starts the app's trading session for it. performLogin picks
 * or creates the trading service, registers this object for the account's callbacks, and blocks on
 * loginLock until onLogin reports success or an error. finishLogin then builds the broker item,
 * resolves or loads its service and starts the session. onLogin posts password-change and OTP
 * dialogs as runnables and wakes the waiting thread; authenticated and waitingForLogin carry the
 * shared state between these paths.
 */
package unnamed;

import android.util.Log;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.login.LoginError;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.login.PasswordChangeStatus;
import com.veldefen.trade.commons.password.otp.OTPKey;
import com.veldefen.trade.commons.password.otp.OTPNotification;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;

public class TradingLoginHandler extends TradingSessionBase implements OrderListener, LoginListener2 {

    /**
     * Shown when the password has expired; it keeps the login event so a failed change can be
     * replayed through onLogin, and it wakes the login thread when cancelled.
     */
    public static class PasswordChangeDialog extends ChangePasswordDialog {
        public final LoginEvent event;
        public TradingLoginHandler owner;

        public PasswordChangeDialog(TradingLoginHandler owner, LoginEvent event) {
            super(owner.account, owner.tradingService);
            this.event = event;
            this.owner = owner;
        }

        @Override
        public boolean shouldUpdateSavedCredentials(boolean success) {

            return !success;
        }

        @Override
        public void onCancel() {
            super.onCancel();
            // Notifying under loginLock releases a thread blocked in performLogin; authenticated
            // stays false, so finishLogin then succeeds only when requireLogin is set.
            synchronized (owner.loginLock) {
                owner.loginLock.notifyAll();
            }
            owner.onSessionReady();
        }

        @Override
        public void onPasswordChangeResult(VeldeFenTradingAccount account, boolean result, PasswordChangeStatus changeStatus) {
            super.onPasswordChangeResult(account, result, changeStatus);
            if (result) {
                // On success the handler waits for a new login event; on failure the original
                // event goes back into onLogin, which opens a new password dialog for
                // PASSWORD_EXPIRED.
                owner.waitingForLogin = true;
            }
            if (!result) {
                owner.onLogin(event);
            } else {
                owner.account = account;
            }
        }
    }
    /**
     * Only assigned and shown inside runnables posted through AbstractBaseApplication.G.
     */
    public OtpSetupDialog otpDialog;
    /**
     * Monitor that performLogin waits on and that onLogin and PasswordChangeDialog.onCancel
     * notify.
     */
    public final Object loginLock = new Object();

    public ResponseBody session;
    /**
     * Set once an OTP notification arrives; the PROVIDE_OTP branch then neither shows its own
     * dialog nor sets passwordExpired.
     */
    public boolean otpRequested = false;
    /**
     * Volatile so a value written by onLogin is seen by the thread in performLogin when it checks
     * before waiting.
     */
    public volatile boolean authenticated;
    public boolean passwordExpired;
    /**
     * onLogin notifies loginLock only when this is set, that is, once performLogin has decided to
     * wait.
     */
    public volatile boolean waitingForLogin;
    public TradingSessionRegistry tradingService;
    public VeldeFenTradingAccount account;
    /**
     * Passed unchanged to resolveConfig and inverted for loadResult.
     */
    public final boolean interactive;
    /**
     * When set, finishLogin proceeds even without authentication, and performLogin skips
     * connecting for a missing or disabled account.
     */
    public boolean requireLogin ;

    public TradingOrderState settings;


    public TradingLoginHandler(BaseApplication application, boolean interactive, boolean requireLogin, TradingOrderState settings) {
        super(application, null);
        this.interactive = interactive;
        this.requireLogin = requireLogin;
        this.settings = settings;
    }

    public boolean performLogin(ResponseBody conn, boolean shouldBeAuthenticated) throws IOException, InterruptedException, SAXException {
        AppContext.setHandler(app.getMainHandler());
        Log.d("MyTag", "Do Login in background");
        this.session = conn;
        resetState(0);

        // A session that is not running ends the attempt before any service is chosen.
        if (!conn.isRunning()) {
            return false;
        }

        // The app session's trading service is reused only for an authenticated login when an app
        // session exists; otherwise a new context is created.
        if (app.getAppSession() != null && shouldBeAuthenticated ) {
            tradingService = app.getAppSession().getTradingSession().core();
        } else {
            tradingService = createTradingContext();
        }
        // An unauthenticated login replaces the account with a local one built from settings; an
        // authenticated login keeps the current account field.
        if (!shouldBeAuthenticated){
            account = createLocalAccount();
        }
        tradingService.addSessionCallback(account, this);
        tradingService.addOuinexListener(account, settings.getType());

        if (requireLogin && (account == null || !account.isEnabled())) {
            return finishLogin();
        }

        authenticated = false;
        waitingForLogin = false;
        synchronized (loginLock) {
            try {
                // A true return from connectAccount counts as immediate authentication; false
                // means the result will arrive through onLogin.
                if (!tradingService.connectAccount(account, this, null)) {
                    // Set before waiting, so onLogin notifies; onLogin sets authenticated first.
                    waitingForLogin = true;
                    if (!authenticated) {
                        loginLock.wait();
                    }
                } else {
                    authenticated = true;
                }
            } catch (Exception e) {
                //ignore
            }

        }

        return finishLogin();
    }

    /**
     * Switches to the account's current session on a background thread.
     */
    @Override
    public void onSessionReady() {
        super.onSessionReady();
        if (tradingService != null) {
            TradingSession current = tradingService.getSession(account);
            if (current != null) {
                // The switch runs on a new thread and uses the session stored by the last
                // performLogin call.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        tradingService.switchSession(session, current, true);
                    }
                }).start();
            }
        }
    }

    public final void loadAccountData(final VeldeFenTradingAccount account) {
        // Nothing happens without an app session. Otherwise it uses the account data already held
        // by the account's session, requests a refresh when none is held, or, when the account has
        // no session, calls handleAccountData with null data if settings are enabled.
        BaseAppController accountSession = app.getAppSession();
        if (accountSession != null) {
            TradingSession accountService = accountSession.getTradingSession().getSession(account);
            if (accountService != null) {
                final AccountData accountData = accountService.getBridge().getAccountData();
                if (accountData == null) {
                    // The refresh completes asynchronously, and handleAccountData then runs from
                    // the listener callback.
                    accountSession.getTradingSession().refreshAccount(account, new TradeEventListener2() {
                        @Override
                        public void onAccountData(AccountData accountData) {
                            super.onAccountData(accountData);
                                handleAccountData(account, accountData);
                        }
                    });
                } else {
                   handleAccountData(account, accountData);
                }
            }else if(settings.isEnabled()){
                handleAccountData(account,null);
            }
        }
    }

    public TradingOrderState getSettings() {
        return settings;
    }

    public VeldeFenTradingAccount getAccount() {
        return account;
    }

    public VeldeFenTradingAccount createLocalAccount() {
        // The settings' count selects the provider environment, and key and value go to the
        // account constructor; the account is marked LOCAL.
        TradingProviderInfo info = tradingService.getApiProvider().findByEnvironment(settings.getCount());
        VeldeFenTradingAccount account = new VeldeFenTradingAccount(info, settings.getKey(), settings.getValue());
        account.setType(VeldeFenTradingAccount.TYPE.LOCAL);
        return account;
    }

    public boolean finishLogin() throws IOException, InterruptedException, SAXException {
        // Without authentication, a login still proceeds when requireLogin is set.
        if (authenticated || requireLogin) {
            if (account != null && !account.isEnabled()) {
                setSessionPersistent(tradingService.getSelectedAccountData(account));
            }
            // Only the first configured broker is used, and get(0) throws if the list is empty.
            final SearchSettings searchSettings = (SearchSettings)app.getAppConfig().getBrokerProfile().getBrokers().get(0);
            // The account id (the calendar and the trials ask by it) is the login name and the user group.
            JsonBackedItem item = new JsonBackedItem(settings.getKey(), settings.getValue(), searchSettings, false, settings.getKey() + "|" + searchSettings.getType(), settings.getCount() == 0);
            // A positive user group level is applied through ProtocolFilter; a zero level or a
            // missing group leaves it unchanged.
            if( item.getUserGroup() != null && item.getUserGroup().getLevel() >0){
                ProtocolFilter.setProtocolLevel(item.getUserGroup().getLevel());
            }
            item.setTitle(settings.getTitle());
            initSession(item);

            final ServiceResult serviceResult;
            // A missing or disabled account registers the item and resolves its config; an enabled
            // account loads an existing result with interactive inverted and -1.
            if (account == null || !account.isEnabled()) {
                AppContext.getComponents().registerItem(item);
                serviceResult= resolveConfig(item, null, interactive, false);
            } else {
                serviceResult= loadResult(item, !interactive, -1);
            }
            WorkspaceController service = serviceResult.getService();
            // With no service the session is not started, and finishLogin returns false.
            if (service != null) {
                startTradingSession(session, tradingService, service, serviceResult.getValues(), item, requireLogin);
                // Only an existing but disabled account is registered with the nfta module and has
                // its data loaded.
                if (account != null && !account.isEnabled()) {
                    app.getAppSession().getNftaModule().register(account);
                    loadAccountData(account);
                }

                return true;
            }
        }
        return false;
    }

    @Override
    public void onNotification(OTPNotification otpNotification) {
        // Set before the dialog is posted, so a later PROVIDE_OTP event does not show its own
        // dialog.
        otpRequested = true;
        final OTPKey key = otpNotification.getOtpKey();
        AbstractBaseApplication.G.post(new Runnable() {
            @Override
            public void run() {
                OtpSetupDialog dialog = new OtpSetupDialog(account, TradingLoginHandler.this, key);
                // Uses the otpDialog created by the PROVIDE_OTP branch of onLogin, or creates it
                // if that has not happened yet.
                dialog.setDismissCallback(new OtpSetupDialog.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        // Dismissing the setup dialog switches the account to direct OTP and then
                        // shows otpDialog.
                        account.setOTPDirect(true);
                        if (otpDialog == null) {
                            otpDialog = new OtpSetupDialog(account, TradingLoginHandler.this, null);
                            otpDialog.setShowsDialog(true);
                        }
                        otpDialog.show(app.getFragmentActivity().getSupportFragmentManager(), "");
                    }
                });
                dialog.setShowsDialog(true);
                dialog.show(app.getFragmentActivity().getSupportFragmentManager(), "");
            }
        });
    }

    public void setSessionPersistent(AccountData accountData) {
        DeviceManager.getInstance().setPersistent(true);
    }

    @Override
    public void onLogin(final LoginEvent loginEvent) {
        final LoginError loginError = loginEvent.getLoginError();
        // PASSWORD_EXPIRED is checked first, so such an event never notifies loginLock here; the
        // password dialog's result or cancel handles that.
        if (LoginError.PASSWORD_EXPIRED.equals(loginError)) {
            passwordExpired = true;
            AbstractBaseApplication.G.post(new Runnable() {
                @Override
                public void run() {
                    PasswordChangeDialog dialog = new PasswordChangeDialog(TradingLoginHandler.this, loginEvent);
                    dialog.setShowsDialog(true);
                    dialog.setRemember(true);

                    dialog.show(app.getFragmentActivity().getSupportFragmentManager(), "ChangePasswordFragment");

                }
            });
        } else if (LoginState.AUTHENTICATED == loginEvent.getLoginState()) {
            // Set before notifying, so the woken thread sees authenticated as true when it reaches
            // finishLogin.
            authenticated = true;
            // Wakes the thread waiting in performLogin. While it is still connecting it holds
            // loginLock, so the lock is taken only once it waits.
            if (waitingForLogin) {
                synchronized (loginLock) {
                    loginLock.notifyAll();
                }
            }
        } else if (LoginError.PROVIDE_OTP.equals(loginError)) {
            // passwordExpired is set only when no OTP notification came before this event.
            if (!otpRequested) {
                passwordExpired = true;
            }
            AbstractBaseApplication.G.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog is created even when it is not shown, so a later dismiss of the
                    // setup dialog can show it.
                    otpDialog = new OtpSetupDialog(account, TradingLoginHandler.this, null);
                    otpDialog.setShowsDialog(true);
                    if (!otpRequested) {
                        otpDialog.show(app.getFragmentActivity().getSupportFragmentManager(), "");
                    }
                }
            });
        } else if (loginError != null && waitingForLogin) {
            synchronized (loginLock) {
                loginLock.notifyAll();
            }
        }
    }

    public final void handleAccountData(VeldeFenTradingAccount account, AccountData accountData) {
        // With settings enabled, an order-status event tagged "Live" or "Demo" is tracked;
        // otherwise only a live account forwards a ThirdPartyTrackingCode from its raw info to the
        // analytics user properties.
        if (this.settings.isEnabled()) {
            String orderStatus = OrderRequests.getOrderStatus();
            java.util.HashMap orderDetail = OrderRequests.getOrderDetails(account.isLiveEnvironment()? "Live": "Demo");

            AbstractBaseApplication.trackEvent(orderStatus, orderDetail);
        } else if (account.isLiveEnvironment()) {
            // accountData is non-null on this path in the calls shown: loadAccountData passes null
            // only when settings are enabled, which takes the first branch.
            Map data = accountData.getRawInfo();
            if (data != null) {
                String thirdPartyTrackingCode = (String) data.get("ThirdPartyTrackingCode");
                if (thirdPartyTrackingCode != null) {
                    AnalyticsTrackerGroup.getInstance().setUserProperties(null,null,null,QuoteNavigator.languageCode,-1, thirdPartyTrackingCode, null);
                }
            }
        }
    }

    public void setRequireLogin(boolean requireLogin) {
        this.requireLogin = requireLogin;
    }
}
