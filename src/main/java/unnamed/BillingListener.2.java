package unnamed;

/**
 * Callback pair for when billing setup finishes and for when the service connection is lost.
 */
public interface BillingListener {
   void onBillingSetupFinished(com.android.billingclient.api.a billingUpdateResult);

   void onBillingServiceDisconnected();
}
