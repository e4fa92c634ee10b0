package unnamed;

/**
 * Told the outcome of a store purchase: verified (with the purchase and its billing client), its
 * token verified, and the subscription then found valid or invalid.
 * */
public interface OrderEventListener {

    void onPurchaseVerified(o14 purchase, jn billingClient);

    void onTokenVerified(String purchaseToken);

    void onSubscriptionValid(Subscription receipt);

    void onSubscriptionInvalid();
}
