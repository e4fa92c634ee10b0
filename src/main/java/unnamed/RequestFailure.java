package unnamed;

/**
 * A story answer of the news or calendar server: the request it answers, its body text and the
 * story id.
 */
public interface RequestFailure {
    int getRequestId();

    String getBody();

    String getStory();

    String getStoryId();
}
