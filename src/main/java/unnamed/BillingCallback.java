/*
 * Single-method callback that receives a result object and an untyped list of purchases.
 */
package unnamed;

import java.util.List;

public interface BillingCallback {
    void onPurchasesUpdated(com.android.billingclient.api.a billingResult, List purchases);
}
