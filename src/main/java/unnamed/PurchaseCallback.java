/*
 * Callback given to a newly built billing client by SubscriptionUtils.loadProducts. Its a() hands
 * the result, the product-duration map, the client and the listener to the shared
 * SubscriptionUtils, which queries and reports the products; b() does nothing.
 */
package unnamed;

import com.veldefen.ui.dashboard.SubscriptionWidget;

import java.util.Map;

public final class PurchaseCallback implements mn {

    public final Map productDurations;

    public final jn billingClient;

    public final SubscriptionWidget.ProductsListener setProducts;

    public PurchaseCallback(Map productDurations, jn billingClient, SubscriptionWidget.ProductsListener setProducts) {
        this.productDurations = productDurations;
        this.billingClient = billingClient;
        this.setProducts = setProducts;
    }

    @Override
    public void a(com.android.billingclient.api.a billingResult) {
        BillingSubscriptionManager.SubscriptionUtils.dispatchProductsUpdate(BillingSubscriptionManager.subscriptionUtils, billingResult, this.productDurations, this.billingClient, this.setProducts);
    }

    @Override
    public void b() {
    }

}
