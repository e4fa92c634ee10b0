package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * The exchange's notification calls: settings, their update, and push-device registration.
 */
public interface ClientMessageFactory {
    public OuinexResult subscribe(String userId, String deviceToken, String deviceOS);
    public OuinexResult unsubscribe();
    public OuinexResult snapshot();
    public OuinexResult send(NotificationOptions options);
}
