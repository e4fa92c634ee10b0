/*
 * Static helper that writes the display cutout mode into the given window layout parameters.
 */
package unnamed;

import android.view.WindowManager;

public abstract class WindowLayoutHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams params, int value) {
        params.layoutInDisplayCutoutMode = value;
    }
}
