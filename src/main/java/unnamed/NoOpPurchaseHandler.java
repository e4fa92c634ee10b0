/*
 * Order listener that processPurchases uses for purchases whose g() is true. It ignores
 * verification and valid replies, and shows the invalid-subscription dialog on the main thread
 * only when the server reports INVALID.
 */
package unnamed;

import android.content.Context;

public final class NoOpPurchaseHandler implements OrderEventListener {

    public final BillingSubscriptionManager manager;

    public final Context context;

    public NoOpPurchaseHandler(BillingSubscriptionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onPurchaseVerified(final o14 purchase, final jn billingClient) {
    }

    @Override
    public void onTokenVerified(final String purchaseToken) {
    }

    @Override
    public void onSubscriptionValid(final Subscription receipt) {
    }

    @Override
    public void onSubscriptionInvalid() {
        BillingSubscriptionManager.onPurchaseClosed(manager, context);
    }
}
