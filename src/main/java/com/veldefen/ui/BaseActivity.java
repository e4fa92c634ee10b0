/*
 * Gives every screen a shared frame and shared lifecycle handling. Subclass content goes into a
 * common layout with a status bar, an action bar, a background and an information-message list.
 * The activity registers itself with QuoteNavigator and the application as it starts, resumes,
 * pauses, stops and is destroyed. onCreate must run first: it sets appComponent, account and the
 * theme that setContentView and the action bar methods rely on. Managed dialogs are built by id
 * (1, 2, 4 and 13). A calendar-sync flow ties the "ask_update_calendar" preference, permission
 * request 43852 and pendingAction together.
 */
package com.veldefen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veldefen.ui.actionbar.ActionBarController;
import com.veldefen.ui.actionbar.ActionBarControllerImpl;
import com.veldefen.ui.actionbar.ActionBarView;
import com.veldefen.ui.emailpolicy.EmailPolicyActivity;
import com.veldefen.ui.login.AbstractLoginActivity;
import com.veldefen.ui.login.AbstractRegistrationActivity;
import com.veldefen.ui.news.EditNewsProviderActivity;
import com.veldefen.ui.preferences.PushNotificationConfigurationActivity;
import com.veldefen.ui.preferences.PushNotificationsSettingsActivity;
import com.veldefen.ui.search.GlobalSearchActivity;
import com.veldefen.ui.tutorials.TutorialsActivity;
import com.veldefen.ui.userinterests.UserInterestsActivity;
import com.veldefen.ui.views.announcement.InformationListItem;
import com.veldefen.ui.views.announcement.InformationMessageListView;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.HashMap;
import java.util.List;

import com.veldefen.core.alerts.map.Fields;

import unnamed.QuoteNavigator;
import unnamed.PushPreferences;
import unnamed.ChartStyle;
import unnamed.InformationListController;
import unnamed.ThemeStyles;
import unnamed.DrawableFactory;
import unnamed.ColorRes;
import unnamed.UserAccount;
import unnamed.LogoutTask;
import unnamed.MapObject;
import unnamed.CalendarEventManager2;
import unnamed.AppBridge;
import unnamed.AlertCallback;
import unnamed.CalendarProvider;
import unnamed.IconIds;
import unnamed.ViewIds;
import unnamed.ActivityLaunchRequest;
import unnamed.LocaleUtils;
import unnamed.IntegerRes;
import unnamed.PreferenceStore;
import unnamed.ChartSettings2;
import unnamed.ConfigLoader;
import unnamed.AppContext;
import unnamed.ViewUtils;
import unnamed.LayoutIds;
import unnamed.BaseAppController;
import unnamed.ActivityRequestCodes;
import unnamed.ThemedAlertDialog;
import unnamed.AppUtils;
import unnamed.ArrayRes;
import unnamed.StringRes;

/**
 * Subclasses supply only their own content layout and override hooks such as onActionBarClick or
 * goUp. Calendar change callbacks arrive in onChanged. Clicks on information-list actions arrive
 * in onActionClick and onActionLongClick.
 */
public abstract class BaseActivity extends FragmentActivity
        implements CalendarEventManager2.RefreshListener, InformationListItem.OnActionListener {
    /**
     * Taken from getParent() in onCreate, so it is null unless the activity is embedded in a host
     * activity. showFeedbackDialog falls back to this activity when it is null.
     */
    public Activity parentActivity;
    /**
     * Created in setupActionBar, so it stays null until one of the setContentView variants has
     * run. setActionBarTitle, setActionBarTitleWithUp and setCustomActionBar all need it.
     */
    public ActionBarController actionBarController;
    /**
     * Set from the application's config manager at the start of onCreate. getChartSettings,
     * isCrosshairEnabled and showFeedbackDialog read it, so they need onCreate to have run.
     */
    public AppContext appComponent;
    public UserAccount account;
    /**
     * Settings object captured in onCreate and used for colours and the theme choice. onResume
     * compares it by reference with QuoteNavigator.getAppSettings() to decide whether the screen
     * must be recreated.
     */
    public ChartStyle theme;
    /**
     * Built by initInfoList once the base layout exists. Every open/find/hide method below falls
     * back to a default result while it is null.
     */
    public InformationListController infoList;
    /**
     * Language code as it was when this instance was created. onResume compares it with the
     * current QuoteNavigator.languageCode.
     */
    public String brand;
    /**
     * Computed in onCreate. It is false for the login, registration, email-policy, global-search
     * and user-interests screens, and also when crosshair is enabled in the chart settings. It is
     * true for all other screens.
     */
    public boolean requiresSignIn;
    public String pageTitle;
    /**
     * Work to run once calendar permission is granted under request code 43852.
     * onRequestPermissionsResult runs it at most once and then sets it back to null whatever the
     * outcome.
     */
    public Runnable pendingAction;
    public boolean destroyed;
    /**
     * True only from the end of onResume until the start of onPause. Runnables posted from
     * onChanged check it again before showing a dialog.
     */
    public boolean resumed = false;
    /**
     * Id of the message last shown through openPage or openPageKeepStack; -1 while none has been
     * shown. Each call passes the previous id back to the list.
     */
    public int pageId = -1;
    /**
     * Information-list action id that triggers a login launch in onActionClick; -1 until set.
     */
    public int actionId = -1;
    /**
     * Evaluated during construction using the runtime class. It is false for login, tutorials,
     * both push-notification settings screens and user interests, and true for every other
     * subclass.
     */
    public boolean hasActionBar = this instanceof AbstractLoginActivity ? false
            : !(this instanceof TutorialsActivity) && !(this instanceof PushNotificationsSettingsActivity)
                    && !(this instanceof PushNotificationConfigurationActivity) && !(this instanceof UserInterestsActivity);

    public static void setKeepAwake(boolean keepAwake) {
    }

    /**
     * Shows the session notice at most once per raised QuoteNavigator.cached flag. Clearing the
     * flag after showing stops each later onResume from repeating it. The notice goes to whichever
     * activity QuoteNavigator reports as current.
     */
    public static void showSessionExpiredNotice() {
        if (QuoteNavigator.cached) {
            AppUtils.showTitledMessage(QuoteNavigator.getCurrentActivity(),
                    AbstractBaseApplication.appResources.getString(StringRes.session_notice_title),
                    AbstractBaseApplication.appResources.getString(StringRes.session_notice_message));
            QuoteNavigator.cached = false;
        }
    }

    @Override
    public void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        // The system builds dialog 4 only once and then reuses it. Filling it again here makes
        // each showing reflect the current QuoteNavigator.extras, not the extras it was
        // first built with.
        if (id == 4 && (dialog instanceof ThemedAlertDialog)) {
            final ThemedAlertDialog alertDialog = (ThemedAlertDialog) dialog;
            AbstractBaseApplication.fillNotificationDialog(QuoteNavigator.extras, this, alertDialog);
        } else {
            // For any other id the args bundle is not passed on; the two-argument platform version
            // handles the dialog.
            super.onPrepareDialog(id, dialog);
        }
    }

    /**
     * Unlike the View variants, this one is not final, so subclasses may override it. It never
     * installs resId directly. base_activity becomes the window content and resId is inflated into
     * its content_frame. The order matters: the status bar and background views exist only after
     * the base layout is set, and setupActionBar, initInfoList and verifySession all look up views
     * inside it. Calling it again replaces the earlier content and creates a new action bar
     * controller and info list.
     */
    @Override
    public void setContentView(int resId) {
        super.setContentView(LayoutIds.base_activity);

        if (theme != null) {
            // The status bar takes the theme's lower-limit colour; without a theme it keeps the
            // colour from the layout.
            setStatusBarColor(theme.getLowerLimit());
        }

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup parent = (ViewGroup) findViewById(ViewIds.content_frame);
        // attachToRoot is true, so the inflated views are added straight into content_frame with
        // that frame's layout params.
        inflater.inflate(resId, parent, true);

        setupActionBar();
        initInfoList();
        verifySession();
    }

    /**
     * Same refresh as the Bundle variant, for the path that reaches the two-argument callback.
     * Dialog 4 is rebuilt from the current QuoteNavigator.extras on each showing.
     */
    @Override
    public void onPrepareDialog(int id, Dialog dialog) {
        if (id == 4 && (dialog instanceof ThemedAlertDialog)) {
            final ThemedAlertDialog alertDialog = (ThemedAlertDialog) dialog;
            AbstractBaseApplication.fillNotificationDialog(QuoteNavigator.extras,
                    this, alertDialog);
        } else {
            super.onPrepareDialog(id, dialog);
        }
    }

    /**
     * Final, so subclasses cannot bypass the shared frame. The given view is added to
     * content_frame with default layout params; the steps otherwise match the resource-id variant.
     */
    @Override
    public final void setContentView(View view) {
        super.setContentView(LayoutIds.base_activity);

        if (theme != null) {
            setStatusBarColor(theme.getLowerLimit());
        }

        final ViewGroup parent = (ViewGroup) findViewById(ViewIds.content_frame);
        parent.addView(view);

        setupActionBar();
        initInfoList();
        verifySession();
    }

    /**
     * Same as the single-view variant, except the caller's layout params are kept when the view is
     * added to content_frame.
     */
    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(LayoutIds.base_activity);

        if (theme != null) {
            setStatusBarColor(theme.getLowerLimit());
        }

        final ViewGroup parent = (ViewGroup) findViewById(ViewIds.content_frame);
        parent.addView(view, params);

        setupActionBar();
        initInfoList();
        verifySession();
    }

    /**
     * The content background first gets the fade-layer drawable. With a theme, setBackgroundColor
     * then replaces it with the theme's plain background colour. The controller is given both the
     * action bar and this background view. Its item clicks go to onActionBarClick until
     * setActionBarTitleWithUp installs another listener.
     */
    private void setupActionBar() {
        final View contentView = findViewById(ViewIds.content_background);
        contentView.setBackgroundDrawable(DrawableFactory.createFadeLayers(false));
        if (theme != null) {
            contentView.setBackgroundColor(theme.getBackgroundColor());
        }

        final ActionBarView actionBar = (ActionBarView) findViewById(ViewIds.action_bar);
        actionBarController = new ActionBarControllerImpl(actionBar, contentView);
        actionBarController.setOnItemClickListener(new ActionBarView.OnItemClickListener() {

            @Override
            public boolean onItemClick(View itemView) {
                return onActionBarClick(itemView);
            }
        });
    }

    /**
     * Default returns false, meaning the click was not handled; screens with action bar items
     * override it.
     */
    public boolean onActionBarClick(View view) {
        return false;
    }

    /**
     * Only the action whose id equals actionId reacts. It starts the login flow prefilled with the
     * current account's email, so account must be set, which onCreate does.
     */
    @Override
    public void onActionClick(final View view, final int id) {
        if (id == actionId) {
            ConfigLoader.launchLogin(this, account.getEmail(), false);
        }
    }

    @Override
    public void onActionLongClick(final View view, final int id) {

    }

    /**
     * Uses removeDialog rather than a plain dismiss, so the managed dialog is discarded and the
     * next showDialog with this id builds a fresh one in onCreateDialog. The view argument is
     * ignored; it exists so the method fits a click lambda.
     */
    public final void dismissDialog(int id, View v) {
        removeDialog(id);
    }

    /**
     * Removes every top-level fragment of the support manager in one transaction. Null entries are
     * skipped, and an empty or null list returns without starting a transaction.
     * commitAllowingStateLoss lets this run even after state has been saved.
     * executePendingTransactions applies the removal before the method returns, so callers can add
     * new fragments right away.
     */
    public final void removeAllFragments() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null || fragments.size() <= 0) {
            return;
        }

        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (final Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
        }

        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Html image getter used by help dialog 2. The source attribute is ignored and every image tag
     * gets the help icon. The icon is drawn into a bitmap at its intrinsic size, wrapped again,
     * given a square size of 16 times scaledDensity (at scaledDensity 2.0 that is 32 by 32 pixels)
     * and tinted with the app text colour. Returns null when the icon cannot be loaded.
     */
    public final Drawable getDefaultHtmlImage(String source) {
        final Drawable drawable = AppCompatResources.getDrawable(this, IconIds.help_icon);

        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (16 * AbstractBaseApplication.scaledDensity),
                    (int) (16 * AbstractBaseApplication.scaledDensity));

            final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            final Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.draw(bitmapCanvas);

            final Drawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            bitmapDrawable.setBounds(0, 0, (int) (16 * AbstractBaseApplication.scaledDensity),
                    (int) (16 * AbstractBaseApplication.scaledDensity));
            bitmapDrawable.setTint(QuoteNavigator.getAppSettings().getTextColor());

            return bitmapDrawable;
        }

        return null;
    }

    /**
     * Same drawing steps as getDefaultHtmlImage. Dialog 2 uses this one as the image getter when
     * the activity is an EditNewsProviderActivity.
     */
    public final Drawable getNewsProviderImage(String source) {
        final Drawable drawable = AppCompatResources.getDrawable(this, IconIds.help_icon);

        if (drawable != null) {
            drawable.setBounds(0, 0, (int) (16 * AbstractBaseApplication.scaledDensity),
                    (int) (16 * AbstractBaseApplication.scaledDensity));

            final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            final Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.draw(bitmapCanvas);

            final Drawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            bitmapDrawable.setBounds(0, 0, (int) (16 * AbstractBaseApplication.scaledDensity),
                    (int) (16 * AbstractBaseApplication.scaledDensity));
            bitmapDrawable.setTint(QuoteNavigator.getAppSettings().getTextColor());

            return bitmapDrawable;
        }

        return null;
    }

    /**
     * The check is posted through runOnUiThread, so it also runs correctly when called from a
     * background thread. It does anything only when a session with a restricted user profile
     * exists.
     */
    public final void verifySession() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (getSession() != null && getSession().getUserProfile() != null
                        && getSession().getUserProfile().isRestricted()) {
                    getResources().getInteger(IntegerRes.base_color);
                    if (getAppInstance().getAppConfig().getThemeConfig().getBaseTheme() != null) {
                        getAppInstance().getAppConfig().getThemeConfig().getBaseTheme();
                    }
                    else {
                        getString(StringRes.default_theme);
                    }
                    getAppInstance().getDefaultTheme();
                    // getAppBridge() always returns null: there is no bridge to hand the session
                    // to, so the screen goes on as for any other user
                    BaseActivity.getAppBridge();
                }
            }
        });

    }

    /**
     * Called from every setContentView variant once the base layout contains information_list.
     * Each call replaces the previous controller.
     */
    public final void initInfoList() {
        final InformationMessageListView infoView = (InformationMessageListView) findViewById(
                ViewIds.information_list);
        infoList = new InformationListController(infoView);
    }

    /**
     * The URL is not opened here; it is handed to the application's showAlertDialog with this
     * activity as the context.
     */
    public final void openUrl(String url) {
        getAppInstance().showAlertDialog(this, url);
    }

    /**
     * The cast throws ClassCastException if the application object is not an
     * AbstractBaseApplication.
     */
    public final AbstractBaseApplication getAppInstance() {
        return (AbstractBaseApplication) getApplication();
    }

    public final AbstractBaseApplication getBaseApplication() {
        return getAppInstance();
    }

    /**
     * Needs appComponent, so it is only usable from onCreate onwards.
     */
    public final ChartSettings2 getChartSettings() {
        return appComponent.getChartSettings();
    }

    public final String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Returns the application's session controller. It can be null before a session exists, so
     * callers such as showCalendarPermissionDialog and onPause test it first.
     */
    public final BaseAppController getSession() {
        return getAppInstance().getAppSession();
    }

    /** The trading accounts and providers of the app session. */
    public final unnamed.TradingAccountService getTradingAccountService() {
        // Fails when no session exists, since getSession() is dereferenced directly.
        return getSession().getTradingService();
    }

    public final boolean isCrosshairEnabled() {
        return appComponent.getChartSettings().isCrosshairEnabled();
    }

    /**
     * Reflects the resumed flag, so it is true only between the end of onResume and the start of
     * onPause.
     */
    public final boolean isVisibleOnScreen() {
        return resumed;
    }

    /**
     * Returns the id the list assigns to the shown message. With no list, currentId comes back
     * unchanged, so the caller can keep storing whatever it gets.
     */
    public int openPageWithId(String page, int currentId, boolean isRefreshed, boolean replaceExisting) {
        int newPageId = currentId;
        if (infoList != null) {
            newPageId = infoList.showMessage(page, this, isRefreshed, currentId, replaceExisting);
        }
        return newPageId;
    }

    /**
     * Returns -1 when there is no list. Otherwise it returns the id of the text message shown with
     * listener receiving its action clicks.
     */
    public final int findInfoMessage(CharSequence code, boolean isRefreshed, int currentId,
                                     InformationListItem.OnActionListener listener) {
        int foundInfo = -1;
        if (infoList != null) {
            foundInfo = infoList.showTextMessage(code, listener, false, currentId);
        }
        return foundInfo;
    }

    /**
     * Like findInfoMessage, but isRefreshed and position are passed through to the list unchanged;
     * -1 when there is no list.
     */
    public int findInfoMessageAt(CharSequence code, InformationListItem.OnActionListener listener,
                                 boolean isRefreshed, int position) {
        int foundInfo = -1;
        if (infoList != null) {
            foundInfo = infoList.showTextMessage(code, listener, isRefreshed, position);
        }
        return foundInfo;
    }

    /**
     * Builds no dialog. It starts a LogoutTask on appComponent's executor, using the host activity
     * when embedded and this one otherwise, together with the current account.
     */
    public final void showFeedbackDialog() {
        final Activity activity = this.parentActivity == null ? this : this.parentActivity;
        LogoutTask task = new LogoutTask(activity, appComponent, account, null);
        task.start(appComponent.getExecutor());
    }

    /**
     * Shows url as a message with refresh off and replace on, passing in the previous pageId. The
     * returned id is stored for the next call and for refreshInfoItem. It returns true even when
     * no list exists.
     */
    public boolean openPage(final String url) {
        if (infoList != null) {
            pageId = infoList.showMessage(url, this, false, pageId, true);
        }
        return true;
    }

    /**
     * Same as openPage but with refresh on and replace off. The new id still overwrites pageId.
     */
    public boolean openPageKeepStack(final String url) {
        if (infoList != null) {
            pageId = infoList.showMessage(url, this, true, pageId, false);
        }
        return true;
    }

    /**
     * Passes pageId, the message last opened through openPage, to hideMessage and drops the
     * result.
     */
    public void refreshInfoItem() {
        isInfoItemVisible(pageId);
    }

    /**
     * Returns whatever hideMessage reports for id, so calling it also asks the list to hide that
     * message; false with no list.
     */
    public boolean isInfoItemVisible(int id) {
        if (infoList != null) {
            return infoList.hideMessage(id);
        }
        return false;
    }

    /**
     * titleResId is passed to the controller as display-option flags, not as a string resource.
     * The listener set here sends every item click to goUp and reports it handled.
     */
    public final void setActionBarTitleWithUp(final int titleResId, String title) {
        actionBarController.setTitle(title);
        actionBarController.setDisplayOptions(titleResId);
        actionBarController.setOnItemClickListener(new ActionBarView.OnItemClickListener() {

            @Override
            public boolean onItemClick(View v) {
                goUp(v);
                return true;
            }
        });
    }

    /**
     * Also treats titleResId as display-option flags, then shows title centred.
     */
    public final void setActionBarTitle(int titleResId, String title) {
        actionBarController.setDisplayOptions(titleResId);
        actionBarController.setCenteredTitle(title);
    }

    /**
     * Default up navigation just finishes this activity; override to navigate elsewhere.
     */
    public void goUp(final View v) {
        finish();
    }

    /**
     * Fixed display options 48, an optional title, and a custom view holding the logo from
     * ViewUtils for the current theme. A null title leaves the title unchanged.
     */
    public final void setCustomActionBar(String title) {
        actionBarController.setDisplayOptions(48);
        if (title != null) {
            actionBarController.setTitle(title);
        }
        View actionBarContent = View.inflate(this, LayoutIds.action_bar_logo, null);
        ImageView imageView = (ImageView) actionBarContent.findViewById(ViewIds.action_bar_logo_image);
        imageView.setImageDrawable(ViewUtils.getLogoDrawable(theme, getResources()));
        actionBarController.setCustomView(actionBarContent);
    }

    /**
     * Starts the about screen with the about_open enter animation and no exit animation (0).
     */
    public void aboutVeldefen(final View v) {
        startActivity(new Intent().setClass(this, AppAbout.class));
        overridePendingTransition(ActivityRequestCodes.about_open, 0);
    }

    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // A result that carries a non-zero "fragId" extra is routed to the fragment with that id,
        // searched through nested child managers.
        final int fragmentId = data == null ? 0 : data.getIntExtra("fragId", 0);
        if (fragmentId != 0) {
            Fragment fragment = findFragmentById2(getSupportFragmentManager(), fragmentId);
            if (fragment != null) {
                // Only the low 16 bits are kept. For example, requestCode 0x00030009 reaches the
                // fragment as 9. When no fragment matches, the platform handles the unmodified
                // code.
                int stripped = requestCode & 0xffff;
                fragment.onActivityResult(stripped, resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Depth-first search. Each fragment is checked before its children, and the first match in
     * list order wins. Null entries are skipped, and the method returns null when nothing matches.
     */
    public final Fragment findFragmentById2(FragmentManager fragmentManager, int fragmentId) {
        List<Fragment> fragmentList = fragmentManager.getFragments();

        if (fragmentList != null) {
            for (Fragment fragment : fragmentList) {
                if (fragment == null) {
                    continue;
                }
                if (fragment.getId() == fragmentId) {
                    return fragment;
                }

                Fragment found = findFragmentById2(fragment.getChildFragmentManager(), fragmentId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reapplies the title bar background after a configuration change. Resources chosen by name
     * may differ for the new configuration.
     */
    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        RelativeLayout titlebar = (RelativeLayout) findViewById(ViewIds.action_bar);
        if (titlebar != null) {
            final Resources resources = AbstractBaseApplication.appResources;
            // The drawable is looked up by the name stored in a string resource. getIdentifier
            // returns 0 when no drawable has that name, and the current background is then kept.
            final int resId = resources.getIdentifier(resources.getString(StringRes.title_bar_background),
                    "drawable", getPackageName());
            titlebar.setDrawingCacheEnabled(false);
            if (resId != 0) {
                titlebar.setBackgroundDrawable(AbstractBaseApplication.appResources.getDrawable(
                        resId));
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // appComponent, account, requiresSignIn, parentActivity and theme are filled before
        // super.onCreate. Anything the base class triggers during creation can therefore already
        // read them.
        appComponent = getAppInstance().getConfigManager();
        this.account = appComponent.getAccount();

        this.requiresSignIn = !(this instanceof AbstractLoginActivity)
                && !(this instanceof AbstractRegistrationActivity)
                && !(this instanceof EmailPolicyActivity)
                && !appComponent.getChartSettings().isCrosshairEnabled()
                && !(this instanceof GlobalSearchActivity)
                && !(this instanceof UserInterestsActivity);

        parentActivity = getParent();

        // Registers as current and main activity before any UI exists, so static helpers that
        // target the current activity reach this one.
        QuoteNavigator.setCurrentActivity(this);
        QuoteNavigator.mainActivity = this;

        // Snapshot that onResume compares by reference; a newer settings object triggers
        // recreation.
        this.theme = AbstractBaseApplication.getActiveSession();
        brand = QuoteNavigator.languageCode;

        // saved state is deliberately not restored
        super.onCreate(null);

        // setTheme is applied after super.onCreate but before any subclass calls setContentView,
        // so the chosen style is in place when the layout inflates. For example, "Gray" selects
        // theme_gray. An unknown name or a null theme leaves the manifest theme.
        if (theme != null) {
            if ("Black".equals(theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_black);
            } else if ("White".equals(theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_white);
            } else if ("Blue".equals(theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_blue);
            } else if ("Gray".equals(theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_gray);
            } else if ("NetStationDark".equals(this.theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_netstation_dark);
            } else if ("DirectFX".equals(this.theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_directfx);
            } else if ("CFH".equals(this.theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_cfh);
            } else if ("VantageFX".equals(this.theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_vantagefx);
            } else if ("NoorLight".equals(this.theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_noor_light);
            } else if ("NoorDark".equals(this.theme.getTheme())) {
                this.setTheme(ThemeStyles.theme_noor_dark);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(final int id, final Bundle args) {

        // This builder picks up title and message from the args bundle for every id. Only cases 1
        // and 13 return it; the other cases build their own dialog and leave it unused.
        final ThemedAlertDialog builder = new ThemedAlertDialog(this);
        String message;
        String title;

        if (args != null) {
            message = args.getString("com.veldefen.extra_dialog_message");
            title = args.getString("com.veldefen.extra_dialog_title");

            if (message != null) {
                builder.setMessage(message);
            }

            if (title != null) {
                builder.setTitle(title);
            }
        }

        switch (id) {
            // Plain message dialog filled from args by showMessageDialog. OK removes it rather
            // than dismissing it. Managed dialogs are built only once per id, so without removal a
            // later showMessageDialog(1, ...) would show the old text.
            case 1:
                builder.setButton(DialogInterface.BUTTON_NEUTRAL, getString(StringRes.ok_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                removeDialog(id);
                            }
                        });

                return builder;
            // Help dialog with custom layout and a single OK button. The negative button is
            // hidden, and resetButtonConstraints re-anchors OK to the start of the parent so it is
            // not positioned against the hidden button.
            case 2:
                ThemedAlertDialog dialog = new ThemedAlertDialog(this);
                dialog.initCustomLayout();

                dialog.setTitle(null);
                Button rightArrow = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                rightArrow.setBackgroundColor(QuoteNavigator.getAppSettings().getButtonColor());
                rightArrow.setText(StringRes.ok_button);
                rightArrow.setOnClickListener((view) -> {
                    // Goes through dismissDialog, which removes the dialog, so the help text is
                    // rebuilt the next time.
                    dismissDialog(id, view);
                });
                Button leftArrow = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                leftArrow.setVisibility(View.GONE);

                resetButtonConstraints(rightArrow);

                dialog.setCancelable(true);
                dialog.applyBackgroundColor(QuoteNavigator.getAppSettings().tooltip.getDialogBackground());
                // The news-provider editor gets its own help text; every other screen gets the
                // general help text. Both render inline images through the getters above.
                if (this instanceof EditNewsProviderActivity) {
                    dialog.setMessage(Html.fromHtml(getResources().getString(StringRes.news_provider_help),
                            (source) -> getNewsProviderImage(source), null));
                } else {
                    dialog.setMessage(Html.fromHtml(getResources().getString(StringRes.help_text),
                            (source) -> getDefaultHtmlImage(source), null));
                }

                return dialog;
            // Built from QuoteNavigator.extras. Both onPrepareDialog overrides refill it later,
            // because the system keeps the first instance.
            case 4:
                return AbstractBaseApplication.createNotificationDialog(
                        QuoteNavigator.extras, this);
            // Confirmation for resetting push settings. Cancel just dismisses. Continue does the
            // reset on a new thread so the main thread never waits on the send.
            case 13:
                builder.setMessage(getResources().getString(StringRes.reset_push_message));
                builder.setButton(DialogInterface.BUTTON_NEGATIVE,
                        getResources().getString(StringRes.dialog_cancel_button),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setButton(DialogInterface.BUTTON_POSITIVE,
                        getResources().getString(StringRes.dialog_continue_nolink),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Needs an active session; getSession() is dereferenced
                                        // without a check here.
                                        UserAccount account = getSession().getSession();
                                        PreferenceStore.forAccount(AbstractBaseApplication.appContext,
                                                account);
                                        final int deviceId = PushPreferences
                                                .getPushDeviceId(BaseActivity.this,
                                                        account);

                                        MapObject mapObject = new MapObject(39);

                                        mapObject.putInt(Fields.PUSH_DEVICES_ID.ordinal(),
                                                deviceId);
                                        mapObject.putStringArray(Fields.PUSH_SOURCES.ordinal(),
                                                new String[]{"1|1"});
                                        CalendarProvider.getInstance().send(new AlertCallback(
                                                mapObject));
                                        CalendarProvider.getInstance().flush();
                                        // The local push registration is cleared only after the
                                        // update has been handed to CalendarProvider and flushed.
                                        PushPreferences
                                                .clearPushRegistration(AbstractBaseApplication.appContext,
                                                        getSession().getSession());
                                    }
                                }).start();
                            }
                        });
                return builder;
        }
        // Unknown ids go to the platform with args; the builder made above is discarded.
        return super.onCreateDialog(id, args);
    }

    @Override
    public void onDestroy() {
        // Clears the application's reference to this activity before the platform tears it down,
        // and marks destroyed.
        getAppInstance().clearCurrentActivity(this);
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When hosted in an EditableTabActivity, the menu key is forwarded to the host and
        // consumed, so the tab host handles the menu instead of this child.
        if (keyCode == KeyEvent.KEYCODE_MENU && getParent() != null && getParent() instanceof
                EditableTabActivity) {
            getParent().onKeyUp(keyCode, event);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        // resumed is cleared first, so a sync-dialog runnable posted from onChanged and run after
        // this point does nothing.
        resumed = false;
        final AbstractBaseApplication app = getAppInstance();
        app.clearCurrentActivity(this);
        super.onPause();
        final BaseAppController session = app.getAppSession();
        // The calendar observer is removed only when the session has calendar settings and
        // calendar permissions are held.
        if (session != null && session.getSettingsRegistry() != null
                && session.getSettingsRegistry().getCalendarSettings() != null
                && CalendarEventManager2.hasCalendarPermissions()) {
            CalendarEventManager2.getInstance().removeObserver(this);
        }
        // Tells the application the app left the foreground; onResume does not reverse this call.
        app.onForegroundChanged(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code used by showCalendarPermissionDialog. If the request went
            // through a host activity, the result is delivered to that host, not here.
            case 43852:
                // Only the first result is checked. That is WRITE_CALENDAR, the first permission
                // in the request array.
                final boolean permissionGranted = grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED;
                // The pending action runs only on grant and is cleared either way, so a denied
                // request can never fire it on a later grant.
                if (permissionGranted && pendingAction != null) {
                    pendingAction.run();
                    pendingAction = null;
                }
                pendingAction = null;
                break;
        }
    }

    @Override
    public void onResume() {
        QuoteNavigator.setCurrentActivity(this);
        QuoteNavigator.mainActivity = this;
        final AbstractBaseApplication app = getAppInstance();
        final BaseAppController session = app.getAppSession();
        // The application gets a chance to show a queued message as soon as this screen starts
        // resuming.
        app.showPendingMessage(this);

        // Login, registration and email-policy screens skip starting services, since they run
        // before a usable session exists.
        if (session != null && !(this instanceof AbstractLoginActivity)
                && !(this instanceof AbstractRegistrationActivity) && !(this instanceof EmailPolicyActivity)) {
            session.startServices(this, app.getExecutor(), app.getAppName(), app.getConfigManager()
                    .getConnectionSettings(), app.getAccountList());
            // An expired session cancels notifications and drops QuoteNavigator.extras, so
            // notification dialog 4 is not shown. Otherwise dialog 4 is shown through
            // showUpdateDialog.
            if (session.getSession().isExpired()) {
                AppUtils.cancelNotifications(AbstractBaseApplication.appContext);
                QuoteNavigator.extras = null;
            } else {
                showUpdateDialog();
            }
        }
        showSessionExpiredNotice();
        super.onResume();
        // resumed becomes true only after super.onResume, and setCurrentActivity is called again
        // after the pending message and notices.
        resumed = true;
        getAppInstance().setCurrentActivity(this);
        getAppInstance().notifyCurrentActivity();

        RelativeLayout titlebar = (RelativeLayout) findViewById(ViewIds.action_bar);
        if (titlebar != null) {
            final Resources resources = AbstractBaseApplication.appResources;
            final int resId = resources.getIdentifier(resources.getString(StringRes.title_bar_background),
                    "drawable", getPackageName());
            titlebar.setDrawingCacheEnabled(false);
            if (resId != 0) {
                titlebar.setBackgroundDrawable(AbstractBaseApplication.appResources.getDrawable(
                        resId));
            }
        }

        // Recreates the screen when the settings object differs from the one captured in onCreate,
        // or when the language changed. For example, brand "en" and a current languageCode of "de"
        // restart it. A null languageCode never triggers the language part. Screens inside an
        // EditableTabActivity are never restarted here. Starting the same intent and finishing
        // gives a fresh instance whose onCreate and attachBaseContext apply the new theme and
        // locale.
        if ((this.theme != QuoteNavigator.getAppSettings()
                && !(getParent() instanceof EditableTabActivity)) || (
                QuoteNavigator.languageCode != null
                        && !QuoteNavigator.languageCode.equals(brand)
                        && !(getParent() instanceof EditableTabActivity))) {
            startActivity(getIntent());
            finish();
        } else {
            // Observes calendar changes while visible. If a sync is already running, onChanged is
            // called at once so its prompt is not missed until the next change.
            if (session != null && session.getSettingsRegistry().getCalendarSettings() != null
                    && CalendarEventManager2.hasWriteCalendarPermission()) {
                final CalendarEventManager2 manager = CalendarEventManager2.getInstance();
                manager.addObserver(this);
                if (manager.isSyncing()) {
                    onChanged();
                }
            }

            // Phones in landscape go fullscreen; tablets and portrait force non-fullscreen. Each
            // branch clears the opposite flag first, so the two flags are never set together.
            if (!AbstractBaseApplication.isTablet && AbstractBaseApplication.appResources
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            // Logs a page_view event. The title is pageTitle when set, otherwise the class's
            // simple name; object_type is always the simple name.
            HashMap<String, String> event = new HashMap<>();
            if (pageTitle != null) {
                event.put("title", pageTitle);
            } else {
                event.put("title", getClass().getSimpleName());
            }
            event.put("object_type", getClass().getSimpleName());
            AbstractBaseApplication.trackEvent("page_view", event);
        }
    }

    @Override
    public void onStart() {
        // Registers again because onStop may have cleared the current activity while this one was
        // in the background.
        QuoteNavigator.setCurrentActivity(this);
        QuoteNavigator.mainActivity = this;
        super.onStart();
    }

    @Override
    public void onStop() {
        // Clears the reference only if it still points here. When one activity opens another, the
        // new one's onStart runs before the old one's onStop, and an unconditional clear would
        // wipe the newer registration.
        if (QuoteNavigator.getCurrentActivity() == this) {
            QuoteNavigator.setCurrentActivity(null);
        }
        super.onStop();
    }

    @Override
    public final void onChanged() {
        // The stored choice is compared with calendar_update_options. Entry 1 means ask through
        // the sync dialog, and entry 2 means apply changes without asking. With entry 0 or any
        // other value nothing happens. The array needs at least three entries.
        final String updateCalendarOption = PreferenceStore
                .forAccount(this, getSession()
                        .getSession()).getString("ask_update_calendar", "0");
        final String[] calendarOptions = getResources()
                .getStringArray(ArrayRes.calendar_update_options);
        if (updateCalendarOption.equals(calendarOptions[1])) {
            // The dialog is posted to the main handler and resumed is checked again when it runs,
            // because the activity may pause between the post and its execution.
            if (resumed) {
                AbstractBaseApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isResumed2(BaseActivity.this)) {
                            showSyncDialog(BaseActivity.this);
                        }
                    }
                });
            }
        } else if (!updateCalendarOption.equals(calendarOptions[0])
                && updateCalendarOption.equals(calendarOptions[2])) {
            try {
                // With permission the batch is applied at once. Without it, the same work is
                // stored in pendingAction and the permission flow starts.
                if (CalendarEventManager2.hasCalendarPermissions()) {
                    CalendarEventManager2.getInstance().applyBatchOperations();
                } else {
                    pendingAction = new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because onRequestPermissionsResult only looks at the
                            // first grant result before running this.
                            if (CalendarEventManager2.hasCalendarPermissions()) {
                                try {
                                    CalendarEventManager2.getInstance().applyBatchOperations();
                                } catch (final RemoteException e) {
                                    e.printStackTrace();
                                } catch (final OperationApplicationException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    };
                    // Passing true lets the explanation dialog appear first, unless the user chose
                    // not to be asked again.
                    showCalendarPermissionDialog(true);
                }
            } catch (final RemoteException e) {
                e.printStackTrace();
            } catch (final OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static helpers that let the anonymous inner classes reach instance members through an
     * explicit BaseActivity reference.
     */
    public static boolean isResumed2(BaseActivity instance) {
        return instance.resumed;
    }

    public static void setPendingAction(BaseActivity instance, Runnable action) {
        instance.pendingAction = action;
    }

    /**
     * Called with false, so the explanation dialog is skipped and the system permission request is
     * made directly.
     */
    public static void requestCalendarPermission(BaseActivity instance, boolean sync) {
        instance.showCalendarPermissionDialog(sync);
    }

    public static void showSyncDialog(BaseActivity instance) {
        instance.buildSyncDialog();
    }

    public static AppBridge getAppBridge() {
        return null;
    }

    /**
     * Used as the analytics title at the next onResume, so it must be set before then to affect
     * the first page_view.
     */
    public void setPageTitle(final String title) {
        this.pageTitle = title;
    }

    /**
     * The status_bar view exists only once the base layout has been set, so this works only after
     * setContentView.
     */
    public void setStatusBarColor(int color) {
        final View statusBar = (View) findViewById(ViewIds.status_bar);
        statusBar.setBackgroundColor(color);
    }

    /**
     * Returns true when the application knows its scale. Otherwise it queues the splash screen and
     * returns false.
     */
    public final boolean launchMainPage() {
        return launchWithIntent(null);
    }

    public void showMessageDialog(final int dialogId, final int titleId,
                                  final int messageId) {
        // The keys match those read in onCreateDialog. A title or message id of 0 leaves that
        // entry out, so the dialog keeps its default.
        final Bundle args = new Bundle();
        if (titleId != 0) {
            args.putString("com.veldefen.extra_dialog_title",
                    AbstractBaseApplication.appResources.getString(titleId));
        }
        if (messageId != 0) {
            args.putString("com.veldefen.extra_dialog_message",
                    AbstractBaseApplication.appResources.getString(messageId));
        }
        // A managed dialog reuses its first instance for the same id, so new args take effect only
        // after it has been removed, as dialogs 1 and 2 do on their buttons.
        showDialog(dialogId, args);
    }

    /**
     * Detaches the button from its neighbour and pins its start to the parent's start, with no end
     * constraint. The button's layout params must be ConstraintLayout params or the cast fails.
     */
    public static void resetButtonConstraints(Button button) {
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) button.getLayoutParams();
        params.startToEnd = ConstraintLayout.LayoutParams.UNSET;
        params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        button.setLayoutParams(params);
    }

    /**
     * Attach {@link QuoteNavigator#languageCode} context
     */
    @Override
    public void attachBaseContext(Context base) {
        // Runs before onCreate, so the language current at creation sets the locale of this
        // activity's resources. A later change reaches the screen only through the recreation done
        // in onResume.
        final String defaultLanguage = QuoteNavigator.languageCode;
        super.attachBaseContext(LocaleUtils.applyLanguage(base, defaultLanguage));
    }

    /**
     * ContextWrapper accepts a base context only once, so this works only when no base context has
     * been attached yet.
     */
    public void attachLocaleContext(Context context, String languageCode) {
        super.attachBaseContext(LocaleUtils.applyLanguage(context, languageCode));
    }

    /**
     * Shows the notification dialog built from QuoteNavigator.extras.
     */
    public void showUpdateDialog() {
        showDialog(4, null);
    }

    /**
     * Asks whether to apply calendar changes, with a do-not-ask checkbox. Continue applies the
     * batch, or stores it as pendingAction and requests permission without the explanation dialog.
     * It then saves option 2 (apply automatically) when checked, or option 1 (ask again) when not.
     * Cancel saves option 0 (never) when checked, or option 1 when not. onChanged reads these
     * values next time. If applyBatchOperations throws, the preference is not written.
     */
    public final void buildSyncDialog() {
        final ThemedAlertDialog builder = new ThemedAlertDialog(BaseActivity.this);
        View view = View.inflate(BaseActivity.this,
                LayoutIds.dialog_checkbox_layout, null);
        ((TextView) view
                .findViewById(ViewIds.dialog_message))
                .setText(StringRes.dialog_invalid_calendar_entry);
        ((TextView) view.findViewById(ViewIds.dialog_message))
                .setTextColor(AbstractBaseApplication.appResources
                        .getColor(ColorRes.inform_color));
        final CheckBox neverAskAgain = (CheckBox) view
                .findViewById(ViewIds.do_not_ask);
        neverAskAgain.setText(StringRes.dialog_checkbox_remember);
        neverAskAgain.setTextColor(AbstractBaseApplication.appResources
                .getColor(ColorRes.inform_color));
        // The custom view is set with zero spacing on every side.
        builder.setView(view, 0, 0, 0, 0);
        builder.setButton(
                DialogInterface.BUTTON_POSITIVE,
                AbstractBaseApplication.appResources
                        .getString(StringRes.dialog_continue_nolink),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        try {
                            if (CalendarEventManager2.hasCalendarPermissions()) {
                                CalendarEventManager2.getInstance()
                                        .applyBatchOperations();
                            } else {
                                setPendingAction(BaseActivity.this, new Runnable() {
                                    @Override
                                    public void run() {
                                        if (CalendarEventManager2.hasCalendarPermissions()) {
                                            try {
                                                CalendarEventManager2.getInstance()
                                                        .applyBatchOperations();
                                            } catch (final RemoteException e) {
                                                e.printStackTrace();
                                            } catch (final OperationApplicationException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                requestCalendarPermission(BaseActivity.this, false);
                            }
                            final String[] calendarOptions = getResources()
                                    .getStringArray(ArrayRes.calendar_update_options);
                            final UserAccount account = getSession().getSession();
                            PreferenceStore
                                    .forAccount(BaseActivity.this
                                            .getBaseContext(), account)
                                    .edit().putString("ask_update_calendar",
                                            neverAskAgain.isChecked() ? calendarOptions[2] :
                                                    calendarOptions[1]).commit();
                        } catch (final RemoteException e) {
                            e.printStackTrace();
                        } catch (final OperationApplicationException e) {
                            e.printStackTrace();
                        }
                    }
                });
        builder.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                AbstractBaseApplication.appResources
                        .getString(StringRes.dialog_cancel_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String[] calendarOptions = getResources()
                                .getStringArray(ArrayRes.calendar_update_options);
                        final UserAccount account = getSession()
                                .getSession();
                        PreferenceStore
                                .forAccount(BaseActivity.this.getBaseContext(), account)
                                .edit().putString("ask_update_calendar",
                                        neverAskAgain.isChecked() ? calendarOptions[0] :
                                                calendarOptions[1])
                                .commit();
                    }
                });
        builder.show();
    }

    public final void showCalendarPermissionDialog(final boolean sync) {
        // Without a session there is no account to store the choice under, so nothing is shown or
        // requested.
        if (getSession() == null) {
            return;
        }
        final PreferenceStore preferenceStore = new PreferenceStore(this,
                getSession().getSession());
        final boolean askPermission = preferenceStore.getPreferences()
                .getBoolean("ask_permission_calendar", true);
        // The explanation dialog appears only when sync is requested and the user has not chosen
        // to stop being asked. OK calls back into this method with sync false, which makes the
        // system request; Later does nothing.
        if (sync && askPermission) {
            final String message = getString(StringRes.prompt_calendar_permissions);
            final ThemedAlertDialog builder = new ThemedAlertDialog(this);
            builder.setTitle(StringRes.calendar_permission_title);
            View view = View.inflate(this, LayoutIds.dialog_checkbox_layout, null);
            final TextView messageView = (TextView) view.findViewById(ViewIds.dialog_message);
            ViewUtils.applyTypeface(messageView);
            messageView.setText(message);
            if (QuoteNavigator.getAppSettings() != null) {
                messageView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
            }
            final CheckBox checkBox = (CheckBox) view.findViewById(ViewIds.do_not_ask);
            ViewUtils.applyTypeface(checkBox);
            checkBox.setText(StringRes.dialog_checkbox_remember);
            if (QuoteNavigator.getAppSettings() != null) {
                checkBox.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The checkbox writes the opposite of its state as soon as it changes, so the
                    // choice is kept even if the dialog is left through Later.
                    preferenceStore.getPreferences().edit()
                            .putBoolean("ask_permission_calendar", !isChecked)
                            .apply();
                }
            });

            builder.setView(view, 0, 0, 0, 0);
            builder.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(StringRes.ok_button),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            requestCalendarPermission(BaseActivity.this, false);
                        }
                    });
            builder.setButton(DialogInterface.BUTTON_NEUTRAL,
                    getString(StringRes.later_button),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
            builder.show();
        } else {
            // Requested through the host activity when embedded. Write is listed first because the
            // result handler checks only the first grant.
            ActivityCompat.requestPermissions((getParent() == null ? this : getParent()),
                    new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"},
                    43852);
        }
    }

    /**
     * Decides by isScaleUnknown, not by a login check. When the scale is unknown, a splash intent
     * is queued as pending navigation and false is returned, telling the caller not to proceed. If
     * i is given, its data is copied in and "com.veldefen.FILL_DATA" is set so the splash screen
     * can pass it on. When true is returned, nothing is launched here.
     */
    public static boolean redirectIfNotLoggedIn(Activity parent, final Intent i) {
        AbstractBaseApplication application = (AbstractBaseApplication) parent.getApplication();
        if (application.isScaleUnknown()) {
            Intent intent = new Intent(parent, application.getSplashScreenClass());
            if (i != null) {
                intent.putExtra("com.veldefen.FILL_DATA", true);
                intent.fillIn(i, Intent.FILL_IN_DATA);
            }
            application.setPendingNavigation(new ActivityLaunchRequest(parent, intent, 0, 0,
                    true));
            return false;
        }
        return true;
    }

    public final boolean launchWithIntent(final Intent i) {
        return redirectIfNotLoggedIn(this, i);
    }

    /** The quote list a trading screen takes its trade settings from; none on other screens. */
    public unnamed.QuoteList getTradeSettings() {
        return null;
    }

    /** An action bar for a fragment to place in its own layout; its items go to onActionBarClick. */
    public View createActionBarView(Context context) {
        // Each call builds a new, uncontrolled bar with the given context, so a fragment's own
        // context styles it. Its clicks reach onActionBarClick through the listener field,
        // bypassing the controller that setupActionBar creates.
        ActionBarView actionBar = new ActionBarView(context);
        actionBar.itemClickListener = new ActionBarView.OnItemClickListener() {
            @Override
            public boolean onItemClick(View itemView) {
                return onActionBarClick(itemView);
            }
        };
        return actionBar;
    }
}
