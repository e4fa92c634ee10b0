/*
 * Abstract application base that plugs the white-label login screen and account view into
 * BaseApplication, reports no trading module and returns null for the provider list. The
 * constructor sets the shared ProtocolFilter level. createConfigLoader reads saved credentials
 * from the ConfigFileStore preferences and decodes the stored password. When enough is known, it
 * builds a TradingOrderState and runs a login through createLoginTask. The login outcome and the
 * stored username go into the returned LoginDisclaimer. validateConfig refreshes the account
 * through a new TradingPageHandler on each call.
 */
package com.veldefen.whitelabel;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingAPI;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.trading.account.TradingAccountView;

import java.io.IOException;
import java.util.List;

import org.xml.sax.SAXException;

import unnamed.ConfigFileStore;
import unnamed.LoginDisclaimer;
import unnamed.PasswordCodec;
import unnamed.ProtocolFilter;
import unnamed.ResponseBody;
import unnamed.StringUtils2;
import unnamed.TradingAccountViewImpl;
import unnamed.TradingLoginHandler;
import unnamed.TradingOrderState;
import unnamed.TradingPageHandler;

public abstract class WhiteLabelApplication extends BaseApplication {

    public WhiteLabelApplication() {
        ProtocolFilter.protocolLevel = 1;
    }

    @Override
    public Class getDefaultActivityClass() {
        return WhiteLabelLoginActivity.class;
    }

    public abstract VeldeFenTradingAPI createTradingApi(int i);

    public TradingLoginHandler createLoginTask(boolean z, boolean z2, TradingOrderState tradingOrderState) {
        return new TradingLoginHandler(this, z, z2, tradingOrderState);
    }

    @Override
    public List getTradingProviders() {
        return null;
    }

    @Override
    public TradingAccountView createTradingAccountView(Context context, VeldeFenTradingAccount veldeFenTradingAccount) {
        return new TradingAccountViewImpl(context, veldeFenTradingAccount);
    }

    @Override
    public String getDefaultTitle() {
        return super.getAppName();
    }

    @Override
    public boolean hasTradingModule() {
        return false;
    }

    @Override
    public LoginDisclaimer createConfigLoader(ResponseBody responseBody, ConfigFileStore configBuilder, boolean showLoading, boolean b, boolean mfa) throws IOException, InterruptedException, SAXException {

        SharedPreferences preferences = configBuilder.getPreferences();
        String username = preferences.getString("USERNAME", null);
        String password = preferences.getString("PASSWORD_MD5", null);
        String title = preferences.getString("external_user_name", null);
        // This is -1 when no environment was ever saved. The value written by the login screen's
        // login method is passed on unchanged as the order state's count.
        int environment = preferences.getInt("environment", -1);
        String passwordString = null;
        // The password is kept encoded under PASSWORD_MD5. When decode returns null,
        // passwordString stays null, and the check below then needs an external user name for a
        // login to happen.
        byte[] decodedPassword = PasswordCodec.decode(null, password);
        if (decodedPassword != null) {
            passwordString = new String(decodedPassword);
        }

        // The flag stays false when no login is attempted, so the disclaimer then reports no
        // login.
        boolean flag = false;
        // Log in again only when stored credentials or an external user name are available
        if ((username != null || mfa) && (passwordString != null || title != null)) {
            TradingOrderState orderState = new TradingOrderState(username, passwordString);
            orderState.setCount(environment);
            orderState.setTitle(title);
            orderState.setEnabled(false);
            orderState.setActive(true);
            orderState.setType(getMfaCallback());

            TradingLoginHandler tradingLoginHandler = createLoginTask(showLoading, mfa, orderState);
            // A non-blank decoded password tells the handler not to require a login prompt. With
            // only an external user name, the handler keeps its default.
            if (!StringUtils2.isBlank(passwordString)) {
                tradingLoginHandler.setRequireLogin(false);
            }
            // The boolean result of the login becomes the second field of the LoginDisclaimer.
            flag = tradingLoginHandler.performLogin(responseBody, false);
        }
        return new LoginDisclaimer(false, flag, null, username);
    }

    @Override
    public boolean validateConfig(ResponseBody responseBody, boolean z) {
        return new TradingPageHandler(this).refreshAccount(responseBody, z);
    }
}
