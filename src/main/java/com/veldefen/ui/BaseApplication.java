/*
 * Base Application for the Android apps, answering the AppDependencies queries with fixed choices:
 * trading module, push and search on; demo and offline modes off; legacy and cached layouts on.
 * News screens and the news list view come from the Celtick classes, and the base URL is read from
 * the config manager on each call. Subclasses must supply news setup and the trading account view.
 * One AppSettings instance lives for the whole application.
 */
package com.veldefen.ui;

import android.app.Activity;
import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.TradingUtilities;
import com.veldefen.ui.chart.ChartWatermarkPosition;
import com.veldefen.ui.news.EditNewsProviderActivity;
import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;
import com.veldefen.ui.newsceltick.CeltickListView;
import com.veldefen.ui.newsceltick.CeltickNewsListActivity;
import com.veldefen.ui.trading.account.TradingAccountView;
import com.veldefen.ui.views.editableTabs.EditableTabHost;

import java.util.List;
import java.util.logging.Level;

import unnamed.UserAccount;
import unnamed.AppDependencies;
import unnamed.AbstractShortMapper;
import unnamed.BaseAppController;
import unnamed.CalendarProvider;
import unnamed.DefaultShortMapper;
import unnamed.LocalCacheStore;
import unnamed.ListViewBase;
import unnamed.ObserverHolder;
import unnamed.ResponseBody;
import unnamed.StringRes;

/**
 * Base class for the applications on Android.
 *
 */
public abstract class BaseApplication extends AbstractBaseApplication implements AppDependencies {
  /**
   * The logger is a shared static, so this silences it for every user in the process, before any
   * activity starts.
   */
  public BaseApplication() {
    // turns off the log messages of the trading library logger
    TradingUtilities.LOGGER.setLevel(Level.OFF);
  }
  
  /** Tab ids the hub keeps although the configuration no longer offers them; none unless a brand names some. */
  public String[] getExtraPermissions() {
    // Returns an empty array rather than null, so callers can loop over it directly.
    return new String[0];
  }

  @Override
  public boolean hasTradingModule() {
    return true;
  }
  
  @Override
  public boolean isDemoMode() {
    return false;
  }
  
  /**
   * Declared final, so no subclass can switch the legacy layout off.
   */
  @Override
  public final boolean useLegacyLayout() {
    return true;
  }
  
  @Override
  public boolean useCachedLayout() {
    return true;
  }
  
  @Override
  public String getBaseUrl() {
    // Reads the server URL afresh on each call, so it follows the currently loaded configuration.
    return getConfigManager().getConfig().getServerUrl();
  }
  
  @Override
  public boolean isOfflineModeEnabled() {
    return false;
  }
  
  abstract public void initNewsConfig(Context ctx, UserAccount info);

  /**
   * The view of a trading account's details.
   */
  abstract public TradingAccountView createTradingAccountView(Context context, VeldeFenTradingAccount account);
  
  @Override
  public Class getNewsListActivityClass() {
    return CeltickNewsListActivity.class;
  }
  
  @Override
  public Class getNewsProviderActivityClass() {
    return EditNewsProviderActivity.class;
  }
  
  @Override
  public ListViewBase createListView(Activity activity, BaseAppController appController) {
    // A new Celtick list view is built for each call, bound to the given activity and controller.
    CeltickListView aView = new CeltickListView(activity, appController);
    return aView;
  }
  
  public Class getNewsStoryActivity() {
    return CelltickNewsStoryActivity.class;
  }
  
  @Override
  public List getTradingProviders() {
    // Returns null, not an empty list, so callers must check for null.
    return null;
  }
  
  public void attachTabHost(Activity activity, EditableTabHost tabHost) {
    
  }
  
  /**
   * Stores the trading user name as external_user_name, which the next start's configuration
   * loader and the logout read back; null preferences mean the default ones.
   */
  public void getCustomInfoView(String userName, android.content.SharedPreferences preferences) {
    if (preferences == null) {
      preferences = unnamed.AppPreferences3.getPreferences(this);
    }
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    preferences.edit().putString("external_user_name", userName).apply();
  }

  @Override
  public ObserverHolder createCacheStore() {
    // Each call builds a new cache store, sharing the single CalendarProvider instance.
    return new LocalCacheStore(CalendarProvider.getInstance());
  }
  
  @Override
  public AbstractShortMapper createStreamManager() {
    return new DefaultShortMapper();
  }
  
  @Override
  public boolean isPushEnabled() {
    return true;
  }
  
  @Override
  public byte getPlatformId() {
    return 72;
  }
  
  @Override
  public Class getDefaultActivityClass() {
    return VeldeFenRegistrationActivity.class;
  }
  
  @Override
  public String getAppTitle() {
    return getResources().getString(StringRes.appTitle);
  }
  
  @Override
  public String getFooterText() {
    return getResources().getString(StringRes.footerText);
  }
  
  public void applySettings(ResponseBody body) {
    // empty implementation
  }
  
  @Override
  public String getSymbol() {
    // Whitespace is stripped from the joined text, so an infix " Pro " with version "3.2 beta"
    // gives "AndroidPro3.2beta".
    return ("Android" + appResources.getString(StringRes.symbolInfix) + appVersionName).replaceAll("\\s+", "");
  }
  
  @Override
  public boolean isSearchEnabled() {
    return true;
  }
  
  @Override
  public boolean usesBoldTypeface() {
    return true;
  }
  
  @Override
  public ChartWatermarkPosition getWatermarkPosition() {
    return ChartWatermarkPosition.LEFT_BOTTOM;
  }

  /** The settings the order tickets read (slippage). */
  public final unnamed.AppSettings appSettings = new unnamed.AppSettings();

  /**
   * Always returns the same final instance created with the application, so changes made through
   * it are seen by all readers.
   */
  public unnamed.AppSettings getAppSettings() {
    return appSettings;
  }
}
