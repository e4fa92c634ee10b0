package unnamed;

public abstract class HttpEngineFactory {
    /**
     * Each call returns a new AndroidLogWriter instance.
     */
    public static final LogWriter createDefault() {
        return new AndroidLogWriter();
    }
}
