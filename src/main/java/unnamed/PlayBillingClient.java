/*
 * Adapts the BillingClientFactory calls onto a single jn created in the constructor, and each
 * override forwards its arguments to that client, returning its result unchanged where there is
 * one. Only the seven-argument constructor can supply a BillingCallback, which becomes the
 * client's purchase-update callback; the other two constructors pass null. The connection call is
 * the one place where data is translated, rebuilding the client's result as a library
 * BillingResult for the caller's BillingClientStateListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * The billing client BillingClientFactory.Builder builds: every call goes to the app's billing
 * client (jn), and so to the store behind it.
 */
public final class PlayBillingClient extends BillingClientFactory {
    public final jn client;
    public final Context context;
    public final BillingFeatures pendingPurchasesParams;

    public PlayBillingClient(String version, Context context, Object logger, Object executor) {
        this(version, null, context, null, null, logger, executor);
    }

    public PlayBillingClient(String version, BillingFeatures params, Context context, BillingCallback listener,
                             Object alternativeListener, Object logger, Object executor) {
        this.context = context;
        this.pendingPurchasesParams = params;
        // A method reference on a null listener would throw at once, so null is passed through
        // instead.
        this.client = new jn(listener == null ? null : listener::onPurchasesUpdated);
    }

    public PlayBillingClient(String version, BillingFeatures params, Context context, Object alternativeListener,
                             Object logger, Object executor) {
        // Delegates with a null listener, so purchase updates are not reported to clients made
        // this way.
        this(version, params, context, null, alternativeListener, logger, executor);
    }

    @Override
    public void queryProductDetails(b34 productDetailsQuery, jn.ProductDetailsListener productDetailsCallback) {
        client.e(productDetailsQuery, productDetailsCallback);
    }

    @Override
    public void endConnection() {
        client.b();
    }

    @Override
    public com.android.billingclient.api.a launchBillingFlow(Activity activity, nn billingFlowRequest) {
        return client.c(activity, billingFlowRequest);
    }

    @Override
    public void queryPurchases(PurchasesQuery purchasesQuery, PurchasesCallback purchasesCallback) {
        client.g(purchasesCallback);
    }

    /** Connects to the store and tells the listener how setup ended, or that the service went. */
    @Override
    public void acknowledgePurchase(final BillingClientStateListener billingListener) {
        client.f(new mn() {
            @Override
            public void a(com.android.billingclient.api.a billingResult) {
                // The response code and debug message are copied from the client's result into a
                // new library BillingResult for the listener.
                billingListener.onBillingSetupFinished(BillingResult.newBuilder()
                        .setResponseCode(billingResult.b()).setDebugMessage(billingResult.a()).build());
            }

            @Override
            public void b() {
                // Relays a lost service connection straight to the caller's listener.
                billingListener.onBillingServiceDisconnected();
            }
        });
    }
}
