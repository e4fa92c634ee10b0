package unnamed;

/**
 * Stands in for Play Billing's AcknowledgePurchaseResponseListener (shrunk name v4; Play Billing
 * is not rebuilt here).
 */
public interface v4 {
    void a(com.android.billingclient.api.a billingResult);
}
