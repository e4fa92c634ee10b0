package unnamed;

/** The session an analysis controller waits for before sending its requests. */
public class EventLogger {

    /** Writes the id of a trading entry (an order or a position track) to the debug log. */
    public static void logEntry(Object entry) {
        android.util.Log.d("EventLogger", "entry " + entry);
    }

    /** Writes a screen event code to the debug log. */
    public static void logEvent(int code) {
        android.util.Log.d("EventLogger", "event " + code);
    }

    /** Writes the title of the screen shown to the debug log. */
    public static void logTitle(String title) {
        android.util.Log.d("EventLogger", "screen " + title);
    }
}
