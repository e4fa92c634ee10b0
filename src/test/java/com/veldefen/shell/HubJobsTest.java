package com.veldefen.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.veldefen.browserTab.OuinexBrowserActivity;
import com.veldefen.ouinex.R;
import com.veldefen.ouinex.ui.OuinexEnvironment;
import com.veldefen.ouinex.ui.OuinexLoginActivity;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.AppAbout;
import com.veldefen.ui.dashboard_compose.OuinexDashboardActivity;
import com.veldefen.ui.margin.MarginBalanceActivity;
import com.veldefen.ui.ouinexcrypto.BuySellCryptoActivity;
import com.veldefen.ui.ouinextoken.OuinexTokenActivity;
import com.veldefen.ui.ouinexvault.OuinexVaultActivity;
import com.veldefen.ui.preferences.AppPreferences;
import com.veldefen.ui.quotelist.EditTabsActivity;
import com.veldefen.ui.referral.ReferralActivity;
import com.veldefen.ui.splash.SplashScreenActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTabs.EditableTabHost;
import com.veldefen.ui.wallet.WalletActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.classic.ClassicServer;
import unnamed.AppPreferences2;
import unnamed.AuthViewModelFactory;
import unnamed.LoginApiAdapter;
import unnamed.LoginScreenViewModel;
import unnamed.PreferenceStore;
import unnamed.QuoteNavigator;
import unnamed.ServiceLocator2;
import unnamed.ConfigFileStore;
import unnamed.StringRes;
import unnamed.ThemedAlertDialog;
import unnamed.ViewIds;

/**
 * The classic shell's jobs against the classic back-end stand-in: the configuration loaded at start
 * under the licence check, the hub's tab editor and last tab, the about screen. openHub (a login on the login screen opening the hub) serves the other job tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubJobsTest {
    static String base;
    /** The exchange stand-in that server() starts (the exchange job tests read its tables). */
    public static stubs.exchange.ExchangeServer exchange;

    @BeforeClass
    public static void server() throws Exception {
        ClassicServer server = ClassicServer.launch(0);
        server.useInThisJvm();
        base = server.baseUrl();
        // As StartTest: with the classic stand-in's trust store alone the app's TLS handshake is reset.
        exchange = stubs.exchange.ExchangeServer.launch(0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /** Runs the main looper until the activity has started another one, or fails after 30 s. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing started from " + activity.getClass().getSimpleName());
    }

    /** The hub openHub() opened last. */
    public static ActivityController<EditableTabActivity> lastHub;

    /** Starts the app and signs in with the seed user on the login screen; returns the hub it opens. */
    public static ActivityController<EditableTabActivity> openHub() throws Exception {
        return openHub(OuinexEnvironment.Demo);
    }

    /** As openHub(), signing in to the given environment. */
    public static ActivityController<EditableTabActivity> openHub(OuinexEnvironment environment) throws Exception {
        Intent next = nextStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
        OuinexLoginActivity login = Robolectric.buildActivity(OuinexLoginActivity.class, next).setup().get();
        // What the login button does: the screen's view model, made by the activity's factory.
        LoginScreenViewModel form = new AuthViewModelFactory(new LoginApiAdapter(login, ServiceLocator2.INSTANCE)).create(LoginScreenViewModel.class);
        form.initialize();
        form.environmentSelected(environment);
        form.emailChanged("trader@example.com");
        form.passwordChanged("Passw0rd!");
        form.login();
        next = nextStarted(login);
        assertEquals(EditableTabActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<EditableTabActivity> hub = Robolectric.buildActivity(EditableTabActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        lastHub = hub;
        return hub;
    }

    @Test
    public void startDownloadsAndParsesTheConfigurationAndTheLicenceCheckRefusesOnceStoredDataIsStale() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        nextStarted(splash);
        AbstractBaseApplication app = (AbstractBaseApplication) splash.getApplication();
        // ${base} in the served XML is this server's address: the configuration came from it.
        assertEquals(base + "/login", app.getAppConfig().getBrokerProfile().getServerUrl());

        // The licence server refuses; only fresh stored application data lets the app go on.
        new ConfigFileStore(app).setApplicationDate(new Date(System.currentTimeMillis() - 30L * 24 * 3600 * 1000));
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        for (int i = 0; i < 300 && splash.statusView.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(splash.getString(R.string.splash_not_licensed), splash.statusView.getText().toString());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theTabEditorHidesATabFromTheHubAndTheNextStartReopensTheLastSelectedTab() throws Exception {
        ActivityController<EditableTabActivity> controller = openHub();
        EditableTabActivity hub = controller.get();
        assertTrue(tabTags(hub).contains("Headlines"));
        hub.getTabHost().selectTabByTag("Markets");
        EditTabsActivity editor = (EditTabsActivity) hub.getLocalActivityManager().getActivity("Markets");
        int headlines = -1;
        int dashboard = -1;
        for (int i = 0; i < editor.allTabs.size(); i++) {
            if (editor.allTabs.get(i).getId().equals("Headlines")) {
                headlines = i;
            } else if (editor.allTabs.get(i).getId().equals("Dashboard")) {
                dashboard = i;
            }
        }
        assertTrue(editor.listView.isItemChecked(headlines));
        assertTrue(editor.listView.isItemChecked(dashboard));
        editor.listView.performItemClick(null, headlines, headlines);
        editor.listView.performItemClick(null, dashboard, dashboard);
        // Leaving the editor stores the choice; the hub lays out its tabs again without the hidden ones.
        hub.getTabHost().selectTabByTag("My List");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tabTags(hub).contains("Headlines"));
        assertFalse(tabTags(hub).contains("Dashboard"));
        assertEquals("My List", hub.getTabHost().getSelectedTabTag());

        // The hub keeps the selected tab when it goes to the background; a new start (the process's
        // memory gone) signs in again and opens on it.
        controller.pause();
        SharedPreferences prefs = PreferenceStore.getPreferences(hub, hub.getSessionData().getSession());
        for (int i = 0; i < 50 && !"My List".equals(prefs.getString("last_tab_id", "")); i++) {
            Thread.sleep(100);
        }
        QuoteNavigator.setTitle(null);
        // The hub asked for the notification permission as it started; the next start begins after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(hub).getNextStartedActivity().getAction());
        EditableTabActivity again = openHub().get();
        assertEquals("My List", again.getTabHost().getSelectedTabTag());
        assertFalse(tabTags(again).contains("Headlines"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theHubsTabStripShowsEveryTabsLabelOnTheDarkThemeOfTheServedSkin() throws Exception {
        EditableTabActivity hub = openHub().get();
        Bitmap screen = draw(hub, "hub");
        // The served default skin is named as the hub reads it ("Black"): a dark window.
        TypedValue window = new TypedValue();
        hub.getTheme().resolveAttribute(android.R.attr.colorBackground, window, true);
        assertTrue(Integer.toHexString(window.data), luminance(window.data) < 0.2);
        // One row of tabs across the screen, each label shown and readable on what is drawn behind it.
        ViewGroup strip = hub.getTabWidgetList();
        assertTrue(strip.getHeight() + " px", strip.getHeight() > 0 && strip.getHeight() < screen.getHeight() / 10);
        assertTrue(strip.getChildCount() > 3);
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView label = strip.getChildAt(i).findViewById(ViewIds.tabTitle);
            assertTrue(label.getText() + ": " + label.getWidth() + "x" + label.getHeight(),
                    label.getText().length() > 0 && label.getWidth() > 0 && label.getHeight() > 0);
            assertReadable(label);
        }
    }

    /** The text's colour stands out from the colour its view is drawn on (its own or a parent's background, else the window's). */
    public static void assertReadable(TextView text) {
        int behind = 0;
        for (View view = text; behind == 0 && view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) view.getBackground()).getColor()) == 255) {
                behind = ((ColorDrawable) view.getBackground()).getColor();
            }
        }
        if (behind == 0) {
            TypedValue window = new TypedValue();
            text.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, window, true);
            behind = window.data;
        }
        assertTrue(text.getText() + ": " + Integer.toHexString(text.getCurrentTextColor()) + " on " + Integer.toHexString(behind),
                Math.abs(luminance(text.getCurrentTextColor()) - luminance(behind)) > 0.3);
    }

    /** Relative luminance (0 black .. 1 white) of an opaque colour. */
    public static double luminance(int color) {
        return (0.2126 * Color.red(color) + 0.7152 * Color.green(color) + 0.0722 * Color.blue(color)) / 255;
    }

    /** Lays the activity's window out at the configured screen size and draws it to target/screens/name.png. */
    public static Bitmap draw(Activity activity, String name) throws Exception {
        return draw(activity.getWindow().getDecorView(), name);
    }

    /** As draw(Activity, String) for the window that holds this view (a hub's tab: the hub). */
    public static Bitmap draw(View view, String name) throws Exception {
        View root = view.getRootView();
        DisplayMetrics size = view.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, size.widthPixels, size.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target/screens", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    @Test
    public void theLogoOfTheCalendarTabOpensAboutWithTheAppVersion() throws Exception {
        EditableTabActivity hub = openHub().get();
        hub.getTabHost().selectTabByTag("Calendar");
        Activity calendar = hub.getLocalActivityManager().getActivity("Calendar");
        calendar.getWindow().getDecorView().findViewById(ViewIds.action_bar_logo_image).performClick();
        Intent next = nextStarted(calendar);
        assertEquals(AppAbout.class.getName(), next.getComponent().getClassName());
        AppAbout about = Robolectric.buildActivity(AppAbout.class, next).setup().get();
        String text = ((TextView) about.findViewById(ViewIds.aboutText)).getText().toString();
        assertTrue(text, text.startsWith(about.getString(StringRes.aboutHeading)));
        assertTrue(text, text.contains(about.getString(StringRes.versionInfo,
                AbstractBaseApplication.appVersionName + "(" + AbstractBaseApplication.appVersionCode + ")")));
    }

    @Test
    public void theSettingsTabKeepsWhetherQuoteListsShowNews() throws Exception {
        EditableTabActivity hub = openHub().get();
        boolean shown = new AppPreferences2(hub, hub.getSessionData().getUserAccount()).isShowNews();
        assertEquals(shown, ((CheckBoxPreference) entry(settingsTab(hub), R.string.showNewsTitle)).isChecked());
        tap(settingsTab(hub), R.string.showNewsTitle);
        assertEquals(!shown, new AppPreferences2(hub, hub.getSessionData().getUserAccount()).isShowNews());
        // A settings screen opened again shows the choice kept.
        assertEquals(!shown, ((CheckBoxPreference) entry(Robolectric.buildActivity(AppPreferences.class).setup().get(), R.string.showNewsTitle)).isChecked());
    }

    @Test
    public void backUpInTheSettingsTabThenRestoreBringsBackTheUsersData() throws Exception {
        EditableTabActivity hub = openHub().get();
        SharedPreferences prefs = PreferenceStore.getPreferences(hub, hub.getSessionData().getSession());
        for (int i = 0; i < 50 && prefs.getString("TAB_ITEMS_demo_", null) == null; i++) {
            Thread.sleep(100);
        }
        Map<String, String> data = texts(prefs);
        assertTrue(data.keySet().toString(), data.containsKey("TAB_ITEMS_demo_"));
        tap(settingsTab(hub), R.string.backupTitle);
        prefs.edit().clear().commit();
        tap(settingsTab(hub), R.string.restoreTitle);
        assertEquals(data, texts(prefs));
    }

    @Test
    public void aSignInAfterTheFirstShowsTheServersBrowserLinkAsALiveTab() throws Exception {
        // The first sign-in works from the configuration the app ships; the next one updates it from the server's.
        // (The next start begins after the hub's notification permission request.)
        shadowOf(openHub().get()).getNextStartedActivity();
        EditableTabActivity hub = openHub(OuinexEnvironment.Live).get();
        String research = base + "/research.html";
        assertTrue(tabTags(hub).toString(), tabTags(hub).contains(research));
        hub.getTabHost().selectTabByTag(research);
        shadowOf(Looper.getMainLooper()).idle();
        OuinexBrowserActivity browser = (OuinexBrowserActivity) hub.getLocalActivityManager().getActivity(research);
        assertEquals(research + "?mobile=1", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theExchangeTabsOpenTheirScreensInTheHubAndTheLiveOnlyOnesOnlyInLive() throws Exception {
        EditableTabActivity hub = openHub().get();
        assertFalse(tabTags(hub).toString(), tabTags(hub).contains("Token") || tabTags(hub).contains("Earn") || tabTags(hub).contains("CryptoExchange"));
        assertOpens(hub, "Dashboard", OuinexDashboardActivity.class);
        draw(hub, "hub-dashboard");
        assertOpens(hub, "Wallet", WalletActivity.class);
        assertOpens(hub, "Margin", MarginBalanceActivity.class);
        // The Positions tab (built while the session has a trading account) is TradingJobsTest's.
        assertTrue(tabTags(hub).contains("Positions"));
        assertOpens(hub, "Referral", ReferralActivity.class);
        // (The next start begins after the hub's notification permission request.)
        shadowOf(hub).getNextStartedActivity();
        hub = openHub(OuinexEnvironment.Live).get();
        assertOpens(hub, "Token", OuinexTokenActivity.class);
        assertOpens(hub, "Earn", OuinexVaultActivity.class);
        assertOpens(hub, "CryptoExchange", BuySellCryptoActivity.class);
    }

    /** Selects the hub's tab and checks that it shows a screen of this class inside the hub. */
    static void assertOpens(EditableTabActivity hub, String tag, Class<?> screen) {
        hub.getTabHost().selectTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabTags(hub).toString(), tag, hub.getTabHost().getSelectedTabTag());
        Activity shown = hub.getLocalActivityManager().getActivity(tag);
        assertTrue(tag, screen.isInstance(shown));
        assertEquals(tag, shown.getWindow().getDecorView(), hub.getTabHost().shownContent);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theSignOutTabAsksAndOnConfirmationSignsOutToTheLoginScreen() throws Exception {
        EditableTabActivity hub = openHub().get();
        // (The hub's notification permission request, started as it opened.)
        shadowOf(hub).getNextStartedActivity();
        hub.getTabHost().tabs.get(tabTags(hub).indexOf("Sign Out")).indicator.performClick();
        ThemedAlertDialog dialog = (ThemedAlertDialog) ShadowDialog.getLatestDialog();
        draw(dialog.getWindow().getDecorView(), "hub-sign-out");
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(hub.getString(R.string.signOutButton), confirm.getText().toString());
        confirm.performClick();
        assertEquals(OuinexLoginActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
    }

    /** The user's stored texts (tab list, workspace configuration, ...). */
    static Map<String, String> texts(SharedPreferences prefs) {
        Map<String, String> texts = new TreeMap<String, String>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof String && !((String) entry.getValue()).isEmpty()) {
                texts.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return texts;
    }

    /** The hub's Settings tab, as the user opens it. */
    public static AppPreferences settingsTab(EditableTabActivity hub) {
        hub.getTabHost().selectTabByTag("Settings");
        shadowOf(Looper.getMainLooper()).idle();
        return (AppPreferences) hub.getLocalActivityManager().getActivity("Settings");
    }

    static Preference entry(AppPreferences settings, int title) {
        ListView entries = settings.getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            Preference entry = (Preference) entries.getAdapter().getItem(i);
            if (settings.getString(title).equals(String.valueOf(entry.getTitle()))) {
                return entry;
            }
        }
        throw new AssertionError("no entry " + settings.getString(title));
    }

    /** Taps the settings entry with this title. */
    static void tap(AppPreferences settings, int title) {
        ListView entries = settings.getListView();
        for (int i = 0; i < entries.getCount(); i++) {
            if (entries.getAdapter().getItem(i) == entry(settings, title)) {
                entries.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    static List<String> tabTags(EditableTabActivity hub) {
        List<String> tags = new ArrayList<String>();
        for (EditableTabHost.TabSpec spec : hub.getTabHost().tabs) {
            tags.add(spec.getTag());
        }
        return tags;
    }

    @Test
    public void aRestrictedUsersScreensOpenInTheHub() throws Exception {
        EditableTabActivity hub = openHub().get();
        hub.getSessionData().getSession().restricted = true;
        hub.getTabHost().selectTabByTag("Calendar");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Calendar", hub.getTabHost().getSelectedTabTag());
        assertEquals(hub.getLocalActivityManager().getActivity("Calendar").getWindow().getDecorView(), hub.getTabHost().shownContent);
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theAlertRecipientsSettingsOpenInTheStoredTheme() throws Exception {
        EditableTabActivity hub = openHub().get();
        AppPreferences settings = settingsTab(hub);
        tap(settings, StringRes.alert_recipients_title);
        Activity recipients = Robolectric.buildActivity(com.veldefen.ui.preferences.AlertRecipientsPreferences.class, nextStarted(settings)).setup().get();
        draw(recipients, "alert-recipients");
        // The served default skin is "Black": the screen's window is dark, as the hub's.
        Bitmap window = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        recipients.getWindow().getDecorView().getBackground().setBounds(0, 0, 1, 1);
        recipients.getWindow().getDecorView().getBackground().draw(new Canvas(window));
        assertTrue(Integer.toHexString(window.getPixel(0, 0)), luminance(window.getPixel(0, 0)) < 0.2);
    }

    @Test
    public void aSkinsInverseSurfaceAndItsTextColourAreBothKeptThroughTheStoredConfiguration() throws Exception {
        // The served configuration, its first skin ("Black") with both inverse roles.
        String xml = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/data/classic/Streaming/Mobile/Android/examplebroker/v1/configAndroidGlobalTrading.xml")), "UTF-8")
                .replaceFirst("</skin>", "<material3colors inverseSurface=\"FF2E3036\" inverseOnSurface=\"FFEFF0F7\"/></skin>");
        unnamed.AppConfig config = new unnamed.ConfigParser(null).parseConfig(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")));
        unnamed.ChartStyle skin = config.getSkins().getDefaultStyle(null);
        assertEquals("FF2E3036", skin.getFontAxisHex());
        assertEquals("FFEFF0F7", skin.getFontVolumeDownHex());
        // As the app stores a downloaded configuration and reads it at the next start.
        String stored = unnamed.ConfigParser.serializeConfig(config);
        skin = new unnamed.ConfigParser(null).parseConfig(new java.io.ByteArrayInputStream(stored.getBytes("UTF-8"))).getSkins().getDefaultStyle(null);
        assertEquals("FF2E3036", skin.getFontAxisHex());
        assertEquals("FFEFF0F7", skin.getFontVolumeDownHex());
    }

    @Test
    public void theTaskQueuesWorkerRunsTheTaskItTakes() {
        unnamed.TaskQueue tasks = new unnamed.TaskQueue();
        boolean[] ran = {false};
        tasks.queue.add((Runnable) () -> ran[0] = true);
        tasks.worker.run();
        assertTrue(ran[0]);
        assertTrue(tasks.queue.isEmpty());
    }
}
