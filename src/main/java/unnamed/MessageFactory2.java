package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * Every builder returns OuinexResult except createRequest, which returns Subscription2.
 */
public interface MessageFactory2 {
    OuinexResult createSubscription(String id, boolean enabled);

    OuinexResult createOrder(double amount, String symbol, int type);

    OuinexResult createQuote(double amount, String symbol);

    OuinexResult createSubscribe(String id);

    OuinexResult createCancel(double amount, String symbol);

    OuinexResult createPing(boolean enabled);

    Subscription2 createRequest(ErrorCallback callback);

    OuinexResult createLogout();
}
