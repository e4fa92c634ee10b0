package com.veldefen.ouinex;

import static com.veldefen.quotes.QuoteJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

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

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veldefen.data.repository.OuinexVaultRepositoryImpl;
import com.veldefen.data.repository.UserProfileSettingsRepositoryImpl;
import com.veldefen.data.repository.WithdrawRepository;
import com.veldefen.ouinex.ui.OuinexEnvironment;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.dashboard_compose.DashboardViewModel;
import com.veldefen.ui.dashboard_compose.OuinexDashboardActivity;
import com.veldefen.ui.kyc.VerificationViewModel;
import com.veldefen.ui.kyc.VerificationViewType;
import com.veldefen.ui.ouinextoken.OuinexTokenViewModel;
import com.veldefen.ui.ouinexvault.OuinexVaultViewModel;
import com.veldefen.ui.ouinexvault.deposit.DepositVaultViewModel;
import com.veldefen.ui.ouinexsettings.addressbook.AddressBookRepositoryImpl;
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.CryptoAddressBookViewModel;
import com.veldefen.ui.ouinexsettings.addressbook.viewmodel.FiatAddressBookViewModel;
import com.veldefen.ui.quickconvert.OuinexQuickConvertViewModel;
import com.veldefen.ui.referral.ReferralActivity;
import com.veldefen.ui.wallet.WalletActivity;
import com.veldefen.ui.wallet.WithdrawViewModel;
import com.veldefen.ui.wallet.history.HistoryScreenViewModel;
import com.veldefen.ui.wallet.history.TypeFilterOption;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Paths;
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
import unnamed.AccountSecurityDelegate;
import unnamed.AddressBookViewModel;
import unnamed.AppPreferences2;
import unnamed.CryptoAddressBookActions;
import unnamed.CurrencyRepositoryImpl;
import unnamed.FiatAddressBookActions;
import unnamed.NetworkService;
import unnamed.ReferralLink;
import unnamed.ServiceLocator2;

/**
 * The exchange screens' jobs (issue 5), each signed in through the login screen against the
 * exchange stand-in, with the screens' view models built as their activities build them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeScreenJobsTest {
    static ExchangeServer exchange;
    static final String BTC_ADDRESS = "bc1qexternaladdress000000000000000000000";

    private AbstractBaseApplication base;
    private OuinexTradingAPI api;

    /** As HubJobsTest.server, with the exchange's prices still: the margin card and screen read the same figures. */
    @BeforeClass
    public static void servers() throws Exception {
        ClassicServer.launch(0).useInThisJvm();
        exchange = ExchangeServer.launch(0, Paths.get("stubs/data/exchange-seed.json"), true, 0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /** Tests named live... sign in on the live broker (the wallet's deposit and withdraw buttons are live only). */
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
        HubJobsTest.openHub(live ? OuinexEnvironment.Live : OuinexEnvironment.Demo);
        ShadowChoreographer.setPaused(true);
        base = (AbstractBaseApplication) RuntimeEnvironment.getApplication();
        api = base.getOuinexApi();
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

    // ---- dashboard ----

    @Test
    public void dashboardShowsTheBalances() throws Exception {
        OuinexDashboardActivity dashboard = Robolectric.buildActivity(OuinexDashboardActivity.class).setup().get();
        DashboardViewModel model = new ViewModelProvider(dashboard).get(DashboardViewModel.class);
        model.getWalletViewModel().refresh();
        until("the balance", model::hasBalance);
        assertTrue(model.getWalletViewModel().getUiState().getValue().getTotalBalance() > storedBalance("USD"));
    }

    // ---- wallet: withdraw, history ----

    private BaseActivity wallet;

    private WithdrawViewModel withdrawViewModel() {
        wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        AppPreferences2 prefs = new AppPreferences2(wallet, base.getAppSession().getUserAccount());
        AddressBookRepositoryImpl repo = new AddressBookRepositoryImpl(ServiceLocator2.INSTANCE);
        AddressBookViewModel addressBook = new AddressBookViewModel(
                new CryptoAddressBookViewModel(repo, new CryptoAddressBookActions(prefs)),
                new FiatAddressBookViewModel(repo, new FiatAddressBookActions(prefs)));
        return new WithdrawViewModel(new WithdrawRepository(base, ServiceLocator2.INSTANCE),
                new AccountSecurityDelegate(base, wallet), new CurrencyRepositoryImpl(ServiceLocator2.INSTANCE),
                base.getVerificationRepository(), addressBook);
    }

    /** Withdraws BTC to an outside address through the withdraw screen's model: amount, review, confirm. */
    private void withdrawBtc(WithdrawViewModel model, String amount) throws Exception {
        model.selectCurrency("BTC");
        until("a payment route", () -> model.getState().getValue().getSelectedPaymentRoute() != null);
        until("the available balance", () -> model.getState().getValue().getAvailableBalance() > 0);
        model.updateAddress(BTC_ADDRESS);
        model.onAmountChanged(amount);
        model.onWithdrawButtonClicked();
        until("the review", () -> model.getState().getValue().getShowConfirmDialog());
        model.onConfirmWithdraw();
    }

    @Test
    public void historyFiltersByType() throws Exception {
        withdrawBtc(withdrawViewModel(), "0.1");
        until("the withdrawal", () -> storedBalance("BTC") < 0.5);
        HistoryScreenViewModel model = new HistoryScreenViewModel(base.getTradingRepository());
        until("the withdrawal listed", () -> model.getUiState().getValue().transactions.size() == 1);
        model.selectTypeFilter(TypeFilterOption.Deposit);
        assertTrue(model.getUiState().getValue().transactions.isEmpty());
        model.selectTypeFilter(TypeFilterOption.Withdrawal);
        assertEquals(1, model.getUiState().getValue().transactions.size());
    }

    // ---- vaults ----

    @Test
    public void vaultsListTheirRatesAndADepositMovesFunds() throws Exception {
        wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        OuinexVaultRepositoryImpl vaults = new OuinexVaultRepositoryImpl(ServiceLocator2.INSTANCE);
        CurrencyRepositoryImpl currencies = new CurrencyRepositoryImpl(ServiceLocator2.INSTANCE);
        NetworkService network = new NetworkService(ServiceLocator2.INSTANCE);
        OuinexVaultViewModel list = new OuinexVaultViewModel(vaults, currencies, base.getTradingRepository(),
                new unnamed.EarnCardViewModel(base.getTradingRepository()), network);
        list.markVisible();
        // The trader holds the USDT vault (active); the BTC vault, not held, is offered (available).
        until("the USDT vault", () -> list.getActiveVaults().getValue().stream().anyMatch(v -> v.getVaultId().equals("v-usdt-flex")));
        unnamed.ActiveVaultEntryState usdt = list.getActiveVaults().getValue().stream()
                .filter(v -> v.getVaultId().equals("v-usdt-flex")).findFirst().get();
        assertTrue(usdt.getAnnualPercentageYield(), usdt.getAnnualPercentageYield().contains("6.5"));
        assertTrue(list.getAvailableVaults().getValue().stream().anyMatch(v -> v.getVaultId().equals("v-btc-fixed")));

        DepositVaultViewModel deposit = new DepositVaultViewModel(vaults, currencies,
                new UserProfileSettingsRepositoryImpl(base, base), base.getTradingRepository(), "v-usdt-flex", network);
        until("the vault deposit form", () -> deposit.getState().getValue().getAvailableBalance() > 0
                && !deposit.getState().getValue().getSelectedPeriod().getVaultId().isEmpty());
        deposit.setAmount(100.0);
        deposit.depositPressed(wallet);
        until("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Deposit Success", ShadowToast.getTextOfLatestToast());
        assertEquals(1400.0, storedBalance("USDT"), 1e-6);
        assertEquals(600.27, stored("vault_accounts", "balance", "vault_account_id", "va-1"), 1e-6);
    }

    // ---- quick convert, token, margin, KYC, referral ----

    @Test
    public void quickConvertQuotesConfirmsAndConverts() throws Exception {
        OuinexQuickConvertViewModel model = new OuinexQuickConvertViewModel(ServiceLocator2.INSTANCE.getWithdrawalService(),
                new CurrencyRepositoryImpl(ServiceLocator2.INSTANCE), base.getVerificationRepository());
        model.onResume();
        until("the currencies", () -> model.getState().getValue().getBuyCurrency() != null);
        model.updateSpendCurrency("USDT");
        model.updateReceiveCurrency("BTC");
        model.updateSpendAmount("100");
        until("a quote", model::canSubmit);
        assertTrue(Double.parseDouble(model.getState().getValue().getReceiveAmount()) > 0);
        model.confirm();
        until("the result", () -> model.getState().getValue().getMsg() != null);
        assertEquals("Conversion order placed", model.getState().getValue().getMsg());
        assertEquals(1400.0, storedBalance("USDT"), 1e-6);
        assertTrue(storedBalance("BTC") > 0.5);
    }

    @Test
    public void tokenScreenShowsTheTiers() throws Exception {
        OuinexTokenViewModel model = new OuinexTokenViewModel(new NetworkService(ServiceLocator2.INSTANCE),
                (com.veldefen.ui.BaseApplication) base);
        until("the token data", () -> model.getTokenFlow().getValue() != null);
        unnamed.OuinexTokenData data = model.getTokenFlow().getValue();
        assertEquals(JsonParser.parseString(exchange.table("tiers")).getAsJsonArray().size(), data.getTiers().size());
        assertEquals(0, data.getCurrentTierIndex());
    }

    @Test
    public void kycShowsTheStatusAndOpensTheProviderPage() throws Exception {
        VerificationViewModel model = new VerificationViewModel(base.getVerificationRepository());
        until("the options", () -> model.getViewState().getValue() == VerificationViewType.OptionSelection);
        assertEquals(1, model.getOptions().size());
        model.onOptionSelected(model.getOptions().get(0));
        until("the provider page", () -> model.getViewState().getValue() == VerificationViewType.WebView);
        String url = model.getVerificationUrl();
        assertTrue(url, url.startsWith("https://kyc.stub.local/individual?lang=en&x-session-id=kyc-"));
        assertTrue(exchange.table("kyc_sessions").contains(url.substring(url.indexOf("x-session-id=") + 13)));
    }

    @Test
    public void referralShowsTheLinkAndTheHistory() throws Exception {
        ReferralActivity activity = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        until("the link", () -> activity.referralViewModel.getReferral().getValue() != null);
        ReferralLink link = activity.referralViewModel.getReferral().getValue();
        assertTrue(link.link, link.link.contains("REF-TRADER"));
        until("the history", () -> !activity.referralViewModel.getHistory().getValue().isEmpty());
        unnamed.Referral first = activity.referralViewModel.getHistory().getValue().get(0);
        assertEquals(2.5, first.amount, 1e-9);
        assertEquals("USDT", first.currency);
    }

    // ---- the screens as drawn (issue 27): each read from its composed texts ----

    @Test
    @SuppressWarnings("unchecked")
    public void liveWalletScreenListsTheAssetsShowsTheDepositAddressAndWithdrawsFromTheForm() throws Exception {
        exchange.reviewKyc("u-1001", "approved");
        Activity activity = open(WalletActivity.class);
        View screen = activity.getWindow().getDecorView();
        untilShown(screen, "the assets", () -> texts(screen).contains("Bitcoin") && texts(screen).contains("Tether"));
        draw(screen, "exchange-wallet");

        tap(screen, "Deposit");
        untilShown(screen, "the currencies", () -> texts(screen).contains("Suggested crypto") && !texts(screen).contains("Withdraw"));
        tap(screen, "Bitcoin");
        // One route (BTC): its address is fetched on opening, shown with its QR code.
        untilShown(screen, "the address", () -> texts(screen).stream().anyMatch(t -> t.startsWith("bc1q"))
                && !texts(screen).contains("Suggested crypto"));
        draw(screen, "exchange-deposit");
        String address = texts(screen).stream().filter(t -> t.startsWith("bc1q")).findFirst().get();
        assertTrue(exchange.table("deposit_addresses").contains(address));
        assertTrue(nodes(screen).stream().anyMatch(n -> String.valueOf(n.getConfig().getOrElseNullable(
                SemanticsProperties.INSTANCE.getContentDescription(), () -> null)).contains("QR Code")));

        closeScreens();
        Activity wallet = open(WalletActivity.class);
        View form = wallet.getWindow().getDecorView();
        untilShown(form, "the wallet", () -> texts(form).contains("Withdraw"));
        tap(form, "Withdraw");
        untilShown(form, "the currencies", () -> texts(form).contains("Recent") && !texts(form).contains("Deposit"));
        tap(form, "Bitcoin");
        // The minimum of the trader's limit group comes from the currency's payment limits.
        untilShown(form, "the form", () -> texts(form).contains("0.00050000 BTC") && fields(form).size() == 3);
        type(fields(form).get(0), BTC_ADDRESS);
        type(fields(form).get(1), "0.1");
        untilShown(form, "the fee", () -> texts(form).contains("0.00030000 BTC"));
        // The address warning's check box, the form's last toggle.
        ((AccessibilityAction<Function0<Boolean>>) warning(form).getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        until("the address accepted", () -> exchange.table("users").contains("user_acepted_crypto_address"));
        untilShown(form, "the acceptance", () -> warning(form).getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()) == ToggleableState.On);
        draw(form, "exchange-withdraw");
        tap(form, wallet.getString(unnamed.Strings.withdrawTitle));
        until("the review", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View review = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        untilShown(review, "the review's texts", () -> texts(review).contains(BTC_ADDRESS));
        draw(review, "exchange-withdraw-review");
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
    public void theDashboardsMarginCardShowsTheMarginScreensFigures() throws Exception {
        Activity dashboard = open(OuinexDashboardActivity.class);
        View screen = dashboard.getWindow().getDecorView();
        untilShown(screen, "the margin card", () -> texts(screen).contains("Usable:")
                && !after(screen, "Usable:").startsWith("N/A") && !after(screen, "Usable:").startsWith("0"));
        draw(screen, "exchange-dashboard");
        String balance = after(screen, "Balance:");
        String usable = after(screen, "Usable:");
        tap(screen, "Balance:");
        untilShown(screen, "the margin screen", () -> texts(screen).contains("Usable Margin")
                && !after(screen, "Usable Margin").startsWith("0"));
        draw(screen, "exchange-margin");
        assertTrue(balance + " " + texts(screen), texts(screen).contains(balance));
        assertEquals(usable, after(screen, "Usable Margin"));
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

    /** Draws a window at the device's size to target/screens/<name>.png. */
    static void draw(View root, String name) throws Exception {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private final List<ActivityController<?>> shown = new ArrayList<>();

    /** Starts a screen, to be closed after the test (its Compose animations and collectors with it). */
    <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        shown.add(controller);
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : shown) {
            controller.pause().stop().destroy();
        }
        shown.clear();
    }

    private static View window(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** As until, telling what the screen shows when it is not reached. */
    static void untilShown(View screen, String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        try {
            until(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + texts(screen));
        }
    }
}
