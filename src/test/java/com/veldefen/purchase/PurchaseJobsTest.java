package com.veldefen.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.quotes.QuoteJobsTest;
import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.inapppurchase.NewVeldefenPurchaseActivity;
import com.veldefen.ui.nfta.NftaTrialManager;
import com.veldefen.ui.trading.TradingQuoteListActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.classic.ClassicServer;
import stubs.exchange.ExchangeServer;
import unnamed.BaseAppController;
import unnamed.BillingSubscriptionManager;
import unnamed.Subscription;
import unnamed.SubscriptionClient;
import unnamed.PremiumDialog;
import unnamed.SubscriptionStore;
import unnamed.ThemedAlertDialog;
import unnamed.StringRes;
import unnamed.Strings;
import unnamed.UserAccount;
import unnamed.ViewIds;
import unnamed.h04;
import unnamed.jn;
import unnamed.nn;
import unnamed.o14;

/**
 * The purchase jobs of a signed-in user against the billing stand-in (unpaid unless the test buys)
 * and the classic back-end stand-in (configuration with its purchase items, purchase server).
 * The configuration sells "premium.monthly" (1m) for the features charts and alerts, and
 * "premium.yearly" (1y) for the feature premium; charts also sell "premium.weekly" (7d).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    static ClassicServer server;
    static String base;
    /** The plans the store offers: 9.99 a month, and 119.88 a year. */
    h04 plan;
    h04 yearly;

    @BeforeClass
    public static void server() throws Exception {
        server = ClassicServer.launch(0);
        server.useInThisJvm();
        base = server.baseUrl();
        ExchangeServer exchange = ExchangeServer.launch(0);
        exchange.trustInThisJvm();
        System.setProperty("ouinex.exchange.url", exchange.baseUrl());
    }

    @Before
    public void store() {
        jn.resetForTest();
        plan = new h04("premium.monthly", "Premium monthly", "Charts and alerts", Collections.singletonList(new h04.e("offer-1",
                new h04.d(Collections.singletonList(new h04.c("EUR", 9_990_000L, "P1M"))))));
        yearly = new h04("premium.yearly", "Premium yearly", "Every premium feature", Collections.singletonList(new h04.e("offer-2",
                new h04.d(Collections.singletonList(new h04.c("EUR", 119_880_000L, "P1Y"))))));
        jn.offerProductForTest(plan);
        jn.offerProductForTest(yearly);
    }

    /** The hub closes as the user leaves it, so its feeds post nothing into the next case's start. */
    @After
    public void closeHub() {
        if (HubJobsTest.lastHub != null) {
            HubJobsTest.lastHub.pause().stop().destroy();
            HubJobsTest.lastHub = null;
        }
    }

    /** Runs the subscription screen's main looper until its plans are listed; returns them. */
    static LinearLayout plans(NewVeldefenPurchaseActivity screen) throws InterruptedException {
        QuoteJobsTest.until("the plans listed", () -> screen.findViewById(ViewIds.productContainer) != null
                && ((LinearLayout) screen.findViewById(ViewIds.productContainer)).getChildCount() > 0);
        return screen.findViewById(ViewIds.productContainer);
    }

    /** The session's billing joined with the purchase server, as the session start's setupRestoreHandler does. */
    static BillingSubscriptionManager joined(Activity on, String server) {
        AbstractBaseApplication app = AbstractBaseApplication.instance;
        BillingSubscriptionManager billing = new BillingSubscriptionManager(app, app.getUserSession(), new SubscriptionClient(new String[] {server}));
        app.getUserSession().setPreferences(billing);
        billing.setActivity(on);
        return billing;
    }

    /** The user confirms the plan in the store's purchase dialog, which the test lets end in a purchase. */
    static o14 buy(BillingSubscriptionManager billing, Activity on, h04 product, String offer, String token) {
        o14 purchase = new o14("GPA." + token, Collections.singletonList(product.c()), System.currentTimeMillis(), token, o14.PURCHASED);
        jn.armPurchaseForTest(purchase);
        billing.billingClient.c(on, nn.a().b(Collections.singletonList(nn.b.a().c(product).b(offer).a())).a());
        shadowOf(Looper.getMainLooper()).idle();
        return purchase;
    }

    /** Waits without running the main looper, where a verified purchase's sign-out and sign-in wait to start. */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void subscriptionScreenListsThePlanFromTheStoreAndUnpaidKeepsTheFeaturesLocked() throws Exception {
        HubJobsTest.openHub();
        // The session's own billing, connected as the session started.
        BillingSubscriptionManager billing = AbstractBaseApplication.instance.getUserSession().getPreferences();
        // As the hub opens it for a gated feature (EditableTabActivity.launchPurchase).
        Intent intent = new Intent(AbstractBaseApplication.instance, NewVeldefenPurchaseActivity.class)
                .putExtra("com.veldefen.purchase.items.feature", "alerts");
        NewVeldefenPurchaseActivity screen = Robolectric.buildActivity(NewVeldefenPurchaseActivity.class, intent).setup().get();
        LinearLayout plans = plans(screen);
        assertEquals(1, plans.getChildCount());
        View row = plans.getChildAt(0);
        assertEquals("premium.monthly", row.getTag());
        assertEquals("Premium monthly", ((TextView) row.findViewById(ViewIds.itemName)).getText().toString());
        assertEquals("EUR 9.99 /m", ((TextView) row.findViewById(ViewIds.itemInfo)).getText().toString());
        // Subscribe on the chosen plan: this app leaves the store's flow off (no com.veldefen.iap_subscription), so it asks to confirm.
        row.findViewById(ViewIds.itemLayout).performClick();
        screen.findViewById(ViewIds.subscribeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(QuoteJobsTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(Strings.purchaseDialogMessage)));

        assertFalse(billing.hasFeature("alerts"));
        assertFalse(billing.hasFeature("charts"));
        assertFalse(billing.hasPremium());
        assertFalse(billing.hasAnyFeatureAccess());
        assertTrue(billing.isOverlayEnabled());
    }

    @Test
    public void purchaseIsAcknowledgedVerifiedByTheBackEndAndOpensTheFeatureForTheProductsDuration() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        AbstractBaseApplication app = AbstractBaseApplication.instance;
        BaseAppController session = app.getUserSession();
        BillingSubscriptionManager billing = joined(hub, base + "/purchases");
        assertFalse(billing.hasFeature("alerts"));

        o14 purchase = buy(billing, hub, plan, "offer-1", "token-1");
        long paid = purchase.d();
        waitFor(() -> billing.hasFeature("alerts"));

        assertTrue(purchase.g());
        assertTrue(billing.hasFeature("alerts"));
        assertTrue(billing.hasAnyFeatureAccess());
        // The product opens the feature it is listed under last (alerts); charts stay locked, and
        // the licence overlay is lifted once one listed feature is bought (hasAllFeatures as the
        // first commit has it).
        assertFalse(billing.hasFeature("charts"));
        assertFalse(billing.isOverlayEnabled());
        Subscription receipt = new SubscriptionStore(app, session.getUserAccount(), "alerts").getSubscription();
        assertEquals("token-1", receipt.getTransactionId());
        Calendar expiry = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        expiry.setTimeInMillis(paid);
        expiry.add(Calendar.MONTH, 1);
        assertEquals(expiry.getTimeInMillis(), receipt.getExpirationTime());
    }

    @Test
    public void premiumDialogOpensTheYearlyPlanWhosePurchaseUnlocksPremiumForAYear() throws Exception {
        EditableTabActivity hub = HubJobsTest.openHub().get();
        AbstractBaseApplication app = AbstractBaseApplication.instance;
        BillingSubscriptionManager billing = joined(hub, base + "/purchases");
        // The hub's premium dialog (EditableTabActivity's dialog 32): buy premium.
        ThemedAlertDialog premium = (ThemedAlertDialog) PremiumDialog.createPremiumDialogIfNeeded(hub);
        premium.show();
        premium.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = HubJobsTest.nextStarted(hub);
        while (!NewVeldefenPurchaseActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = HubJobsTest.nextStarted(hub); // past the hub's own restart as it first opens
        }
        assertEquals("premium", next.getStringExtra("com.veldefen.purchase.items.feature"));
        NewVeldefenPurchaseActivity screen = Robolectric.buildActivity(NewVeldefenPurchaseActivity.class, next).setup().get();
        View row = plans(screen).getChildAt(0);
        assertEquals("premium.yearly", row.getTag());
        // 119.88 a year is shown a month.
        assertEquals("EUR 9.99 /m", ((TextView) row.findViewById(ViewIds.itemInfo)).getText().toString());
        assertFalse(billing.hasPremium());

        long paid = buy(billing, screen, yearly, "offer-2", "token-3").d();
        waitFor(billing::hasPremium);
        assertTrue(billing.hasPremium());
        Calendar expiry = Calendar.getInstance();
        expiry.setTimeInMillis(paid);
        expiry.add(Calendar.YEAR, 1);
        assertEquals(expiry.getTimeInMillis(), billing.calculateExpiryTime("premium.yearly", paid));
        assertEquals(expiry.getTimeInMillis(), new SubscriptionStore(app, app.getUserSession().getUserAccount(), "premium")
                .getSubscription().getExpirationTime());
    }

    @Test
    public void aPurchaseTheBackEndCouldNotVerifyIsRestoredWhenTheSubscriptionScreenOpensAndRaisesTheAlertLimit() throws Exception {
        ActivityController<EditableTabActivity> controller = HubJobsTest.openHub();
        EditableTabActivity hub = controller.get();
        AbstractBaseApplication app = AbstractBaseApplication.instance;
        UserAccount account = app.getUserSession().getUserAccount();
        // Unpaid, the hub told the alert server the free limit as it resumed (alerts_config defaultMaxAlerts).
        QuoteJobsTest.until("the free alert limit", () -> account.getAlertSetting() == 5);
        SubscriptionStore alerts = new SubscriptionStore(app, app.getUserSession().getUserAccount(), "alerts");
        // The purchase server can't be reached: the verification waits as a pending request.
        BillingSubscriptionManager offline = joined(hub, "https://127.0.0.1:1/purchases");
        o14 purchase = buy(offline, hub, plan, "offer-1", "token-2");
        waitFor(() -> alerts.getPendingRequest() != null);
        assertTrue(purchase.g());
        assertFalse(offline.hasFeature("alerts"));

        // A later session reaches the server; the subscription screen replays the pending purchase.
        BillingSubscriptionManager billing = joined(hub, base + "/purchases");
        Intent intent = new Intent(app, NewVeldefenPurchaseActivity.class).putExtra("com.veldefen.purchase.items.feature", "alerts");
        plans(Robolectric.buildActivity(NewVeldefenPurchaseActivity.class, intent).setup().get());
        waitFor(() -> billing.hasFeature("alerts"));
        assertTrue(billing.hasFeature("alerts"));
        assertEquals("token-2", alerts.getSubscription().getTransactionId());
        // Paid, the hub tells the alert server the paid limit as it resumes (defaultMaxIapAlerts).
        controller.pause().resume();
        QuoteJobsTest.until("the paid alert limit", () -> account.getAlertSetting() == 50);
    }

    @Test
    public void aWeeklyPlanIsPricedPerMonth() throws Exception {
        HubJobsTest.openHub();
        jn.offerProductForTest(new h04("premium.weekly", "Premium weekly", "Charts", Collections.singletonList(new h04.e("offer-3",
                new h04.d(Collections.singletonList(new h04.c("EUR", 2_490_000L, "P1W")))))));
        Intent intent = new Intent(AbstractBaseApplication.instance, NewVeldefenPurchaseActivity.class)
                .putExtra("com.veldefen.purchase.items.feature", "charts");
        LinearLayout plans = plans(Robolectric.buildActivity(NewVeldefenPurchaseActivity.class, intent).setup().get());
        // Cheapest first: 2.49 for 7 days is 2.49 * 31 / 7 = 11.027 a month.
        assertEquals("premium.weekly", plans.getChildAt(0).getTag());
        assertEquals("EUR 11.02 /m", ((TextView) plans.getChildAt(0).findViewById(ViewIds.itemInfo)).getText().toString());
        assertEquals("EUR 9.99 /m", ((TextView) plans.getChildAt(1).findViewById(ViewIds.itemInfo)).getText().toString());
    }

    @Test
    public void theTradeTabLoadsItsProvidersTrialsFromThePurchaseServerAndShowsTheExpiredOne() throws Exception {
        // The purchase server (purchase_items server="/purchases", on the balancer's base) lists an
        // expired analyses trial for the demo provider; no trial is granted.
        server.offerTrials("trader@example.com|corporate", "demo_0", "[{\"id\": \"forex_analyses\", \"featureType\": \"analyses\","
                + " \"duration\": \"7d\", \"productId\": \"analyses.forex\", \"status\": \"EXPIRED\"}]");
        TradingQuoteListActivity trade = QuoteJobsTest.tradeTab();
        String expired = trade.getString(StringRes.trialExpired);
        QuoteJobsTest.until("the expired trial's banner", () -> QuoteJobsTest.texts(trade.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith(trade.getString(StringRes.trialExpiredFor, "")) && text.endsWith(" " + expired)));
        NftaTrialManager.Trial trial = (NftaTrialManager.Trial) ((List) AbstractBaseApplication.instance.getUserSession()
                .getTrialManager().getTrialsByProvider().get("demo_0")).get(0);
        assertEquals("forex_analyses", trial.getId());
        assertFalse(trial.isValid());
    }
}
