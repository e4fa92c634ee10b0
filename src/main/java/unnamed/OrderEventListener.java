package unnamed;

/**
 * order event listener
 * */
public interface OrderEventListener {

    /**
     * @param positions the positions
     * @param subscription the subscription
     * */
    void onEvent(PositionPackage positions,
            Subscription subscription);

    /**
     * Reports a change in subscription status.
     */
    void onStatus(SubscriptionStatus status);

    /**
     * Reports an error as a message string.
     */
    void onError(String err);

    void onClose();
}
