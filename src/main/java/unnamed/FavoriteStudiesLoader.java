package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's favorite studies as stored, one preference per favorite: its name to the XML
 * FavoriteXmlWriter wrote. The store is per user and region, like RecentPrefs'.
 */
public class FavoriteStudiesLoader {
    public final Context context;
    public final String userId;
    public final String region;

    public FavoriteStudiesLoader(Context context, String userId, String region) {
        this.context = context;
        this.userId = userId;
        this.region = region;
    }

    /** Name to study XML; entries that are not text are left out. */
    public Map load() {
        Map<String, String> favorites = new HashMap<String, String>();
        Map<String, ?> all = ChartPrefsStore.open(this.context, "veldefen_favorites_",
                this.userId != null ? this.userId.replaceAll("/", "_") : this.userId, this.region).getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getValue() instanceof String) {
                favorites.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return favorites;
    }
}
