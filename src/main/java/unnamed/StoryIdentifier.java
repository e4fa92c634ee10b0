/*
 * Identifies a story by three integers read from JSON, each set to -1 when its key is missing or
 * not numeric. Equality and hashing use only tf and sid, so two identifiers that differ only in rt
 * compare equal.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class StoryIdentifier {
    public final int rt;
    public final int tf;
    public final int sid;

    public StoryIdentifier(JSONObject jsonObject) {
        // optInt returns the -1 fallback both for an absent key and for a value that cannot be
        // read as a number.
        rt = jsonObject.optInt(Field.RT.getKey(), -1);
        tf = jsonObject.optInt(Field.TF.getKey(), -1);
        sid = jsonObject.optInt(Field.SID.getKey(), -1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoryIdentifier that = (StoryIdentifier) o;

        if (tf != that.tf) return false;
        return sid == that.sid;
    }

    @Override
    public int hashCode() {
        // Matches equals by combining only tf and sid; for example, tf 2 and sid 5 give 31 * 2 + 5
        // = 67.
        int result = tf;
        result = 31 * result + sid;
        return result;
    }


    @Override
    public String toString() {
        return "StoryIdentifier{" +
                "rt=" + rt +
                ", tf=" + tf +
                ", sid=" + sid +
                '}';
    }
}
