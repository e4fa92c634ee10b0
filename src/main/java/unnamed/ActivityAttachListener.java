package unnamed;

import android.app.Activity;

/**
 * Told when an activity is attached.
 */
public interface ActivityAttachListener {
    void onActivityAttached(Activity activity);
}
