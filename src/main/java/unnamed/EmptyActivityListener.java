/*
 * ActivityListener whose onActivityReady callback does nothing.
 */
package unnamed;

import android.app.Activity;

public final class EmptyActivityListener implements ActivityListener {
    @Override
    public void onActivityReady(Activity paramActivity)
    {
    }
}
