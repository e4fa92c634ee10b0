/*
 * Drives the exchange account's settings screens in the running app under Robolectric. Each test
 * checks what the Compose screens show and what the exchange server and the user store hold
 * afterwards. A test opens one screen with openSetting, finds nodes by their shown text in the
 * semantics tree, and acts on them with tap, type and pick. These helpers invoke the nodes'
 * accessibility actions and then drain the main looper, and dialogs, sheets and menus are separate
 * windows reached through top(). Because results arrive asynchronously, checks poll through until
 * or untilShown, and state is reset before each test and every opened screen is torn down after
 * it.
 */
package com.veldefen.ouinex;

import static com.veldefen.ouinex.ExchangeScreenJobsTest.nodes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.preferences.AppPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import stubs.cognito.CognitoStandIn;
import stubs.exchange.ExchangeServer;

/**
 * The exchange account's settings: profile, notifications, address book and the security
 * screen (two-factor, anti-phishing, password), each opened from its entry on the hub's Settings tab
 * after a login on the login screen, used as a user does and read from what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeSettingsJobsTest {
    /**
     * Shared exchange server taken from HubJobsTest; static so that servers() sets it at most once
     * per JVM and every test reads the same instance.
     */
    private static ExchangeServer exchange;
    /**
     * Every activity controller this test started, kept so that closeScreens can take each one
     * down after the test.
     */
    private final List<ActivityController<?>> shown = new ArrayList<>();

    @BeforeClass
    public static void servers() throws Exception {
        // Once a JVM: its TLS clients keep the trust store they first read.
        if (exchange != null) {
            return;
        }
        // Starts the servers through HubJobsTest and reuses its exchange rather than starting a
        // second one.
        HubJobsTest.server();
        exchange = HubJobsTest.exchange;
    }

    @Before
    public void seed() throws Exception {
        // Every test starts from the seeded tables, the seeded user store and a new Compose
        // dispatcher, so a saved profile, a changed password or two-factor left on cannot carry
        // over into the next test.
        exchange.reset();
        CognitoStandIn.reset();
        ExchangeScreenJobsTest.freshComposeDispatcher();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : shown) {
            // Drives each screen's lifecycle down in order, pause then stop then destroy, so none
            // stays resumed after its test.
            controller.pause().stop().destroy();
        }
    }

    /** The seeded trader as the stand-in keeps it. */
    static JsonObject trader() {
        // Parses the server's "users" table as a JSON array and takes its first row, so tests read
        // what the server stored after a save; this relies on the trader being that first row.
        return JsonParser.parseString(exchange.table("users")).getAsJsonArray().get(0).getAsJsonObject();
    }

    /**
     * Signs in on the login screen, selects the hub's Settings tab and taps the entry with this
     * title; returns the window of the screen it starts.
     */
    View openSetting(String title) throws Exception {
        // Logs in and shows the hub through HubJobsTest; the Settings tab's activity is then
        // reached through the hub's LocalActivityManager under the tag "Settings".
        EditableTabActivity hub = HubJobsTest.openHub().get();
        // Compose's running animations would otherwise draw frame after frame (as ExchangeScreenJobsTest).
        ShadowChoreographer.setPaused(true);
        hub.getTabHost().selectTabByTag("Settings");
        // Draining the main looper lets the tab switch finish before its activity is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AppPreferences settings = (AppPreferences) hub.getLocalActivityManager().getActivity("Settings");
        ListView entries = settings.getListView();
        // Compares each adapter item's Preference title with the given text; the first exact match
        // wins.
        for (int i = 0; i < entries.getCount(); i++) {
            if (title.equals(String.valueOf(((Preference) entries.getAdapter().getItem(i)).getTitle()))) {
                // Robolectric does not launch the started activity itself, so its Intent is taken
                // from the settings activity's started intents and the screen is built here.
                entries.performItemClick(null, i, i);
                Intent next = HubJobsTest.nextStarted(settings);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                // Builds the class named in the intent with that same intent, so its extras reach
                // the screen; setup takes it through create, start and resume until it is visible.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, next).setup();
                shown.add(controller);
                // The decor view is the root from which nodes(window) collects the Compose
                // semantics.
                return controller.get().getWindow().getDecorView();
            }
        }
        // Reached only when no entry's title equals the text.
        throw new AssertionError("no settings entry " + title);
    }

    /** The window on top (the screen, or a dialog, sheet or menu over it). */
    @SuppressWarnings("unchecked")
    static View top() {
        try {
            // WindowManagerGlobal keeps every added window root in its mViews list in the order
            // they were added; the class is hidden, so it is reached by reflection.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> windows = (List<View>) views.get(global);
            // The last added root is the window over all others, such as a menu opened from a
            // sheet; an empty list throws IndexOutOfBoundsException here.
            return windows.get(windows.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What a node shows: its text, the text in its field, else its description. */
    static String shows(SemanticsNode node) {
        SemanticsConfiguration c = node.getConfig();
        List<AnnotatedString> text = c.getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        AnnotatedString typed = c.getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
        List<String> said = c.getOrElseNullable(SemanticsProperties.INSTANCE.getContentDescription(), () -> null);
        // Text wins over edited text, and both win over the content description; only the first
        // entry of a text or description list counts, and a node with none of them gives null.
        return text != null && !text.isEmpty() ? text.get(0).getText() : typed != null ? typed.getText()
                : said != null && !said.isEmpty() ? said.get(0) : null;
    }

    static List<String> texts(View window) {
        List<String> texts = new ArrayList<>();
        // Keeps the order of nodes(window) and leaves out nodes that show nothing.
        for (SemanticsNode node : nodes(window)) {
            if (shows(node) != null) {
                texts.add(shows(node));
            }
        }
        return texts;
    }

    /**
     * As QuoteJobsTest.until, sending the snapshot's changes on as a frame does (the snapshot manager
     * of the first test's dispatcher no longer runs after Robolectric's reset: see ExchangeScreenJobsTest).
     */
    static void until(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Wraps the condition so that each poll first sends apply notifications, making snapshot
        // writes reach recomposition before the condition reads the screen.
        com.veldefen.quotes.QuoteJobsTest.until(what, () -> {
            androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
            return condition.getAsBoolean();
        });
    }

    /** As until, telling what the window shows when it is not reached. */
    static void untilShown(View window, String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        try {
            until(what, condition);
        } catch (AssertionError e) {
            // Keeps the timeout's message and adds everything the window shows, so a failure tells
            // what the screen reached instead.
            throw new AssertionError(e.getMessage() + ": " + texts(window));
        }
    }

    /** The n-th node showing this, from the start of the window (negative: from its end). */
    static SemanticsNode find(View window, String shown, int n) {
        List<SemanticsNode> found = new ArrayList<>();
        for (SemanticsNode node : nodes(window)) {
            if (shown.equals(shows(node))) {
                found.add(node);
            }
        }
        if (found.isEmpty()) {
            throw new AssertionError("nothing shows " + shown + ": " + texts(window));
        }
        // A negative n counts back from the end: with three matches, n = -1 gives index 2 and n =
        // -3 gives index 0. An index past the matches throws IndexOutOfBoundsException.
        return found.get(n < 0 ? found.size() + n : n);
    }

    /** A tap on what shows this: the click of the nearest node that has one. */
    @SuppressWarnings("unchecked")
    static void tap(View window, String shown, int n) {
        // Shown text often sits in a child of the clickable node, so the walk goes up from the
        // match through its parents to the first node with an OnClick action.
        for (SemanticsNode node = find(window, shown, n); node != null; node = node.getParent()) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                // Idling the main looper runs the work the click posted before the caller looks
                // again.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(shown + " takes no tap");
    }

    /**
     * Taps this very node; the caller must pass a node that has an OnClick action, because the
     * cast and get assume one.
     */
    @SuppressWarnings("unchecked")
    static void tap(View window, SemanticsNode node) {
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View window, String shown) {
        // Taps the first node that shows this text.
        tap(window, shown, 0);
    }

    /** The n-th node after the one showing the label that has this property (a field, a switch). */
    static SemanticsNode after(View window, String label, androidx.compose.ui.semantics.SemanticsPropertyKey<?> key, int n) {
        SemanticsNode at = find(window, label, 0);
        List<SemanticsNode> all = nodes(window);
        for (int i = 0; i < all.size(); i++) {
            // Finds the label's position among all nodes by id, so the scan below starts just
            // after it.
            if (all.get(i).getId() == at.getId()) {
                // When n is 0, the label node or one of its parents may carry the key itself, as a
                // text field whose label is merged into it; that node is returned before any later
                // one.
                for (SemanticsNode node = at; node != null; node = node.getParent()) {
                    if (n == 0 && node.getConfig().contains(key)) {
                        return node; // a field holding its label
                    }
                }
                for (int j = i + 1; j < all.size(); j++) {
                    // n is decremented only for nodes that carry the key, because && skips n--
                    // otherwise; with n = 1, the second later node with the key is returned.
                    if (all.get(j).getConfig().contains(key) && n-- == 0) {
                        return all.get(j);
                    }
                }
            }
        }
        throw new AssertionError("nothing after " + label + ": " + texts(window));
    }

    /** Types into the field under (or holding) this label, as the keyboard does. */
    @SuppressWarnings("unchecked")
    static void type(View window, String label, String text) {
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) after(window, label, SemanticsActions.INSTANCE.getSetText(), 0)
                .getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        // The SetText action replaces the field's whole text at once rather than key by key;
        // idling then lets the change reach the field's state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the menu of the field under this label and picks the option. */
    @SuppressWarnings("unchecked")
    static void pick(View window, String label, String option) throws Exception {
        ((AccessibilityAction<Function0<Boolean>>) after(window, label, SemanticsProperties.INSTANCE.getEditableText(), 0)
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // The option must show in a new top window; the check top() != window stops the field's
        // own text, which may already show the option, from ending the wait early.
        untilShown(window, "the menu of " + label, () -> top() != window && texts(top()).contains(option));
        tap(top(), option);
        // Waiting for the menu's window to go keeps the next action from landing on it.
        until("the menu closed", () -> top() == window);
    }

    /** The current code of an authenticator app holding the secret (RFC 6238: HMAC-SHA1, 30 s, 6 digits). */
    static String totp(String secret) throws Exception {
        // Decodes the base32 secret: each character gives 5 bits, and whenever 8 or more bits are
        // pending, their top 8 become one key byte. A 16-character secret gives 80 bits, which is
        // 10 bytes; characters outside the upper-case alphabet are not expected.
        java.io.ByteArrayOutputStream key = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char c : secret.toCharArray()) {
            // Bits shifted out of the int were already written, since at most 12 bits are pending
            // after a character is added.
            buffer = buffer << 5 | "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c);
            bits += 5;
            if (bits >= 8) {
                // With 10 bits pending, buffer >> 2 & 0xff takes the older 8 bits, and the 2
                // remaining bits wait for the next character.
                key.write(buffer >> (bits - 8) & 0xff);
                bits -= 8;
            }
        }
        javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
        mac.init(new javax.crypto.spec.SecretKeySpec(key.toByteArray(), "HmacSHA1"));
        // The counter is the number of whole 30-second steps since the epoch, written as 8
        // big-endian bytes; at 60 000 ms it is 2.
        byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000L).array());
        // The low 4 bits of the last byte pick an offset from 0 to 15; the 4 bytes from there,
        // with the top bit cleared, form a 31-bit number. HMAC-SHA1 gives 20 bytes, so offset + 3
        // stays in range.
        int o = h[h.length - 1] & 0xf;
        int code = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | h[o + 3] & 0xff) % 1_000_000;
        // Padding keeps leading zeros, so a code of 42 becomes 000042.
        return String.format("%06d", code);
    }

    @Test
    public void profileShowsTheExchangesTimeZoneAndCurrencyAndSavesThePickedOnes() throws Exception {
        View screen = openSetting("Profile");
        // the local defaults give way to the exchange's profile
        untilShown(screen, "the exchange's profile", () -> texts(screen).contains("trader@example.com") && texts(screen).contains("USD"));
        HubJobsTest.draw(screen, "settings-profile");
        // the trader's zone follows the device's (Auto) until the switch is turned off
        SemanticsNode auto = after(screen, "Time Zone", SemanticsProperties.INSTANCE.getToggleableState(), 0);
        // The Auto switch starts on; once it is tapped off, the screen shows the exchange's own
        // zone, UTC, which the test waits for before picking.
        assertEquals(ToggleableState.On, auto.getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        tap(screen, auto);
        untilShown(screen, "the exchange's zone", () -> texts(screen).contains("UTC"));
        pick(screen, "Time Zone", "Europe/Berlin");
        pick(screen, "Currency", "BTC");
        untilShown(screen, "the picks", () -> texts(screen).contains("Europe/Berlin") && texts(screen).contains("BTC"));
        tap(screen, "Save");
        // The toast marks that the save went through; only then are the stored fields read.
        until("the saved profile", () -> "Changes saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Europe/Berlin", trader().get("timezone").getAsString());
        assertEquals("BTC", trader().get("primary_market_currency").getAsString());
        // Turning Auto off is stored as default_timezone "off", and the email, left untouched,
        // must stay as seeded.
        assertEquals("off", trader().get("default_timezone").getAsString());
        assertEquals("trader@example.com", trader().get("email").getAsString());
    }

    @Test
    public void notificationsSaveTheSwitchedTriggers() throws Exception {
        View screen = openSetting("Notifications");
        untilShown(screen, "the notification settings", () -> texts(screen).contains("Price alert"));
        HubJobsTest.draw(screen, "settings-notifications");
        // the seeded trader has order_filled on push, and price_alert off (the row's first switch: push)
        ToggleableState on = ToggleableState.On;
        // Index 0 takes the first switch after each label, which is that row's push switch.
        assertEquals(on, after(screen, "Order filled", SemanticsProperties.INSTANCE.getToggleableState(), 0).getConfig()
                .get(SemanticsProperties.INSTANCE.getToggleableState()));
        SemanticsNode push = after(screen, "Price alert", SemanticsProperties.INSTANCE.getToggleableState(), 0);
        assertEquals(ToggleableState.Off, push.getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        tap(screen, push);
        // The switch is looked up afresh on each poll, since the node taken before the tap may not
        // reflect the new state.
        untilShown(screen, "the switch on", () -> on == after(screen, "Price alert", SemanticsProperties.INSTANCE.getToggleableState(), 0)
                .getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        tap(screen, "Save");
        until("the saved settings", () -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        // The stored push list is checked as JSON text: it must hold both the trigger just turned
        // on and the one that was already on.
        String pushed = trader().getAsJsonObject("notifications_options").get("push").toString();
        assertTrue(pushed, pushed.contains("price_alert") && pushed.contains("order_filled"));
    }

    @Test
    public void addressBookListsAddsAndDeletesCryptoAddresses() throws Exception {
        View screen = openSetting("Address book");
        untilShown(screen, "the seeded address", () -> texts(screen).contains("Cold wallet"));
        HubJobsTest.draw(screen, "settings-address-book");
        tap(screen, "Add address");
        // The sheet opens as its own window, so it is taken from top() and kept for its fields.
        untilShown(screen, "the new-address sheet", () -> texts(top()).contains("Add new crypto address"));
        View sheet = top();
        pick(sheet, "Asset", "BTC");
        // The Network field stays disabled until an asset is picked; the wait ends when the field
        // loses Disabled, so its menu can open.
        untilShown(sheet, "the BTC networks", () -> !after(sheet, "Network", SemanticsProperties.INSTANCE.getEditableText(), 0)
                .getConfig().contains(SemanticsProperties.INSTANCE.getDisabled()));
        type(sheet, "Address name", "Exchange deposit");
        type(sheet, "Wallet address", "bc1qnewaddress00000000000000000000000000");
        // Takes the first network offered, whatever the list for BTC holds.
        pickFirst(sheet, "Network");
        HubJobsTest.draw(sheet, "settings-address-book-new");
        assertFalse("no message under a field without error: " + texts(sheet), texts(sheet).contains("-"));
        tap(sheet, "Save");
        // The server's stored list is checked first; the screen must then show the new address
        // alongside the seeded one.
        until("the stored address", () -> trader().get("favorite_addresses_crypto").toString().contains("bc1qnewaddress"));
        untilShown(screen, "two addresses listed", () -> texts(screen).contains("Exchange deposit") && texts(screen).contains("Cold wallet"));

        // the row's delete action (behind the row, uncovered by a swipe) asks first
        deleteRow(screen, "Cold wallet", "bc1qstubaddress0000000000000000000000000");
        untilShown(screen, "the deletion", () -> !texts(screen).contains("Cold wallet"));
        // The stored list must lose only the deleted entry.
        String stored = trader().get("favorite_addresses_crypto").toString();
        assertFalse(stored, stored.contains("Cold wallet"));
        assertTrue(stored, stored.contains("Exchange deposit"));
    }

    /** Opens the menu of the field under this label and picks its first option. */
    static void pickFirst(View window, String label) throws Exception {
        // Remembers the top window before opening, so the wait below recognises the menu as a
        // different top window.
        View before = top();
        @SuppressWarnings("unchecked")
        AccessibilityAction<Function0<Boolean>> open = (AccessibilityAction<Function0<Boolean>>) after(window, label, SemanticsProperties.INSTANCE.getEditableText(), 0)
                .getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        open.getAction().invoke();
        until("the menu of " + label, () -> top() != before && !texts(top()).isEmpty());
        // The first text the menu window shows is taken as its first option.
        String first = texts(top()).get(0);
        tap(top(), first);
        // The picked option must then show in the window that holds the field.
        untilShown(window, "the picked " + first, () -> texts(window).contains(first));
    }

    /** Taps the delete action of the row that shows this name (it comes before the row); the dialog names the entry, then confirms. */
    static void deleteRow(View screen, String name, String named) throws Exception {
        // Counts the "Delete" nodes before the named row; each row's delete action comes before
        // the row, so the last one counted belongs to it. With Delete, Exchange deposit, Delete,
        // Cold wallet, the count is 2 and index 1 is tapped.
        int deletes = 0;
        for (SemanticsNode node : nodes(screen)) {
            if (name.equals(shows(node))) {
                break;
            }
            deletes += "Delete".equals(shows(node)) ? 1 : 0;
        }
        // If no Delete comes before the name, deletes - 1 is -1, which find takes as the last
        // Delete.
        tap(screen, "Delete", deletes - 1);
        untilShown(screen, "the delete dialog", () -> texts(top()).contains("Delete address"));
        View dialog = top();
        // The dialog must name the entry before Confirm is tapped: for a crypto row its address,
        // for a fiat row its name.
        assertTrue(texts(dialog).toString(), texts(dialog).contains(named));
        HubJobsTest.draw(dialog, "settings-address-delete");
        tap(dialog, "Confirm");
    }

    @Test
    public void addressBookAddsAndDeletesFiatDestinations() throws Exception {
        View screen = openSetting("Address book");
        untilShown(screen, "the address book", () -> texts(screen).contains("Fiat"));
        // The Fiat tab switches the list to fiat destinations, and the same Add address button
        // then opens the account sheet.
        tap(screen, "Fiat");
        tap(screen, "Add address");
        untilShown(screen, "the new-account sheet", () -> texts(top()).contains("Account name"));
        View sheet = top();
        // Label and value pairs, each typed in this order into the field under or holding its
        // label.
        String[][] entries = {{"Account name", "Main EUR"}, {"Beneficiary name", "Trader"}, {"Beneficiary street address", "1 Rue de Rivoli"},
                {"Beneficiary city", "Paris"}, {"Beneficiary region", "IDF"}, {"Beneficiary postal code", "75001"}, {"Bank name", "Banque Stub"},
                {"Account number", "FR7630006000011234567890189"}, {"SWIFT/BIC code", "BSTBFRPP"}, {"Bank routing number", "30006"},
                {"Bank street address", "2 Rue de la Paix"}, {"Bank city", "Paris"}, {"Bank region", "IDF"}, {"Bank postal code", "75002"},
                {"Reference", "savings"}, {"Notes", "none"}};
        for (String[] entry : entries) {
            type(sheet, entry[0], entry[1]);
        }
        // Countries come from menus rather than typing, so they are picked after the text fields
        // are filled.
        pick(sheet, "Beneficiary country", "France");
        pick(sheet, "Bank country", "France");
        HubJobsTest.draw(sheet, "settings-address-book-fiat-new");
        tap(sheet, "Save");
        until("the stored destination", () -> trader().get("favorite_fiat_destinations").toString().contains("FR7630006000011234567890189"));
        untilShown(screen, "the listed destination", () -> texts(screen).contains("Main EUR"));
        // The list row joins the bank name and the account number with a space.
        assertTrue(texts(screen).toString(), texts(screen).contains("Banque Stub FR7630006000011234567890189"));

        deleteRow(screen, "Main EUR", "Main EUR");
        untilShown(screen, "the deletion", () -> !texts(screen).contains("Main EUR"));
        // With its only fiat destination deleted, the stored list is an empty JSON array.
        assertEquals("[]", trader().get("favorite_fiat_destinations").toString());
    }

    /** On the security screen: a new secret, then its authenticator's code turns two-factor on; returns the secret. */
    static String switchOnTwoFactor(View screen) throws Exception {
        untilShown(screen, "two-factor off", () -> texts(screen).contains("Two-factor authentication is off"));
        tap(screen, "Change password", 0); // the QR card's button: a new secret
        String scan = "Scan this QR code with your authenticator app.";
        // The wait needs both the QR card's title and a non-empty secret in the field after the
        // scan text, since the secret can arrive after the card shows.
        untilShown(screen, "the secret", () -> texts(screen).contains("Scan QR code")
                && !shows(after(screen, scan, SemanticsProperties.INSTANCE.getEditableText(), 0)).isEmpty());
        String secret = shows(after(screen, scan, SemanticsProperties.INSTANCE.getEditableText(), 0));
        // The code is computed from that secret at this moment, as an authenticator app would show
        // it.
        type(screen, "Enter code", totp(secret));
        tap(screen, "Enable two-factor authentication");
        untilShown(screen, "two-factor on", () -> texts(screen).contains("Two-factor authentication is on"));
        return secret;
    }

    @Test
    public void twoFactorSetsUpAndSwitchesOffOnlyWithTheAuthenticatorsCode() throws Exception {
        View screen = openSetting("Two-factor verification");
        untilShown(screen, "the security screen", () -> texts(screen).contains("Two-factor authentication is off"));
        HubJobsTest.draw(screen, "settings-security");
        String secret = switchOnTwoFactor(screen);
        assertEquals("on", trader().get("mfa_status").getAsString());

        // The wrong code is chosen to differ from the current one: 000000, unless that is the
        // current code, in which case 111111.
        String wrong = "000000".equals(totp(secret)) ? "111111" : "000000";
        type(screen, "Enter code", wrong);
        tap(screen, "Disable two-factor authentication");
        // The refusal is read right after the tap without polling, and two-factor must stay on.
        assertEquals("Invalid authentication code", ShadowToast.getTextOfLatestToast());
        assertEquals("on", trader().get("mfa_status").getAsString());
        type(screen, "Enter code", totp(secret));
        tap(screen, "Disable two-factor authentication");
        untilShown(screen, "two-factor off", () -> texts(screen).contains("Two-factor authentication is off"));
        assertEquals("2FA turned off", ShadowToast.getTextOfLatestToast());
        assertEquals("off", trader().get("mfa_status").getAsString());
    }

    @Test
    public void antiPhishingCodeIsSetWithATwoFactorCode() throws Exception {
        View screen = openSetting("Two-factor verification");
        untilShown(screen, "the anti-phishing status", () -> texts(screen).contains("Anti-phishing code not set"));
        String secret = switchOnTwoFactor(screen);

        // With two-factor on, setting the anti-phishing code asks for an authenticator code in a
        // separate dialog.
        type(screen, "Anti-phishing code", "blue-heron");
        tap(screen, "Set anti-phishing code");
        untilShown(screen, "the code dialog", () -> texts(top()).contains("Code"));
        View dialog = top();
        HubJobsTest.draw(dialog, "settings-two-factor-confirm");
        type(dialog, "Code", totp(secret));
        tap(dialog, "Confirm");
        // The stored code is checked first; the screen must then offer to change the code and show
        // it.
        until("the stored code", () -> "blue-heron".equals(trader().get("anti_phishing_code").getAsString()));
        untilShown(screen, "anti-phishing on", () -> texts(screen).contains("Change anti-phishing code") && texts(screen).contains("blue-heron"));
    }

    @Test
    public void passwordChangeNeedsTheCurrentPassword() throws Exception {
        View screen = openSetting("Two-factor verification");
        untilShown(screen, "the security screen", () -> texts(screen).contains("Two-factor authentication is off"));
        // The first round uses a wrong current password and must be refused, then cancelled; the
        // second round uses the seeded password and must go through.
        for (String current : new String[] {"Wr0ng!password", "Passw0rd!"}) {
            // Index -1 takes the last node showing Change password, since the first one is the QR
            // card's button.
            tap(screen, "Change password", -1);
            untilShown(screen, "the password dialog", () -> texts(top()).contains("Current password"));
            View dialog = top();
            type(dialog, "Current password", current);
            type(dialog, "New password", "N3w!password");
            type(dialog, "Confirm password", "N3w!password");
            tap(dialog, "Save");
            if (current.startsWith("Wr0ng")) {
                untilShown(dialog, "the refusal", () -> texts(dialog).contains("Password change failed"));
                HubJobsTest.draw(dialog, "settings-password");
                // A refused change must leave the user store's password as seeded.
                assertEquals("Passw0rd!", CognitoStandIn.user("trader@example.com").password);
                tap(dialog, "Cancel");
            }
            // Both rounds end with the dialog gone: by Cancel after a refusal, or by the accepted
            // save.
            until("the dialog closed", () -> top() == screen);
        }
        assertEquals("N3w!password", CognitoStandIn.user("trader@example.com").password);
    }

    @Test
    public void aRefusedPasswordChangeIsRetriedInTheSameDialog() throws Exception {
        View screen = openSetting("Two-factor verification");
        untilShown(screen, "the security screen", () -> texts(screen).contains("Two-factor authentication is off"));
        tap(screen, "Change password", -1);
        untilShown(screen, "the password dialog", () -> texts(top()).contains("Current password"));
        View dialog = top();
        type(dialog, "Current password", "Wr0ng!password");
        type(dialog, "New password", "N3w!password");
        type(dialog, "Confirm password", "N3w!password");
        tap(dialog, "Save");
        untilShown(dialog, "the refusal", () -> texts(dialog).contains("Password change failed"));
        // the user corrects the current password in the same dialog: Save takes the change again
        type(dialog, "Current password", "Passw0rd!");
        // A one-element array lets the polling lambda hand out the node it found.
        SemanticsNode[] save = {null};
        untilShown(dialog, "Save enabled again", () -> {
            save[0] = find(dialog, "Save", 0);
            // Walks up from the text to the clickable node, as tap does, and that node's Disabled
            // state is what the wait checks.
            while (!save[0].getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                save[0] = save[0].getParent();
            }
            return !save[0].getConfig().contains(SemanticsProperties.INSTANCE.getDisabled());
        });
        // Taps the node found in the last poll directly.
        tap(dialog, save[0]);
        until("the dialog closed", () -> top() == screen);
        assertEquals("N3w!password", CognitoStandIn.user("trader@example.com").password);
    }

    @Test
    public void aPasswordChangeWithTwoFactorIsCancelledAfterAWrongCode() throws Exception {
        View screen = openSetting("Two-factor verification");
        String secret = switchOnTwoFactor(screen);
        tap(screen, "Change password", -1);
        untilShown(screen, "the password dialog", () -> texts(top()).contains("Current password"));
        View form = top();
        type(form, "Current password", "Passw0rd!");
        type(form, "New password", "N3w!password");
        type(form, "Confirm password", "N3w!password");
        tap(form, "Save");
        // With two-factor on, a correct password form is followed by a code dialog rather than an
        // immediate change.
        untilShown(screen, "the code dialog", () -> texts(top()).contains("Code"));
        View dialog = top();
        // Uses the same choice of wrong code as the two-factor test.
        type(dialog, "Code", "000000".equals(totp(secret)) ? "111111" : "000000");
        tap(dialog, "Confirm");
        untilShown(dialog, "the refusal", () -> texts(dialog).contains("Invalid code"));
        tap(dialog, "Cancel");
        until("the dialog closed", () -> top() == screen);
        // Cancelling after the refused code leaves the password as seeded.
        assertEquals("Passw0rd!", CognitoStandIn.user("trader@example.com").password);
    }

    /**
     * A custom property written with no value, as its adapter writes it (JSON null), reads back
     * with no value. No screen reads through this adapter, so it is called directly.
     */
    @Test
    public void aCustomPropertyWithoutAValueReadsBackAsWritten() throws Exception {
        // A property whose value is null is the case under test.
        unnamed.UpdateCustomPropertiesMutation.ClientCustomProperty property =
                new unnamed.UpdateCustomPropertiesMutation.ClientCustomProperty("user_accepted_warning", null);
        okio.Buffer json = new okio.Buffer();
        com.apollographql.apollo3.api.json.BufferedSinkJsonWriter writer = new com.apollographql.apollo3.api.json.BufferedSinkJsonWriter(json);
        // Writes the property into the buffer through the object adapter, with no custom scalar
        // adapters.
        unnamed.Adapters.obj(unnamed.PropertyValueAdapter.INSTANCE, false).toJson(writer, com.apollographql.apollo3.api.CustomScalarAdapters.Empty, property);
        // flush moves whatever the writer holds into the buffer before it is read back.
        writer.flush();
        // The property read back must equal the one written, including its null value.
        assertEquals(property, unnamed.Adapters.obj(unnamed.PropertyValueAdapter.INSTANCE, false)
                .fromJson(new com.apollographql.apollo3.api.json.BufferedSourceJsonReader(json), com.apollographql.apollo3.api.CustomScalarAdapters.Empty));
    }
}
