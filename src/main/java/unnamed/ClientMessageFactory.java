package unnamed;

import com.veldefen.ouinex.client.messages.OuinexResult;

/**
 * The exchange's notification calls: settings, their update, and push-device registration.
 */
public interface ClientMessageFactory {
    public OuinexResult<Boolean> subscribe(String userId, String deviceToken, String deviceOS);
    public OuinexResult<UserData.NotificationSettings> unsubscribe();
    public OuinexResult<UserData.NotificationSettings> snapshot();
    public OuinexResult<UserData.NotificationSettings> send(NotificationOptions options);
}
