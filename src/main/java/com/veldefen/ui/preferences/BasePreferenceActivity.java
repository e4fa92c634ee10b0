/*
 * Base for preference screens: it applies the app's theme and language and tracks the foreground
 * activity both in the app and in QuoteNavigator. While isScaleUnknown holds, it routes to the
 * splash screen instead. Subclasses call launchLoginIfNeeded early in onCreate and stop when it
 * returns false.
 */
package com.veldefen.ui.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.WindowManager;

import com.veldefen.ui.AbstractBaseApplication;

import unnamed.ActivityLaunchRequest;
import unnamed.AppContext;
import unnamed.BaseAppController;
import unnamed.ChartStyle;
import unnamed.LocaleUtils;
import unnamed.QuoteNavigator;
import unnamed.ThemeStyles;
import unnamed.UserAccount;

public abstract class BasePreferenceActivity extends PreferenceActivity {

    /**
     * The cast only succeeds when the app's Application object is an AbstractBaseApplication.
     */
    public final AbstractBaseApplication getApp() {
        return (AbstractBaseApplication) getApplication();
    }

    public final BaseAppController getSession() {
        return getApp().getAppSession();
    }

    public final AppContext getAppService() {
        return getApp().getConfigManager();
    }

    /**
     * Returns the same UserAccount that subclasses fetch as getSession().getSession().
     */
    public final UserAccount getDataStore() {
        return getSession().getSession();
    }

    /**
     * Final, so no subclass can skip clearing the app's current-activity reference before
     * destruction.
     */
    @Override
    public final void onDestroy() {
        getApp().clearCurrentActivity(this);
        super.onDestroy();
    }

    /**
     * Wraps the base context with the language in QuoteNavigator.languageCode, so resources
     * resolve in that language from the start.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.applyLanguage(newBase, QuoteNavigator.languageCode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, which lays out the screen. A theme name that
        // matches none of these keeps the activity's default theme.
        ChartStyle style = getApp().getChartStyle();
        if ("Black".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_Black);
        } else if ("White".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_White);
        }else if ("Gray".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_Gray);
        } else if ("Blue".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_Blue);
        } else if ("NetStationDark".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_NetStationDark);
        } else if ("DirectFX".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_DirectFX);
        } else if ("CFH".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_CFH);
        } else if ("VantageFX".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_VantageFX);
        } else if ("NoorLight".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_NoorLight);
        } else if ("NoorDark".equals(style.getTheme())) {
            setTheme(ThemeStyles.Theme_NoorDark);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears QuoteNavigator's current activity only if it is still this one, so a newer activity
     * that has already registered is kept. The foreground change is reported after super.onPause.
     */
    @Override
    public void onPause() {
        if (QuoteNavigator.getCurrentActivity() == this)
            QuoteNavigator.setCurrentActivity(null);
        getApp().clearCurrentActivity(this);
        super.onPause();
        getApp().onForegroundChanged(false);
    }

    @Override
    public void onResume() {
        // Registers this activity as both current and mainActivity before super.onResume, and with
        // the app afterwards.
        QuoteNavigator.setCurrentActivity(this);
        QuoteNavigator.mainActivity = this;
        super.onResume();
        getApp().setCurrentActivity(this);
        // Phones in landscape run full screen
        if (AbstractBaseApplication.isTablet ||
                AbstractBaseApplication.appResources.getConfiguration().orientation
                        != Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * When isScaleUnknown is true, it builds an intent for the splash screen class, stores it as
     * the app's pending navigation and returns false; it does not start the activity itself.
     * Otherwise it returns true.
     */
    public final boolean launchLoginIfNeeded() {
        final AbstractBaseApplication application = getApp();
        if (application.isScaleUnknown()) {
            final Intent intent = new Intent();
            intent.setClass(this, application.getSplashScreenClass());
            application.setPendingNavigation(new ActivityLaunchRequest(this, intent, 0, 0, true));
            return false;
        } else {
            return true;
        }
    }
}
