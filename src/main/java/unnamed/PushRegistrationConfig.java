package unnamed;

/**
 * What the app registers for push with: its id, the names it goes by, the platform and the sender
 * id of the messaging service.
 */
public class PushRegistrationConfig {
    public final String appId;
    public final String appName;
    public final String platform;
    public final String clientName;
    public final String senderId;

    public PushRegistrationConfig(String appId, String appName, String platform, String clientName, String senderId) {
        this.appId = appId;
        this.appName = appName;
        this.platform = platform;
        this.clientName = clientName;
        this.senderId = senderId;
    }
}
