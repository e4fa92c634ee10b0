/*
 * Order listener for purchases reported after billingClient.a succeeded in acknowledgeAndPurchase.
 * It passes the purchase to the manager's acknowledgePurchase or the replayed token to its
 * acknowledgeSku, and it shows a dialog for either reply status.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class PurchaseResultHandler implements OrderEventListener {

    public final BillingSubscriptionManager manager;

    public final Context context;

    public PurchaseResultHandler(BillingSubscriptionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public static void showSubscriptionDialogFor(final BillingSubscriptionManager manager, final Context context) {
        manager.showSubscriptionDialog(context);
    }

    @Override
    public void onPurchaseVerified(final o14 purchase, final jn billingClient) {
        manager.acknowledgePurchase(purchase, billingClient);
    }

    @Override
    public void onTokenVerified(final String purchaseToken) {
        manager.acknowledgeSku(purchaseToken);
    }

    @Override
    public void onSubscriptionValid(final Subscription receipt) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // For a valid reply, the LogoutTask in showSubscriptionDialog is started from the main
        // thread, with the context cast to Activity there.
        handler.post(() -> showSubscriptionDialogFor(manager, context));
    }

    @Override
    public void onSubscriptionInvalid() {
        BillingSubscriptionManager.onPurchaseClosed(manager, context);
    }
}
