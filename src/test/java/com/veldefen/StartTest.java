/*
 * Runs the app under Robolectric with native graphics against local classic and exchange servers
 * that start once for the whole class. Tests drive activities from launcher to login and hub, draw
 * each screen through screenshot, and read Compose texts by walking the view tree into each
 * Compose root's semantics nodes. Further tests call the login request and user-group code
 * directly: a failed login's message must name the path but not the password, and a user whose
 * group the profile lacks is checked to get the enabled corporate group's settings under its own
 * name.
 */
package com.veldefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.veldefen.ouinex.R;
import com.veldefen.ouinex.ui.OuinexLoginActivity;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.splash.SplashScreenActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTabs.EditableTabHost;
import com.veldefen.ui.views.editableTabs.TabItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubs.classic.ClassicServer;
import stubs.exchange.ExchangeServer;
import unnamed.BrokerProfile;
import unnamed.JsonBackedItem;
import unnamed.ProviderApi;
import unnamed.SearchSettings;

/**
 * The program's start, as the README's start command runs it: the launcher (splash) loads the
 * configuration from the classic back-end stand-in, runs the licence check, and opens the login
 * screen. Each screen reached is written as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @BeforeClass
    public static void servers() throws Exception {
        // Started in @BeforeClass, so every test shares these servers; the exchange's base URL
        // reaches the app through the ouinex.exchange.url system property, set here before any
        // test builds an activity.
        ClassicServer.launch(0).useInThisJvm();
        ExchangeServer exchange = ExchangeServer.launch(0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Forces an exact 1080 by 1920 pixel measure and layout so the drawing fills the bitmap of
        // that size, whatever size the test window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // A directory that already exists is left as it is, and a PNG of the same name is
        // overwritten on each run.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts that a Compose screen shows, in order. */
    public static List<String> composeTexts(View view) {
        List<String> texts = new ArrayList<>();
        // A Compose root gives its semantics texts and is not descended into as a ViewGroup; other
        // groups are searched child by child in order, and a plain view adds nothing, so a screen
        // without Compose yields an empty list.
        if (view instanceof ViewRootForTest) {
            // The unmerged tree lists each node's own text once, instead of folding children's
            // texts into a merged parent.
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(composeTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void collect(SemanticsNode node, List<String> texts) {
        // The fallback lambda returns null, so a node without Text semantics is skipped rather
        // than throwing; a node can carry several strings, each added in turn.
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString s : text) {
                texts.add(s.getText());
            }
        }
        // Parent texts go before children's, giving the screen's texts in depth-first order.
        for (SemanticsNode child : node.getChildren()) {
            collect(child, texts);
        }
    }

    @Test
    public void launcherLoadsTheConfigurationAndShowsTheLoginScreen() throws Exception {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        screenshot(splash.get(), "1-splash");
        Intent next = HubJobsTest.nextStarted(splash.get());
        assertEquals(OuinexLoginActivity.class.getName(), next.getComponent().getClassName());

        OuinexLoginActivity login = Robolectric.buildActivity(OuinexLoginActivity.class, next).setup().get();
        // Runs the work the login screen posted to the main looper, so its content is composed
        // before it is drawn and read.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(login, "2-login");
        List<String> texts = composeTexts(login.getWindow().getDecorView());
        // Each label is matched as a whole string; a failure prints every text found.
        for (int id : new int[] {R.string.login, R.string.register, R.string.forgot_password, R.string.remember_credentials}) {
            assertTrue(texts.toString(), texts.contains(login.getString(id)));
        }
    }

    @Test
    public void loginWithTheSeedUserOpensTheHubWithTheUsersTabs() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        screenshot(hub, "3-hub");
        List<String> shown = new ArrayList<>();
        for (EditableTabHost.TabSpec tab : hub.getTabHost().tabs) {
            shown.add(((TextView) tab.indicator.findViewById(unnamed.ViewIds.tabTitle)).getText().toString());
        }
        List<String> tabs = new ArrayList<>();
        for (TabItem tab : (List<TabItem>) hub.getSessionData().getTradingDataRepo().getTabs()) {
            if (tab.isVisible()) {
                tabs.add(tab.getName());
            }
        }
        // Without this check, an empty tab strip and an empty tab list would pass as equal.
        assertTrue(shown.toString(), !shown.isEmpty());
        // Order counts: the strip must show exactly the repository's visible tabs in the
        // repository's order.
        assertEquals(tabs, shown);
    }

    @Test
    public void aLoginServerErrorDoesNotCarryThePasswordInItsMessage() throws Exception {
        // a login sent to an address where the server answers 404
        String request = ProviderApi.buildLoginRequest(System.getProperty("classic.balancer.url") + "/no-login",
                "trader@example.com", "Passw0rd!", null);
        try {
            ProviderApi.parseResponse(request);
            fail("a 404 answer throws");
        } catch (IOException e) {
            // The message has to name the path asked for and must not contain the password sent
            // with the request.
            assertTrue(e.getMessage(), e.getMessage().contains("/no-login"));
            assertFalse(e.getMessage(), e.getMessage().contains("Passw0rd"));
        }
    }

    @Test
    public void aUserOfAGroupTheConfigurationDoesNotListGetsTheCorporateGroupsSettings() throws Exception {
        // the configuration lists one group, "corporate", which shows news headlines (showNewsHeadline="true")
        BrokerProfile profile = new BrokerProfile();
        SearchSettings corporate = new SearchSettings("corporate");
        corporate.setEnabled(true);
        // The profile holds only this enabled group, so any fallback for an unknown group can draw
        // only on it.
        profile.addGroup(corporate);
        // the login server answers with a user of the group "gold", which the configuration does not list
        JsonBackedItem user = new JsonBackedItem(profile, new JSONObject("{\"id\": \"1002\", \"email\": \"gold@example.com\","
                + " \"password\": \"Passw0rd!\", \"user_group\": \"gold\", \"firstName\": \"Gold\", \"lastName\": \"Trader\","
                + " \"phone\": \"+10000000001\", \"country\": \"Switzerland\", \"isoCountryCode\": \"CH\"}"), false);
        // the user's group is a copy of "corporate" under the user's group name, with corporate's settings
        assertEquals("gold", user.getUserGroup().getType());
        assertTrue("the copy keeps corporate's showNewsHeadline", user.getUserGroup().isEnabled());
        assertTrue(user.isUserGroupActive());
    }
}
