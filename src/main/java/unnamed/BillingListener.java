/*
 * Forwards purchase updates from the client built in SubscriptionUtils.loadProducts to the
 * session's BillingSubscriptionManager, passing the stored context; dispatchPurchases then does
 * the work on the main thread.
 */
package unnamed;

import android.content.Context;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.List;

public final class BillingListener implements s14 {

    public final AbstractBaseApplication application;

    public final Context context;

    public BillingListener(AbstractBaseApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void c(com.android.billingclient.api.a p0, List purchases) {
        application.getUserSession()
                .getPreferences()
                .dispatchPurchases(context, p0, purchases);
    }

}
