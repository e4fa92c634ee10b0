package com.veldefen.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.shell.HubJobsTest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.inapppurchase.NewVeldefenPurchaseActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;

import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.classic.ClassicServer;
import stubs.exchange.ExchangeServer;
import unnamed.BaseAppController;
import unnamed.BillingSubscriptionManager;
import unnamed.Subscription;
import unnamed.SubscriptionClient;
import unnamed.SubscriptionStore;
import unnamed.ViewIds;
import unnamed.h04;
import unnamed.jn;
import unnamed.nn;
import unnamed.o14;

/**
 * The purchase jobs of a signed-in user against the billing stand-in (unpaid unless the test buys)
 * and the classic back-end stand-in (configuration with its purchase items, purchase server).
 * The configuration sells "premium.monthly" (1m) for the features charts and alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {
    static String base;
    /** The plan the store offers: 9.99 a month. */
    h04 plan;

    @BeforeClass
    public static void server() throws Exception {
        ClassicServer server = ClassicServer.launch(0);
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
                new h04.d(Collections.singletonList(new h04.c("EUR 9.99", 9_990_000L, "P1M"))))));
        jn.offerProductForTest(plan);
    }

    @Test
    public void subscriptionScreenListsThePlanFromTheStoreAndUnpaidKeepsTheFeaturesLocked() throws Exception {
        HubJobsTest.openHub();
        BillingSubscriptionManager billing = AbstractBaseApplication.instance.getUserSession().getPreferences();
        billing.connectBilling();
        // As the hub opens it for a gated feature (EditableTabActivity.launchPurchase).
        Intent intent = new Intent(AbstractBaseApplication.instance, NewVeldefenPurchaseActivity.class)
                .putExtra("com.veldefen.purchase.items.feature", "alerts");
        NewVeldefenPurchaseActivity screen = Robolectric.buildActivity(NewVeldefenPurchaseActivity.class, intent).setup().get();
        LinearLayout plans = null;
        for (int i = 0; i < 100 && (plans == null || plans.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            plans = screen.findViewById(ViewIds.productContainer);
            Thread.sleep(50);
        }
        assertEquals(1, plans.getChildCount());
        View row = plans.getChildAt(0);
        assertEquals("premium.monthly", row.getTag());
        assertEquals("Premium monthly", ((TextView) row.findViewById(ViewIds.itemName)).getText().toString());
        String price = ((TextView) row.findViewById(ViewIds.itemInfo)).getText().toString();
        assertTrue(price, price.endsWith("9.99 /m"));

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
        // As the session start joins it with the purchase server (AppSessionInitializer.setupRestoreHandler).
        BillingSubscriptionManager billing = new BillingSubscriptionManager(app, session,
                new SubscriptionClient(new String[] {base + "/purchases"}));
        session.setPreferences(billing);
        billing.connectBilling();
        billing.setActivity(hub);
        assertFalse(billing.hasFeature("alerts"));

        long paid = System.currentTimeMillis();
        o14 purchase = new o14("GPA.1", Collections.singletonList("premium.monthly"), paid, "token-1", o14.PURCHASED);
        jn.armPurchaseForTest(purchase);
        // The user confirms the plan in the store's purchase dialog.
        billing.billingClient.c(hub, nn.a().b(Collections.singletonList(nn.b.a().c(plan).b("offer-1").a())).a());
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && !billing.hasFeature("alerts"); i++) {
            Thread.sleep(100);
        }

        assertTrue(purchase.g());
        assertTrue(billing.hasFeature("alerts"));
        assertTrue(billing.hasAnyFeatureAccess());
        // The product opens the feature it is listed under last (alerts); charts stay locked, so
        // the licence overlay stays until every listed feature is bought.
        assertFalse(billing.hasFeature("charts"));
        assertTrue(billing.isOverlayEnabled());
        Subscription receipt = new SubscriptionStore(app, session.getUserAccount(), "alerts").getSubscription();
        assertEquals("token-1", receipt.getTransactionId());
        Calendar expiry = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        expiry.setTimeInMillis(paid);
        expiry.add(Calendar.MONTH, 1);
        assertEquals(expiry.getTimeInMillis(), receipt.getExpirationTime());
    }
}
