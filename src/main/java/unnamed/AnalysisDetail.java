/*
 * Holds one news item as a parsed headline and story id, the JSON objects they were built from,
 * the id as a string, and an int timestamp. Instances are built either from ready parts or from
 * two JSON strings that the second constructor parses, and withTimestamp copies one with a new
 * time. Equality and hashing depend only on the story id, while the natural order sorts by
 * timestamp with the newest first.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisDetail implements Comparable {
    public final NewsHeadline newsHeadline;
    public final StoryIdentifier2 newsId;
    public final int timestamp;
    public final String newsIdString;
    public final JSONObject newsIdJson;
    public final JSONObject newsHeadlineJson;

    public AnalysisDetail(NewsHeadline newsHeadline, StoryIdentifier2 newsId, int timestamp, String newsIdString, JSONObject newsIdJson, JSONObject newsHeadlineJson) {
        this.newsHeadline = newsHeadline;
        this.newsId = newsId;
        this.timestamp = timestamp;
        this.newsIdString = newsIdString;
        this.newsIdJson = newsIdJson;
        this.newsHeadlineJson = newsHeadlineJson;
    }

    /**
     * Both JSON strings must be non-null or a NullPointerException is thrown. The id is parsed
     * before the headline, and a malformed string surfaces as the JSONException itself, rethrown
     * without wrapping. newsIdString is stored without any check.
     */
    public AnalysisDetail(String headlineJson, String idJson, int timestamp, String newsIdString) {
        try {
            if (headlineJson != null && idJson != null) {
                this.timestamp = timestamp;
                this.newsIdString = newsIdString;
                this.newsIdJson = new JSONObject(idJson);
                this.newsId = new StoryIdentifier2(this.newsIdJson);
                this.newsHeadlineJson = new JSONObject(headlineJson);
                this.newsHeadline = new NewsHeadline(this.newsHeadlineJson);
            } else {
                throw new NullPointerException("News headline and id string cannot be null!");
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The copy shares the original's headline, id and JSON objects by reference and differs only
     * in timestamp, so it stays equal to the original.
     */
    public static AnalysisDetail withTimestamp(AnalysisDetail detail, int timestamp) {
        return new AnalysisDetail(detail.newsHeadline, detail.newsId, timestamp, detail.newsIdString, detail.newsIdJson, detail.newsHeadlineJson);
    }

    // Newer entries (higher timestamp) sort first
    public int compareTimestamp(AnalysisDetail other) {
        // Example: this at 100 and other at 200 gives 1, so this sorts after the newer entry;
        // equal times give 0.
        if (this.timestamp == other.timestamp) {
            return 0;
        } else {
            return this.timestamp < other.timestamp ? 1 : -1;
        }
    }

    public NewsHeadline getNewsHeadline() {
        return this.newsHeadline;
    }

    @Override
    public int compareTo(Object other) {
        return this.compareTimestamp((AnalysisDetail) other);
    }

    /** The provider of the analysed instrument, as the headline names it. */
    public String getProvider() {
        return this.newsHeadline.getInstrument().provider;
    }

    public StoryIdentifier2 getNewsId() {
        return this.newsId;
    }

    public String getNewsIdString() {
        return this.newsIdString;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            AnalysisDetail detail = (AnalysisDetail) other;
            return this.newsId.equals(detail.newsId);
        } else {
            return false;
        }
    }

    public int getTimestamp() {
        return this.timestamp;
    }

    @Override
    public int hashCode() {
        return this.newsId.hashCode();
    }

    @Override
    public String toString() {
        return "AnalysisDetail{newsHeadline=" + this.newsHeadline + ", newsId=" + this.newsId + ", timestamp=" + this.timestamp + "}";
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
