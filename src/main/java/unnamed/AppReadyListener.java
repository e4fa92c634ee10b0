package unnamed;

/**
 * Told once the app has finished starting the session.
 */
public interface AppReadyListener {
    void onAppReady();
}
