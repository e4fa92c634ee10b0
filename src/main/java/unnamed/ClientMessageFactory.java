package unnamed;

import com.veldefen.ouinex.client.messages.ClientMessage;

/**
 * Each method builds one outgoing ClientMessage; only subscribe and send take arguments.
 */
public interface ClientMessageFactory {
    public ClientMessage subscribe(String symbol, String requestId,String wsId);
    public ClientMessage unsubscribe();
    public ClientMessage snapshot();
    public ClientMessage send(NotificationOptions options);
}
