package unnamed;

/**
 * A pushed story answer (NotificationEvent) as the news and calendar code read one.
 */
public class NotificationEventImpl implements RequestFailure {
    public final NotificationEvent event;

    public NotificationEventImpl(NotificationEvent event) {
        this.event = event;
    }

    @Override
    public int getRequestId() {
        return event.requestId;
    }

    @Override
    public String getBody() {
        return event.body;
    }

    @Override
    public String getStory() {
        return event.story;
    }

    @Override
    public String getStoryId() {
        return event.storyId;
    }
}
