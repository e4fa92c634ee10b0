/*
 * Sends debug messages to android.util.Log only while the static enabled flag is true.
 */
package unnamed;

import android.util.Log;

public abstract class Logger2 {

    public static boolean enabled = false;

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
