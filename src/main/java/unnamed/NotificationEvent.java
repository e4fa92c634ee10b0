package unnamed;

/**
 * A story answer as the push channel delivers it: the request it answers, the story title, its
 * body text and the story id. One that no request claims is shown to the user as a notification.
 */
public class NotificationEvent {
    public final int requestId;
    public final String story;
    public final String body;
    public final String storyId;

    public NotificationEvent(int requestId, String story, String body, String storyId) {
        this.requestId = requestId;
        this.story = story;
        this.body = body;
        this.storyId = storyId;
    }
}
