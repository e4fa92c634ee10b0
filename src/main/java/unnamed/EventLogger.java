package unnamed;

/** The session an analysis controller waits for before sending its requests. */
public class EventLogger {
}
