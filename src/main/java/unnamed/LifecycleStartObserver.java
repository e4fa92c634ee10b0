package unnamed;

/**
 * Forwards start events to the session. Stop events are ignored.
 */
public class LifecycleStartObserver implements LifecycleListener {
    @Override
    public void onStart(Session sessionController) {
        sessionController.onStart();
    }

    @Override
    public void onStop(Session sessionController) {
    }
}
