package unnamed;

/**
 * Forwards start events to the listener. Stop events are ignored.
 */
public class LifecycleStartObserver implements LifecycleListener {
    @Override
    public void onStart(com.bumptech.glide.manager.LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public void onStop(com.bumptech.glide.manager.LifecycleListener listener) {
    }
}
