/*
 * Abstract billing client with a builder that validates its settings and picks which
 * PlayBillingClient constructor to call. Callers get a Builder through newBuilder, set a purchases
 * listener and pending-purchase parameters, then call build; the abstract methods are then called
 * on the returned client for product queries, purchase flows, purchase queries, acknowledgement
 * and closing the connection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClientFactory {
    public static Builder newBuilder(Context context) {
        return new Builder(context, null);
    }

    public abstract void queryProductDetails(b34 productDetailsQuery, jn.ProductDetailsListener productDetailsCallback);

    public abstract void endConnection();

    public abstract com.android.billingclient.api.a launchBillingFlow(Activity activity, nn billingFlowRequest);

    public abstract void queryPurchases(PurchasesQuery purchasesQuery, PurchasesCallback purchasesCallback);

    public abstract void acknowledgePurchase(com.android.billingclient.api.BillingClientStateListener billingListener);

    public static final class Builder {
        /**
         * The fields are volatile so that values set on one thread are seen by a build call on
         * another.
         */
        public volatile BillingFeatures pendingPurchasesParams;
        public volatile BillingCallback purchasesUpdatedListener;
        public volatile boolean enablePendingPurchases;
        public volatile boolean enableOneTimeProducts;
        public final Context context;

        /**
         * The marker argument is not stored.
         */
        public Builder(Context context, BuilderMarker marker) {
            this.context = context;
        }

        public Builder setPurchasesUpdatedListener(BillingCallback purchasesUpdatedListener) {
            this.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        /**
         * Builds feature parameters with pending purchases enabled and stores them as the
         * pending-purchases parameters; it does not set either boolean flag.
         */
        public Builder enableOneTimeProductsSupport() {
            BillingFeatures.Builder newBuilder = BillingFeatures.newBuilder();
            newBuilder.enablePendingPurchases();
            setPendingPurchasesParams(newBuilder.build());
            return this;
        }

        public Builder setPendingPurchasesParams(BillingFeatures parameters) {
            this.pendingPurchasesParams = parameters;
            return this;
        }

        public BillingClientFactory build() {
            if (this.context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            PlayBillingClient billingClient;
            // Without a listener, build succeeds only when enablePendingPurchases or
            // enableOneTimeProducts is true, and the client is then created without the listener
            // or the pending parameters.
            if (this.purchasesUpdatedListener == null) {
                if (!this.enablePendingPurchases && !this.enableOneTimeProducts) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                billingClient = new PlayBillingClient(null, this.context, null, null);
            } else {
                // With a listener, the pending-purchases parameters must have been set and must
                // report one-time product support, or build throws.
                if (this.pendingPurchasesParams == null || !this.pendingPurchasesParams.isOneTimeProductsSupported()) {
                    throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
                }
                billingClient = this.purchasesUpdatedListener != null
                        ? new PlayBillingClient(null, this.pendingPurchasesParams, this.context, this.purchasesUpdatedListener, null, null, null)
                        : new PlayBillingClient(null, this.pendingPurchasesParams, this.context, null, null, null);
            }
            return billingClient;
        }
    }
}
