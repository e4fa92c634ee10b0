/*
 * Login screen for the white-label app. initViews fills the fields from intent extras, wires the
 * environment buttons, help text and login button, and styles the views. onLoginClick checks the
 * fields, picks environment 0 or 1 from the demo/live radio group and reads the remember flag.
 * login then saves the environment and starts a LoginTask on the app executor. Provider lookups go
 * through findProvider, which matches on environment number; hasLoginUrl and openEnvironmentPage
 * read that provider's subtypes. onResume applies a newly registered username and any pending
 * credentials, and a pending environment triggers an automatic login.
 */
package com.veldefen.whitelabel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.core.trading.TradingProvider;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.login.AbstractLoginActivity;
import com.veldefen.ui.web.BrowserActivity;

import java.util.Iterator;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppPreferences3;
import unnamed.ChartStyle;
import unnamed.ConfigFileStore;
import unnamed.LayoutIds;
import unnamed.LoginTask;
import unnamed.ProviderRule;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.StringUtils2;
import unnamed.TradingOrderState;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class WhiteLabelLoginActivity extends AbstractLoginActivity {
    /**
     * Preference key that onResume reads and then clears, so a stored name fills the username
     * field only once.
     */
    private static final String NEW_REGISTERED_USERNAME = "NEW_REGISTERED_USERNAME";
    public Button firstEnvironmentButton;
    public Button loginButton;
    public CheckBox rememberPasswordCheckBox;
    public RadioGroup environmentGroup;
    public Button secondEnvironmentButton;
    public TextView messageView;

    /**
     * Opens the first provider whose demo flag matches the selected radio button, falling back to
     * the fixed demo sign-in address when none matches. If environmentGroup is null, isDemo is
     * false, so a live provider is searched for.
     */
    private void openProviderPage() {
        List tradingProviders = getAppInstance().buildTradingProviders();
        boolean isDemo = environmentGroup != null && environmentGroup.getCheckedRadioButtonId() == ViewIds.demoRadioButton;
        String summary = "https://demo.broker.example/login/signIn?redirect=trade";
        Iterator it = tradingProviders.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            TradingProvider next = (TradingProvider) it.next();
            if (next.isDemo() == isDemo) {
                summary = next.getSummary();
                break;
            }
        }
        BrowserActivity.startWithDialog(this, URLUtil.isHttpUrl(summary) ? summary.replaceFirst("http://", "https://") : summary, getString(StringRes.providerPageTitle), getAppInstance().getSplashScreenClass(), null);
    }

    @Override
    public void initViews() {

        ChartStyle chartStyle = getAppInstance().getStyle();

        // Missing extras become empty strings, so setText below always gets a non-null value.
        Intent intent = getIntent();
        String username = intent.getStringExtra("USERNAME");
        if (username == null) {
            username = "";
        }
        String password = intent.getStringExtra("REMEMBER_PASSWORD");
        if (password == null) {
            password = "";
        }
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(LayoutIds.activityLogin);


        LinearLayout contentLayout = (LinearLayout) findViewById(ViewIds.loginLayout);
        if (contentLayout != null) {
            contentLayout.setDrawingCacheEnabled(true);
            contentLayout.setBackgroundColor(chartStyle.getFlags());
        }
        logoView = (ImageView) findViewById(ViewIds.logoImage);
        logoView.setImageDrawable(ViewUtils.getLogoDrawable(chartStyle, AbstractBaseApplication.appResources));
        usernameField = (EditText) findViewById(ViewIds.usernameEdit);
        passwordField = (EditText) findViewById(ViewIds.passwordEdit);
        firstEnvironmentButton = (Button) findViewById(ViewIds.firstEnvironmentButton);
        // The button gets a label and click handler only when the environment 0 provider has a
        // subtype with a URL; otherwise it is set to GONE.
        if (hasLoginUrl(0)) {
            firstEnvironmentButton.setText(StringRes.firstEnvironmentLabel);
            firstEnvironmentButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WhiteLabelLoginActivity.this.openEnvironmentPage(0);
                }
            });
        } else {
            firstEnvironmentButton.setVisibility(View.GONE);
        }
        // This runs after either branch, so the button always ends INVISIBLE and keeps its layout
        // space even when GONE was set above.
        firstEnvironmentButton.setVisibility(View.INVISIBLE);
        secondEnvironmentButton = (Button) findViewById(ViewIds.secondEnvironmentButton);
        if (hasLoginUrl(1)) {
            secondEnvironmentButton.setText(StringRes.secondEnvironmentLabel);
            secondEnvironmentButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    WhiteLabelLoginActivity.this.openEnvironmentPage(1);
                }
            });
        } else {
            secondEnvironmentButton.setVisibility(View.GONE);
        }
        // As with the first button, this overrides both branches above.
        secondEnvironmentButton.setVisibility(View.INVISIBLE);

        messageView = (TextView)findViewById(ViewIds.messageText);
        messageView.setText(StringRes.loginMessage);

        rememberPasswordCheckBox = (CheckBox) findViewById(ViewIds.rememberPasswordCheckBox);
        environmentGroup = (RadioGroup) findViewById(ViewIds.environmentGroup);
        // For right-to-left locales, both fields align their text to the right.
        if (ViewUtils.isRightToLeft()) {
            usernameField.setGravity(Gravity.RIGHT);
            passwordField.setGravity(Gravity.RIGHT);
        }
        usernameField.setText(username);
        passwordField.setText(password);
        TextView helpView = (TextView) findViewById(ViewIds.helpText);
        helpView.setOnClickListener(view -> onHelpClick(view));
        loginButton = (Button) findViewById(ViewIds.loginButton);
        loginButton.setTextColor(QuoteNavigator.getAppSettings().getButtonTextColor());
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WhiteLabelLoginActivity.this.onLoginClick(view);
            }
        });
        TextView footerView = (TextView) findViewById(ViewIds.footerText);
        TextView footerViewRight = (TextView) findViewById(ViewIds.footerTextRight);
        ViewUtils.applyTextStyle((TextView) findViewById(ViewIds.liveRadioButton));
        ViewUtils.applyTextStyle((TextView) findViewById(ViewIds.demoRadioButton));
        ViewUtils.applyTextStyle((TextView) findViewById(ViewIds.messageText));
        ViewUtils.applyTextStyle((TextView) findViewById(ViewIds.captionText));
        ViewUtils.applyTextStyle(helpView);
        ViewUtils.applyTextStyle(usernameField);
        ViewUtils.applyTextStyle(passwordField);
        ViewUtils.applyLinkStyle(footerView);
        ViewUtils.applyLinkStyle(footerViewRight);
        // The theme is applied after every view has been found and styled.
        themeHelper.apply();
    }

    /**
     * Returns true when environment i has a provider and any of its subtypes has a non-null URL. A
     * missing provider or a null or empty subtype list gives false.
     */
    public boolean hasLoginUrl(int i) {
        TradingProvider findProvider = findProvider(i);
        if (findProvider != null) {
            List subtypes = findProvider.getSubtypes();
            if (subtypes != null && subtypes.size() > 0) {
                for (int i2 = 0; i2 < subtypes.size(); i2++) {
                    if (((ProviderRule) subtypes.get(i2)).getUrl() != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A linear scan that returns the first provider whose environment equals i, or null when the
     * list is null or none matches. If two providers share an environment, the earlier one wins.
     */
    public final TradingProvider findProvider(int i) {
        List buildTradingProviders = getAppInstance().buildTradingProviders();
        if (buildTradingProviders != null) {
            for (int i2 = 0; i2 < buildTradingProviders.size(); i2++) {
                TradingProvider tradingProvider = (TradingProvider) buildTradingProviders.get(i2);
                if (tradingProvider.getEnvironment() == i) {
                    return tradingProvider;
                }
            }
        }
        return null;
    }

    public final void onHelpClick(View view) {
        openProviderPage();
    }

    /**
     * The chosen environment is saved under "environment", the key
     * WhiteLabelApplication.createConfigLoader reads back later. The order state is enabled only
     * when a pending username exists. The z flag, the remember choice from onLoginClick, becomes
     * its active flag.
     */
    public void login(String str, String str2, int i, boolean z) {
        hideKeyboard();
        // apply writes asynchronously, so the value is in memory at once but reaches disk later.
        new ConfigFileStore(getApplicationContext()).getPreferences().edit().putInt("environment", i).apply();
        TradingOrderState tradingOrderState = new TradingOrderState(str, str2);
        tradingOrderState.setType(getAppInstance().getMfaCallback());
        tradingOrderState.setCount(i);
        tradingOrderState.setEnabled(this.pendingUsername != null);
        tradingOrderState.setSubtitle(this.externalUserName);
        tradingOrderState.setTitle(this.externalUserTitle);
        tradingOrderState.setActive(z);
        new LoginTask(this, tradingOrderState).start(getAppInstance().getExecutor());
    }

    /**
     * Checks run in order: a blank username focuses that field and shows a toast, then a blank
     * password does the same. Only when both are filled is the keyboard hidden and login called.
     */
    public void onLoginClick(View view) {
        String trim = this.usernameField.getText().toString();
        if (!StringUtils2.isBlank(trim)) {
            String obj = this.passwordField.getText().toString();
            if (StringUtils2.isBlank(obj)) {
                this.passwordField.requestFocus();
                Toast.makeText(this, AbstractBaseApplication.appResources.getString(StringRes.enterPassword), 0).show();
                return;
            }
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Environment 0 when the demo option is checked, 1 otherwise
            int i = !(this.environmentGroup != null && this.environmentGroup.getCheckedRadioButtonId() == ViewIds.demoRadioButton) ? 1 : 0;
            // The remember flag is false when the checkbox is absent from the layout.
            boolean z = this.rememberPasswordCheckBox != null && this.rememberPasswordCheckBox.isChecked();
            // With an external user name set, the external title replaces the typed username and
            // rememberExternal replaces the checkbox, while the typed password is still used.
            if (!StringUtils2.isBlank(this.externalUserName)) {
                trim = this.externalUserTitle;
                z = this.rememberExternal;
            }
            login(trim, obj, i, z);
            return;
        }
        this.usernameField.requestFocus();
        Toast.makeText(this, AbstractBaseApplication.appResources.getString(StringRes.enterUsername), 0).show();
    }

    /**
     * Opens the URL of the first subtype of environment i's provider, with https upgrade as in
     * openProviderPage. The browser title comes from the matching button's text, and a leave-page
     * dialog is shown.
     */
    public void openEnvironmentPage(int i) {
        hideKeyboard();
        ProviderRule providerRule = (ProviderRule) findProvider(i).getSubtypes().get(0);
        AbstractBaseApplication abstractBaseApplication = getAppInstance();
        CharSequence text = i == 0 ? this.firstEnvironmentButton.getText() : this.secondEnvironmentButton.getText();
        BrowserActivity.LeaveActivityDialogParams leaveActivityDialogParams = new BrowserActivity.LeaveActivityDialogParams();
        leaveActivityDialogParams.message = getString(StringRes.leavePageMessage);
        leaveActivityDialogParams.title = getString(StringRes.leavePageTitle);
        String url = providerRule.getUrl();
        BrowserActivity.startWithDialog(this, URLUtil.isHttpUrl(url) ? url.replaceFirst("http://", "https://") : url, text.toString(), abstractBaseApplication.getSplashScreenClass(), leaveActivityDialogParams);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The registered username is written once and then cleared by storing null, so later
        // resumes do not overwrite what the user typed.
        SharedPreferences preferences = AppPreferences3.getPreferences(this);
        String preferencesString = preferences.getString(NEW_REGISTERED_USERNAME, null);
        if (preferencesString != null) {
            this.usernameField.setText(preferencesString);
            SharedPreferences.Editor putString = preferences.edit().putString(NEW_REGISTERED_USERNAME, null);
            putString.apply();
        }
        // Pending values are applied after the registered name, so a pending username wins over
        // it.
        if (this.pendingPassword != null) {
            this.passwordField.setText(this.pendingPassword);
        }
        if (this.pendingUsername != null) {
            this.usernameField.setText(this.pendingUsername);
        }
        // A pending environment triggers an automatic login
        if (this.pendingEnvironment != null) {
            int i;
            try {
                // A non-numeric value falls back to 0. For example, "0" or "abc" checks demo and
                // logs in to environment 0, while "1" or "5" checks live and logs in to
                // environment 1.
                i = Integer.parseInt(this.pendingEnvironment);
            } catch (NumberFormatException e) {
                i = 0;
            }
            this.environmentGroup.check(i == 0 ? ViewIds.demoRadioButton : ViewIds.liveRadioButton);
            // Remember is forced on, and onLoginClick applies the same checks as a tap, so blank
            // fields only show a toast.
            this.rememberPasswordCheckBox.setChecked(true);
            onLoginClick(findViewById(ViewIds.loginButton));
        }
        // Focus ends on the username field after any prefill.
        if (this.usernameField != null) {
            this.usernameField.requestFocus();
        }
    }
}
