package unnamed;

/**
 * One headline item of a news or calendar request: its title and text, time in seconds,
 * source, the request it answers, and for calendar items the event JSON and story id.
 */
public interface EventPayload {
    String getTitle();

    String getText();

    long getTimeStamp();

    boolean isUrgent();

    String getSource();

    int getRequestId();

    String getJson();

    String getStoryId();
}
