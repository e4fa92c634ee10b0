package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out a lasting int id for each push source text (a story or signal source): the same text
 * gets the same id again, a new text the next free one. commit() writes what was handed out.
 */
public class SourceIdStore {
    public static final String NEXT_ID = "next_id";
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public SourceIdStore(Context context) {
        this.preferences = context.getSharedPreferences("source_ids", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    public synchronized int getId(String source) {
        String key = "id_" + source;
        if (preferences.contains(key)) {
            return preferences.getInt(key, 0);
        }
        // Ids start at 1: 0 stands for no id in the story screen.
        int id = preferences.getInt(NEXT_ID, 1);
        editor.putInt(key, id);
        editor.putInt(NEXT_ID, id + 1);
        editor.apply();
        return id;
    }

    public synchronized void commit() {
        editor.commit();
    }
}
