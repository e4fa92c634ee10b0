package unnamed;

import android.content.Context;

/**
 * The chart and recent-item stores are per-user preference files like the others: this is
 * PreferenceStore under the name their callers use (open, getPreferences).
 */
public final class ChartPrefsStore extends PreferenceStore {

    private ChartPrefsStore(Context context, UserAccount account) {
        super(context, account);
    }
}
