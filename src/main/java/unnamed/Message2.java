package unnamed;

/**
 * A message the back end's channel hands to its listeners: its text.
 */
public class Message2 {
    public final String payload;

    public Message2(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
