/*
 * Parses a payload's content as JSON into a title, subtitle, tag list, topic list and version, on
 * top of what Headline takes from the payload and publisher. Missing keys fall back to empty
 * strings, empty lists and version -1. Content that is not a JSON object makes the constructor
 * throw JSONException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaggedNotice extends Headline {

    public final String title;
    public final String subtitle;
    public final List<String> tags;
    public final List<String> topics;
    public int version;

    public int getVersion() {
        return this.version;
    }

    public List<String> getTopics() {
        return this.topics;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public TaggedNotice(RawPayload payload, String publisher) throws JSONException {
        super(payload, publisher);
        JSONObject jsonPayload = new JSONObject(payload.getContent());
        // Keys are short codes: t for title, s for subtitle, tg for tags, tp for topics and v for
        // version.
        this.title = jsonPayload.optString("t", "");
        this.subtitle = jsonPayload.optString("s", "");
        this.tags = new ArrayList<>();
        JSONArray tagsJson = jsonPayload.optJSONArray("tg");
        if (tagsJson != null) {
            for (int i = 0; i < tagsJson.length(); i++) {
                // Entries for which optString falls back to null are skipped, so tags can be
                // shorter than the JSON array but never holds null.
                String tag = tagsJson.optString(i, null);
                if (tag != null) {
                    this.tags.add(tag);
                }
            }
        }
        this.topics = new ArrayList<>();
        JSONArray topicsJson = jsonPayload.optJSONArray("tp");
        if (topicsJson != null) {
            for (int i2 = 0; i2 < topicsJson.length(); i2++) {
                // Same rule as for tags: entries that give no string are dropped.
                String topic = topicsJson.optString(i2, null);
                if (topic != null) {
                    this.topics.add(topic);
                }
            }
        }
        // -1 is the result when v is missing or cannot be read as an int.
        this.version = jsonPayload.optInt("v", -1);
    }
}
