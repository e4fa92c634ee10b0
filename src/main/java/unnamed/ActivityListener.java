package unnamed;

import android.app.Activity;

/**
 * Told when an activity is ready to be worked with.
 */
public interface ActivityListener {
    void onActivityReady(Activity activity);
}
