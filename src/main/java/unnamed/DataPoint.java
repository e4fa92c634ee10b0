package unnamed;

/**
 * One headline of a news or calendar request as the push channel delivers it: title and text,
 * time in seconds, whether it is urgent, its source, the request it answers, the event JSON of a
 * calendar item and the story id.
 */
public class DataPoint {
    public final String title;
    public final String text;
    public final long timeStamp;
    public final boolean urgent;
    public final String source;
    public final int requestId;
    public final String json;
    public final String storyId;

    public DataPoint(String title, String text, long timeStamp, boolean urgent, String source, int requestId, String json, String storyId) {
        this.title = title;
        this.text = text;
        this.timeStamp = timeStamp;
        this.urgent = urgent;
        this.source = source;
        this.requestId = requestId;
        this.json = json;
        this.storyId = storyId;
    }
}
