package unnamed;

import java.util.List;

/**
 * Receives the purchases the store holds for the user, with the result of the query.
 */
public interface PurchasesCallback {
    void onQueryPurchasesResponse(com.android.billingclient.api.a billingResult, List purchases);
}
