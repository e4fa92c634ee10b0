/*
 * Key for a story read from a JSON object, compared by its tf and aid values.
 */
package unnamed;

import com.veldefen.nfta.client.responses.Field;

import org.json.JSONObject;

public class StoryIdentifier2 {
  public final int rt;
  public final int tf;
  public final int aid;

  public StoryIdentifier2(JSONObject jo) {
    // optInt gives -1 when a key is missing or its value cannot be read as a number.
    rt = jo.optInt(Field.RT.getKey(), -1);
    tf = jo.optInt(Field.TF.getKey(), -1);
    aid = jo.optInt(Field.AID.getKey(), -1);
  }

  public int getAid() {
    return aid;
  }

  public int getTf() {
    return tf;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    StoryIdentifier2 that = (StoryIdentifier2) o;

    // rt is left out, so two identifiers that differ only in rt are equal.
    if (tf != that.tf) return false;
    return aid == that.aid;

  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals: tf 2 and aid 5 give 2 * 31 + 5 = 67.
    int result = tf;
    result = 31 * result + aid;
    return result;
  }

  @Override
  public String toString() {
    return "StoryIdentifier{" +
        "rt=" + rt +
        ", tf=" + tf +
        ", aid=" + aid +
        '}';
  }
}
