package unnamed;

import android.util.Log;

/**
 * Error and warning log with an exception; calls without a tag use the app's tag.
 */
public abstract class Log3 {

    public static final String TAG = "AndroidMobile";

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    public static void error(String message, Throwable e) {
        error(TAG, message, e);
    }

    public static void logWarning(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void logWarning(String message, Throwable e) {
        logWarning(TAG, message, e);
    }
}
