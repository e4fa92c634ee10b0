package com.veldefen.ouinex;

import static com.veldefen.ouinex.ExchangeSettingsJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.GlobalSnapshotManager;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veldefen.ouinex.ui.OuinexEnvironment;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.dashboard.AdWidget;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.wallet.history.DateFilterOption;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.classic.ClassicServer;
import stubs.exchange.ExchangeServer;

/**
 * The exchange screens' jobs, each signed in through the login screen against the
 * exchange stand-in and started from the hub's tab that hosts the screen, read from what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeScreenJobsTest {
    static ExchangeServer exchange;
    static final String BTC_ADDRESS = "bc1qexternaladdress000000000000000000000";

    private ActivityController<EditableTabActivity> hub;
    /** The screen of the tab last selected. */
    private Activity hosted;

    /** As HubJobsTest.server, with the exchange's prices still: the margin card and screen read the same figures. */
    @BeforeClass
    public static void servers() throws Exception {
        ClassicServer.launch(0).useInThisJvm();
        exchange = ExchangeServer.launch(0, Paths.get("stubs/data/exchange-seed.json"), true, 0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /** Tests named live... sign in on the live broker (the wallet's actions and the Token, Earn and CryptoExchange tabs are live only). */
    @Rule
    public TestName test = new TestName();

    @Before
    public void signIn() throws Exception {
        signIn(test.getMethodName().startsWith("live"));
    }

    /**
     * Compose's screens of the main thread share one process-wide dispatcher (AndroidUiDispatcher.Main).
     * Robolectric's reset between tests drops the work it has posted while its flags say it is posted,
     * so a later test's screens would never update: each test starts its screens on a dispatcher of
     * its own, and the snapshot manager that tells them of changes is started on it again.
     */
    static void freshComposeDispatcher() throws Exception {
        Constructor<AndroidUiDispatcher> make = AndroidUiDispatcher.class.getDeclaredConstructor(
                Choreographer.class, Handler.class, kotlin.jvm.internal.DefaultConstructorMarker.class);
        AndroidUiDispatcher main = make.newInstance(Choreographer.getInstance(), new Handler(Looper.getMainLooper()), null);
        Field delegate = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
        delegate.setAccessible(true);
        Field value = delegate.get(null).getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(delegate.get(null), main.plus(main.getFrameClock()));
        // The write observers of earlier tests' snapshot managers go too: the first would keep "sent" set for good.
        Field observers = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("globalWriteObservers");
        observers.setAccessible(true);
        observers.set(null, Collections.emptyList());
        for (String flag : new String[] {"started", "sent"}) {
            Field f = GlobalSnapshotManager.class.getDeclaredField(flag);
            f.setAccessible(true);
            ((AtomicBoolean) f.get(null)).set(false);
        }
    }

    /**
     * Signs in as the seeded trader on the login screen that the launcher opens, as far as the hub
     * (HubJobsTest.openHub). Then the Choreographer is paused: the screens' running Compose animations would otherwise draw frame
     * after frame, each moving the clock on, and the looper would never be idle.
     */
    void signIn(boolean live) throws Exception {
        freshComposeDispatcher();
        exchange.reset();
        hub = HubJobsTest.openHub(live ? OuinexEnvironment.Live : OuinexEnvironment.Demo);
        ShadowChoreographer.setPaused(true);
        OuinexTradingAPI api = ((AbstractBaseApplication) RuntimeEnvironment.getApplication()).getOuinexApi();
        until("the signed-in user", () -> api.getSessionOrThrow().getUserInfo() != null);
    }

    /** A field of the first row of a stand-in table whose fields hold the given key/value pairs. */
    static double stored(String table, String field, String... keyValues) {
        for (JsonElement e : JsonParser.parseString(exchange.table(table)).getAsJsonArray()) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) {
                match &= keyValues[i + 1].equals(e.getAsJsonObject().get(keyValues[i]).getAsString());
            }
            if (match) {
                return e.getAsJsonObject().get(field).getAsDouble();
            }
        }
        throw new AssertionError("no row in " + table);
    }

    /** The stand-in's stored balance of the trader's account in a currency. */
    static double storedBalance(String currency) {
        return stored("accounts", "total_balance", "user_id", "u-1001", "currency_id", currency);
    }

    /** The hub's tab as the user selects it: the window of the screen it hosts. */
    View tab(String tag) {
        hub.get().getTabHost().selectTabByTag(tag);
        shadowOf(Looper.getMainLooper()).idle();
        hosted = hub.get().getLocalActivityManager().getActivity(tag);
        return hosted.getWindow().getDecorView();
    }

    // ---- dashboard: balances, margin card, KYC ----

    @Test
    public void dashboardShowsTheBalances() throws Exception {
        View dashboard = tab("Dashboard");
        untilShown(dashboard, "the balance", () -> texts(dashboard).contains("Est total value:") && !after(dashboard, "Est total value:").equals("$0.00"));
        HubJobsTest.draw(dashboard, "exchange-dashboard");
        // The wallet's assets at their prices, USD among them.
        assertTrue(Double.parseDouble(after(dashboard, "Est total value:").replaceAll("[$,]", "")) > storedBalance("USD"));
    }

    @Test
    public void theDashboardsMarginCardOpensTheMarginScreensFigures() throws Exception {
        View screen = tab("Dashboard");
        untilShown(screen, "the margin card", () -> texts(screen).contains("Usable:")
                && !after(screen, "Usable:").startsWith("N/A") && !after(screen, "Usable:").startsWith("0"));
        String balance = after(screen, "Balance:");
        String usable = after(screen, "Usable:");
        tap(screen, "Balance:");
        untilShown(screen, "the margin screen", () -> texts(screen).contains("Usable Margin")
                && !after(screen, "Usable Margin").startsWith("0"));
        HubJobsTest.draw(screen, "exchange-margin");
        assertTrue(balance + " " + texts(screen), texts(screen).contains(balance));
        assertEquals(usable, after(screen, "Usable Margin"));
    }

    /** A day of zero balance (here every day of the emptied account) plots on the wallet card's and the margin screen's charts as a balance of one, scaled as every balance is. */
    @Test
    public void aZeroBalanceDayPlotsAsABalanceOfOne() throws Exception {
        // Every account emptied in the stand-in's kept data (its deposits take routed currencies only, not EUR).
        Field store = ExchangeServer.class.getDeclaredField("store");
        store.setAccessible(true);
        Field db = store.getType().getDeclaredField("db");
        db.setAccessible(true);
        List<JsonElement> kept = new ArrayList<>();
        for (JsonElement a : ((com.google.gson.JsonObject) db.get(store.get(exchange))).getAsJsonArray("accounts")) {
            kept.add(a.getAsJsonObject().get("total_balance"));
            a.getAsJsonObject().addProperty("total_balance", 0.0);
        }
        try {
            View screen = tab("Dashboard");
            untilShown(screen, "the wallet card's chart", () -> plotted(screen) > 0 && texts(screen).contains("Usable:"));
            assertEquals(1e6, plotted(screen), 0);
            tap(screen, "Balance:");
            untilShown(screen, "the margin screen's chart", () -> texts(screen).contains("Usable Margin") && plotted(screen) > 0);
            assertEquals(1e6, plotted(screen), 0);
        } finally {
            // the later tests of this class share the stand-in: its balances come back
            for (JsonElement a : ((com.google.gson.JsonObject) db.get(store.get(exchange))).getAsJsonArray("accounts")) {
                a.getAsJsonObject().add("total_balance", kept.remove(0));
            }
        }
    }

    /** The highest value plotted on the charts under a view (0 while there is none). */
    static double plotted(View view) {
        double highest = 0;
        if (view instanceof unnamed.ChartView) {
            unnamed.SeriesItem series = ((unnamed.ChartView) view).chart.getDataset().getSeries(0);
            for (int i = 0; i < series.getItemCount(); i++) {
                highest = Math.max(highest, series.getY(i));
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            highest = Math.max(highest, plotted(((ViewGroup) view).getChildAt(i)));
        }
        return highest;
    }

    @Test
    public void theDashboardsQuickConvertOpensTheKycProvidersPage() throws Exception {
        View dashboard = tab("Dashboard");
        String verify = hosted.getString(com.veldefen.ouinex.R.string.verify_identity);
        untilShown(dashboard, "the verification card", () -> texts(dashboard).contains(verify));
        tap(dashboard, verify);
        ActivityController<com.veldefen.ui.kyc.VerificationActivity> page = Robolectric.buildActivity(com.veldefen.ui.kyc.VerificationActivity.class, HubJobsTest.nextStarted(hosted)).setup();
        Activity kyc = page.get();
        View options = kyc.getWindow().getDecorView();
        untilShown(options, "the options", () -> texts(options).contains("Individual"));
        HubJobsTest.draw(kyc, "exchange-kyc");
        tap(options, "Individual");
        until("a provider session", () -> exchange.table("kyc_sessions").contains("kyc-"));
        String session = JsonParser.parseString(exchange.table("kyc_sessions")).getAsJsonArray().get(0).getAsJsonObject().get("session_id").getAsString();
        // The route's web view is made as the screen is laid out (texts lays it out).
        untilShown(options, "the provider page", () -> texts(options).size() > 0 && shownUrl(kyc) != null);
        assertEquals("https://kyc.stub.local/individual?lang=en&x-session-id=" + session, shownUrl(kyc));
        page.pause().stop().destroy(); // the screen goes, and its status polling with it
    }

    /** The dashboard's quick convert takes the whole balance of the spend currency without a warning. */
    @Test
    public void liveQuickConvertAcceptsTheWholeBalance() throws Exception {
        View dashboard = tab("Dashboard");
        untilShown(dashboard, "the spend balance", () -> texts(dashboard).contains("Spend") && !"0".equals(after(dashboard, "Spend")));
        String balance = after(dashboard, "Spend");
        type(fields(dashboard).get(0), balance);
        untilShown(dashboard, "the amount", () -> balance.equals(fields(dashboard).get(0).getConfig()
                .get(SemanticsProperties.INSTANCE.getEditableText()).getText()));
        assertFalse(texts(dashboard).toString(), texts(dashboard).contains("Insufficient balance"));
    }

    // ---- wallet: assets, deposit address, withdrawal, history ----

    @Test
    @SuppressWarnings("unchecked")
    public void liveWalletListsTheAssetsShowsTheDepositAddressAndWithdrawsFromTheForm() throws Exception {
        exchange.reviewKyc("u-1001", "approved");
        View screen = tab("Wallet");
        Activity wallet = hosted;
        untilShown(screen, "the assets", () -> texts(screen).contains("Bitcoin") && texts(screen).contains("Tether"));
        HubJobsTest.draw(screen, "exchange-wallet");

        tap(screen, "Deposit");
        untilShown(screen, "the currencies", () -> texts(screen).contains("Suggested crypto") && !texts(screen).contains("Withdraw"));
        tap(screen, "Bitcoin");
        // One route (BTC): its address is fetched on opening, shown with its QR code.
        untilShown(screen, "the address", () -> texts(screen).stream().anyMatch(t -> t.startsWith("bc1q"))
                && !texts(screen).contains("Suggested crypto"));
        HubJobsTest.draw(screen, "exchange-deposit");
        String address = texts(screen).stream().filter(t -> t.startsWith("bc1q")).findFirst().get();
        assertTrue(exchange.table("deposit_addresses").contains(address));
        assertTrue(nodes(screen).stream().anyMatch(n -> String.valueOf(n.getConfig().getOrElseNullable(
                SemanticsProperties.INSTANCE.getContentDescription(), () -> null)).contains("QR Code")));

        back(wallet, screen, "Suggested crypto");
        back(wallet, screen, "Withdraw");
        tap(screen, "Withdraw");
        untilShown(screen, "the currencies", () -> texts(screen).contains("Recent") && !texts(screen).contains("Deposit"));
        tap(screen, "Bitcoin");
        // The minimum of the trader's limit group comes from the currency's payment limits.
        untilShown(screen, "the form", () -> texts(screen).contains("0.00050000 BTC") && fields(screen).size() == 3);
        type(fields(screen).get(0), BTC_ADDRESS);
        type(fields(screen).get(1), "0.1");
        untilShown(screen, "the fee", () -> texts(screen).contains("0.00030000 BTC"));
        // The address warning's check box, the form's last toggle.
        ((AccessibilityAction<Function0<Boolean>>) warning(screen).getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        until("the address accepted", () -> exchange.table("users").contains("user_acepted_crypto_address"));
        untilShown(screen, "the acceptance", () -> warning(screen).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.On);
        HubJobsTest.draw(screen, "exchange-withdraw");
        tap(screen, wallet.getString(unnamed.Strings.withdrawTitle));
        until("the review", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View review = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        untilShown(review, "the review's texts", () -> texts(review).contains(BTC_ADDRESS));
        HubJobsTest.draw(review, "exchange-withdraw-review");
        tap(review, wallet.getString(unnamed.Strings.confirm));
        until("the withdrawal", () -> storedBalance("BTC") < 0.5);
        assertEquals(0.5 - 0.1 - 0.0003, storedBalance("BTC"), 1e-9); // the amount and the fee shown
    }

    private static SemanticsNode warning(View form) {
        List<SemanticsNode> toggles = nodes(form).stream()
                .filter(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())).collect(Collectors.toList());
        return toggles.get(toggles.size() - 1);
    }

    @Test
    public void liveWalletHistoryFiltersByType() throws Exception {
        exchange.receiveDeposit("u-1001", "BTC", 0.25);
        View screen = tab("Wallet");
        untilShown(screen, "the wallet", () -> texts(screen).contains("History"));
        tap(screen, "History");
        String none = screen.getContext().getString(com.veldefen.ouinex.R.string.no_transactions);
        untilShown(screen, "the deposit listed", () -> texts(screen).contains("Type") && !texts(screen).contains("Withdraw")
                && texts(screen).stream().anyMatch(t -> t.contains("BTC")));
        HubJobsTest.draw(screen, "exchange-history");
        String row = texts(screen).stream().filter(t -> t.contains("BTC")).findFirst().get();
        pickType(screen, "Withdrawal");
        untilShown(screen, "no withdrawal", () -> texts(screen).contains(none) && !texts(screen).contains(row));
        pickType(screen, "Deposit");
        untilShown(screen, "the deposit again", () -> texts(screen).contains(row));
    }

    /** The history's date filters take whole days: a period starts at midnight, last month ends at the day's end. */
    @Test
    public void historyDateFiltersCoverWholeDays() {
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss.SSS");
        assertEquals("00:00:00.000", time.format(DateFilterOption.ThisWeek.getStartDate()));
        assertEquals("00:00:00.000", time.format(DateFilterOption.ThisMonth.getStartDate()));
        assertEquals("23:59:59.999", time.format(DateFilterOption.LastMonth.getEndDate()));
    }

    /** Picks a type in the history's type filter dialog. */
    @SuppressWarnings("unchecked")
    private static void pickType(View screen, String type) throws Exception {
        tap(screen, "Type");
        until("the type dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        untilShown(dialog, "the types", () -> texts(dialog).contains(type));
        // The option's radio button, in the order of the labels.
        List<SemanticsNode> radios = nodes(dialog).stream()
                .filter(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getSelected())).collect(Collectors.toList());
        SemanticsNode radio = radios.get(texts(dialog).indexOf(type));
        ((AccessibilityAction<Function0<Boolean>>) radio.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
    }

    // ---- referral ----

    @Test
    public void referralShowsTheLinkAndTheHistory() throws Exception {
        View screen = tab("Referral");
        untilShown(screen, "the link and a reward", () -> link(screen).contains("REF-TRADER")
                && texts(screen).contains("2.5 USDT"));
        HubJobsTest.draw(screen, "exchange-referral");
        assertEquals("trading_fee", after(screen, "Amount"));
    }

    private static String link(View screen) {
        return nodes(screen).stream().filter(n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText()))
                .map(n -> n.getConfig().get(SemanticsProperties.INSTANCE.getEditableText()).getText()).findFirst().orElse("");
    }

    // ---- live only: token, earn (vaults), buy/sell crypto ----

    @Test
    public void liveTokenShowsTheTiers() throws Exception {
        View screen = tab("Token");
        int tiers = JsonParser.parseString(exchange.table("tiers")).getAsJsonArray().size();
        untilShown(screen, "the tiers", () -> texts(screen).contains("Tier " + (tiers - 1)));
        HubJobsTest.draw(screen, "exchange-token");
        // The trader's tier (the first: no power yet) and the table of every tier.
        assertEquals("Tier 0", texts(screen).get(texts(screen).indexOf("Ouinex Power") + 2));
        assertEquals(List.of("Tiers", "", "Tier 0", "Tier 1", "Tier 2"), texts(screen).subList(texts(screen).indexOf("Tiers"), texts(screen).indexOf("Tiers") + 2 + tiers));
    }

    @Test
    public void liveEarnListsTheVaultsAndADepositMovesFunds() throws Exception {
        View screen = tab("Earn");
        // The trader holds the USDT vault (active); the BTC vault, not held, is offered (available).
        untilShown(screen, "the vaults", () -> texts(screen).contains("Available Vaults") && texts(screen).stream().anyMatch(t -> t.contains("6.5")));
        HubJobsTest.draw(screen, "exchange-earn");
        tap(screen, "Deposit");
        untilShown(screen, "the vault deposit form", () -> texts(screen).stream().anyMatch(t -> t.startsWith("Available: ") && !t.startsWith("Available: 0 ")));
        type(fields(screen).get(0), "100");
        HubJobsTest.draw(screen, "exchange-earn-deposit");
        tapLast(screen, "Deposit");
        until("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Deposit Success", ShadowToast.getTextOfLatestToast());
        assertEquals(1400.0, storedBalance("USDT"), 1e-6);
        assertEquals(600.27, stored("vault_accounts", "balance", "vault_account_id", "va-1"), 1e-6);
    }

    /** The vault accounts asked for without their vaults come with their update time and no vault. */
    @Test
    @SuppressWarnings("unchecked")
    public void liveVaultAccountsWithoutTheirVaultsKeepTheirUpdateTime() {
        Object result = unnamed.ServiceLocator2.INSTANCE.getStatementService().fetchVaultsAccounts("USD", false);
        unnamed.VaultsAccountsQuery.VaultsAccount account = ((List<unnamed.VaultsAccountsQuery.VaultsAccount>)
                ((com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult<?>) result).getData()).get(0);
        assertEquals("2026-01-02T00:00:00.000Z", account.getUpdated_at_iso());
        assertEquals(null, account.getVault());
    }

    @Test
    public void liveEarnDepositShowsTheProjectedAmount() throws Exception {
        View screen = tab("Earn");
        untilShown(screen, "the vaults", () -> texts(screen).contains("Available Vaults") && texts(screen).stream().anyMatch(t -> t.contains("6.5")));
        tap(screen, "Deposit");
        untilShown(screen, "the vault deposit form", () -> texts(screen).stream().anyMatch(t -> t.startsWith("Available: ") && !t.startsWith("Available: 0 ")));
        type(fields(screen).get(0), "100");
        // Under the APY: the projected amount and its value in the account currency, as under the entered amount.
        untilShown(screen, "the projection", () -> texts(screen).stream().filter(t -> t.startsWith("~ ")).count() == 2);
    }

    @Test
    public void liveBuySellCryptoBuysBitcoinWithTether() throws Exception {
        View screen = tab("CryptoExchange");
        untilShown(screen, "the form with its currencies", () -> fields(screen).size() == 2 && texts(screen).contains("USD"));
        pick(screen, "USD", "USDT");
        pick(screen, "EUR", "BTC");
        type(fields(screen).get(0), "100");
        String convert = screen.getContext().getString(com.veldefen.ouinex.R.string.convert_now);
        untilShown(screen, "a quote", () -> texts(screen).stream().anyMatch(t -> t.startsWith(convert + " (")));
        HubJobsTest.draw(screen, "exchange-buysell");
        tap(screen, texts(screen).stream().filter(t -> t.startsWith(convert + " (")).findFirst().get());
        until("the result", () -> "Conversion order placed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1400.0, storedBalance("USDT"), 1e-6);
        assertTrue(storedBalance("BTC") > 0.5);
    }

    /**
     * Every semantics node of the Compose views under a window's root view, in order, as a frame lays
     * them out (a Compose view lays out changed content as it draws, which Robolectric's windows do not).
     */
    static List<SemanticsNode> nodes(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
            collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), nodes);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                nodes.addAll(nodes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return nodes;
    }

    private static void collect(SemanticsNode node, List<SemanticsNode> nodes) {
        nodes.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, nodes);
        }
    }

    private static String text(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        return text == null || text.isEmpty() ? null : text.get(0).getText();
    }

    /** The texts a window's Compose views show, in order (as StartTest.composeTexts reads them). */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (SemanticsNode node : nodes(root)) {
            String text = text(node);
            if (text != null) {
                texts.add(text);
            }
        }
        return texts;
    }

    /** The text shown right after the given label. */
    static String after(View root, String label) {
        List<String> texts = texts(root);
        return texts.get(texts.indexOf(label) + 1);
    }

    /** A tap on the shown text: the click of the nearest node that has one. */
    @SuppressWarnings("unchecked")
    static void tap(View root, String shown) {
        for (SemanticsNode node : nodes(root)) {
            if (shown.equals(text(node))) {
                for (SemanticsNode n = node; n != null; n = n.getParent()) {
                    SemanticsConfiguration config = n.getConfig();
                    if (config.contains(SemanticsActions.INSTANCE.getOnClick())) {
                        ((AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>) config.get(SemanticsActions.INSTANCE.getOnClick()))
                                .getAction().invoke();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("nothing to tap shows " + shown + ": " + texts(root));
    }

    /** The editable fields, in order. */
    static List<SemanticsNode> fields(View root) {
        List<SemanticsNode> fields = new ArrayList<>();
        for (SemanticsNode node : nodes(root)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) {
                fields.add(node);
            }
        }
        return fields;
    }

    /** Types into a field as the keyboard does (its SetText action). */
    @SuppressWarnings("unchecked")
    static void type(SemanticsNode field, String text) {
        ((AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()))
                .getAction().invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
    }

    /** Closes the hub after the test (its tabs' Compose animations and collectors with it). */
    @After
    public void closeHub() {
        hub.pause().stop().destroy();
    }

    /** The back key on a tab's screen, until it shows the text. */
    static void back(Activity screen, View window, String shown) throws InterruptedException {
        ((androidx.activity.ComponentActivity) screen).getOnBackPressedDispatcher().onBackPressed();
        untilShown(window, shown, () -> texts(window).contains(shown));
    }

    /** A tap on the last of the shown texts that can be tapped. */
    @SuppressWarnings("unchecked")
    static void tapLast(View root, String shown) {
        List<SemanticsNode> all = nodes(root).stream().filter(n -> shown.equals(text(n))).collect(Collectors.toList());
        Collections.reverse(all);
        for (SemanticsNode node : all) {
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    ((AccessibilityAction<Function0<Boolean>>) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap shows " + shown + ": " + texts(root));
    }

    /** Opens the dropdown that shows the selection and picks the option in the menu it pops up. */
    static void pick(View screen, String selected, String option) throws Exception {
        tap(screen, selected);
        untilShown(screen, "the menu", () -> texts(popup()).contains(option));
        tap(popup(), option);
        untilShown(screen, option, () -> texts(screen).contains(option));
    }

    /** The window added last (a dropdown's popup). */
    @SuppressWarnings("unchecked")
    static View popup() {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            List<View> views = (List<View>) global.getClass().getMethod("getWindowViews").invoke(global);
            return views.get(views.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The address the screen's web view loaded, if it shows one. */
    static String shownUrl(Activity activity) {
        List<View> all = new ArrayList<>();
        all.add(activity.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof WebView) {
                return shadowOf((WebView) all.get(i)).getLastLoadedUrl();
            }
            if (all.get(i) instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++) {
                    all.add(((ViewGroup) all.get(i)).getChildAt(j));
                }
            }
        }
        return null;
    }

    /** As until, telling what the screen shows when it is not reached. */
    static void untilShown(View screen, String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        try {
            until(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + texts(screen));
        }
        // The navigation's cross-fade (700 ms) runs to its end: the screen left is gone.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void aSpotOrderWithoutATimeInForceIsSentGoodTillCancelled() throws Exception {
        OuinexTradingAPI api = ((AbstractBaseApplication) RuntimeEnvironment.getApplication()).getOuinexApi();
        until("the BTC/USD instrument", () -> api.getSessionOrThrow().findInstrument("BTCUSD") != null);
        api.getClient().getOrdersService().placeOrder(new unnamed.OuinexOrderCreateParams("BTCUSD", 0.0001,
                com.veldefen.ouinex.model.OuinexOrderType.limit, com.veldefen.ouinex.model.OuinexOrderSide.buy, null, null, 60000.0,
                null, null, null, null, null, null, null, null, null), api.getSessionOrThrow().findInstrument("BTCUSD"));
        com.google.gson.JsonArray orders = JsonParser.parseString(exchange.table("orders")).getAsJsonArray();
        assertEquals("gtc", orders.get(orders.size() - 1).getAsJsonObject().get("time_in_force").getAsString());
    }

    // ---- dashboard: its history and the vault's, the ad widget ----

    /** The wallet card's History lists the account's transactions, not the vaults'. */
    @Test
    public void liveDashboardsHistoryListsTheTransactions() throws Exception {
        exchange.receiveDeposit("u-1001", "BTC", 0.25);
        View screen = tab("Dashboard");
        String vaultHistory = hosted.getString(unnamed.Strings.vaultHistoryTitle);
        untilShown(screen, "the wallet card", () -> texts(screen).contains("History"));
        tap(screen, "History");
        untilShown(screen, "the deposit listed", () -> texts(screen).contains("Type") && !texts(screen).contains("Withdraw")
                && !texts(screen).contains(vaultHistory) && texts(screen).stream().anyMatch(t -> t.contains("BTC")));
    }

    /** The vault screen's History, opened from the dashboard's Earn card, shows the vaults' history. */
    @Test
    public void liveDashboardsVaultHistoryShowsTheVaults() throws Exception {
        View screen = tab("Dashboard");
        untilShown(screen, "the earn card", () -> texts(screen).contains("Earn Balance"));
        tap(screen, "Earn Balance");
        untilShown(screen, "the vaults", () -> texts(screen).contains("Available Vaults"));
        tapLast(screen, "History");
        untilShown(screen, "the vault history", () -> texts(screen).contains(hosted.getString(unnamed.Strings.vaultHistoryTitle)));
    }

    /** The ad widget gives the application's startup view, an empty one where no ad service is reached. */
    @Test
    public void theAdWidgetGivesAView() {
        tab("Dashboard");
        AdWidget ad = new AdWidget(hosted, new FrameLayout(hosted), Collections.emptyList());
        assertNotNull(ad.getView());
        ad.refresh();
    }
}
