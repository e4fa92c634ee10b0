/*
 * Implements the activity-attach and component memory callbacks with empty bodies. Only
 * onLowMemory does something: it passes level 20, TRIM_MEMORY_UI_HIDDEN, to the empty
 * onTrimMemory.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

public final class MemoryTrimCallbacks implements ActivityAttachListener, ComponentCallbacks2 {
   @Override
   public void onConfigurationChanged(Configuration configuration) {
   }

   @Override
   public void onLowMemory() {
      this.onTrimMemory(20);
   }

   @Override
   public void onTrimMemory(int level) {
   }

   @Override
   public void onActivityAttached(Activity activity) {
   }
}
