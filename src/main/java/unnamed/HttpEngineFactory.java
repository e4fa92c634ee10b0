/*
 * Returns a new AndroidLogWriter, a Kermit LogWriter, on every call.
 */
package unnamed;

public abstract class HttpEngineFactory {
    public static final co.touchlab.kermit.LogWriter createDefault() {
        return new AndroidLogWriter();
    }
}
