package unnamed;

/**
 * Listens to the back end's channel: a message it received, or an error (status and code) of an
 * exchange.
 */
public interface MessageListener {
    void onError(int status, byte code);

    void onMessage(Message2 message);
}
