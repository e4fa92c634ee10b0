/*
 * Holds a headline, its provider and an integer timestamp, and parses the data string as JSON into
 * a StoryIdentifier2 when it is built. Sorting uses the timestamp, while equals and hashCode use
 * only the parsed data, so two headlines with different text but equal data count as equal.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisSimpleHeadline implements Comparable {
    public final String headline;
    public final StoryIdentifier2 data;
    public final int timestamp;
    public final String provider;

    public AnalysisSimpleHeadline(String headline, String data, String provider, int timestamp) throws JSONException {
        this.headline = headline;
        // The JSONObject constructor throws JSONException when data is not a valid JSON object, so
        // an instance never holds unparsed data.
        this.data = new StoryIdentifier2(new JSONObject(data));
        this.timestamp = timestamp;
        this.provider = provider;
    }

    // Newer headlines sort first
    public int compareByTimestamp(AnalysisSimpleHeadline other) {
        if (timestamp == other.timestamp) {
            return 0;
        } else if (timestamp < other.timestamp) {
            // A smaller timestamp returns 1. For example, 100 compared with 200 places this
            // headline after the other one.
            return 1;
        }
        return -1;
    }

    public StoryIdentifier2 getData() {
        return data;
    }

    public String getProvider() {
        return provider;
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException when obj is not an AnalysisSimpleHeadline, and
        // NullPointerException when obj is null.
        return compareByTimestamp((AnalysisSimpleHeadline) obj);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnalysisSimpleHeadline that = (AnalysisSimpleHeadline) o;
        return data.equals(that.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "AnalysisSimpleHeadline{" +
                "headline='" + headline + '\'' +
                ", id=" + data +
                ", timestamp=" + timestamp +
                ", provider=" + provider +
                '}';
    }
}
