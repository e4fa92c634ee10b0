/*
 * Holds one news signal: the constructor parses a story id and a headline from JSON strings, and
 * equality and hashing use only the parsed id.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SignalDetail {
    public final int timestamp;
    public final String source;
    public final StoryIdentifier newsId;
    public final NewsHeadline newsHeadline;

    public SignalDetail(String newsIdStr,
                        String newsHeadlineStr,
                        int timestamp,
                        String source) throws JSONException {
        this.timestamp = timestamp;
        this.source = source;

        // Both strings are checked before parsing, with timestamp and source already set when this
        // throws; malformed JSON raises JSONException from the JSONObject constructor.
        if (newsIdStr == null || newsHeadlineStr == null) {
            throw new NullPointerException("News headline and id string cannot be null!");
        }

        newsId = new StoryIdentifier(new JSONObject(newsIdStr));
        newsHeadline = new NewsHeadline(new JSONObject(newsHeadlineStr));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain
        // SignalDetail.
        if (o == null || getClass() != o.getClass()) return false;

        SignalDetail rhs = (SignalDetail) o;
        // Two details with the same id but different headlines or timestamps count as equal.
        return newsId.equals(rhs.newsId);
    }

    @Override
    public int hashCode() {
        return newsId.hashCode();
    }

    @Override
    public String toString() {
        return "SignalDetail{" +
                "newsHeadline=" + newsHeadline +
                ", newsId=" + newsId +
                ", timestamp=" + timestamp +
                '}';
    }
}
