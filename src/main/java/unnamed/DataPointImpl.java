/*
 * Adapts a pushed DataPoint to EventPayload by reading each field straight from the wrapped point
 * on every call, without copying it. A null point makes every getter throw NullPointerException.
 */
package unnamed;

/**
 * A pushed headline (DataPoint) as the news and calendar code read one (EventPayload).
 */
public class DataPointImpl implements EventPayload {
    public final DataPoint point;

    public DataPointImpl(DataPoint point) {
        this.point = point;
    }

    @Override
    public String getTitle() {
        return point.title;
    }

    @Override
    public String getText() {
        return point.text;
    }

    @Override
    public long getTimeStamp() {
        return point.timeStamp;
    }

    @Override
    public boolean isUrgent() {
        return point.urgent;
    }

    @Override
    public String getSource() {
        return point.source;
    }

    @Override
    public int getRequestId() {
        return point.requestId;
    }

    @Override
    public String getJson() {
        // Returned as the raw string the point holds; any parsing is left to the caller.
        return point.json;
    }

    @Override
    public String getStoryId() {
        return point.storyId;
    }
}
