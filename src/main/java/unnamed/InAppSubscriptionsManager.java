package unnamed;

/**
 * The subscription backend's client as BillingSubscriptionManager and Companion name it;
 * SubscriptionClient is the client.
 */
public interface InAppSubscriptionsManager {
    static boolean isValid(Subscription subscription) {
        return SubscriptionClient.isValid(subscription);
    }

    JsonItemList fetchSubscriptions(String userId, JsonCallback callback);

    ReportResult fetchReport(SubscriptionRequest report, JsonCallback callback);
}
