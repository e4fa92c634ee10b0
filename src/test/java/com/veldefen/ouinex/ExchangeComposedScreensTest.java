package com.veldefen.ouinex;

import static com.veldefen.ouinex.ExchangeScreenJobsTest.*;
import static com.veldefen.quotes.QuoteJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;
import android.view.View;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.GlobalSnapshotManager;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;

import com.veldefen.ui.dashboard_compose.OuinexDashboardActivity;
import com.veldefen.ui.wallet.WalletActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.classic.ClassicServer;
import stubs.exchange.ExchangeServer;

/**
 * The exchange screens read as they show (issue 27): what the composed screens' texts say, after
 * the sign-in (ExchangeScreenJobsTest.signIn). Two tests: its class runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExchangeComposedScreensTest {
    private final ExchangeScreenJobsTest screens = new ExchangeScreenJobsTest();

    /** As HubJobsTest.server, with the exchange's prices still: the card and the screen read the same figures. */
    @BeforeClass
    public static void servers() throws Exception {
        ClassicServer.launch(0).useInThisJvm();
        exchange = ExchangeServer.launch(0, Paths.get("stubs/data/exchange-seed.json"), true, 0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    /**
     * Compose's screens of the main thread share one process-wide dispatcher (AndroidUiDispatcher.Main).
     * Robolectric's reset between tests drops the work it has posted while its flags say it is posted,
     * so a later test's screens would never update: each test starts its screens on a dispatcher of
     * its own, and the snapshot manager that tells them of changes is started on it again.
     */
    @Before
    public void freshComposeDispatcher() throws Exception {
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

    @After
    public void close() {
        screens.closeScreens();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void liveWalletListsTheAssetsShowsTheDepositAddressAndWithdrawsFromTheForm() throws Exception {
        screens.signIn(true);
        exchange.reviewKyc("u-1001", "approved");
        Activity activity = screens.open(WalletActivity.class);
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

        screens.closeScreens();
        Activity wallet = screens.open(WalletActivity.class);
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
        screens.signIn(false);
        Activity dashboard = screens.open(OuinexDashboardActivity.class);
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
}
