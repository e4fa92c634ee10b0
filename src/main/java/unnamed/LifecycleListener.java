/*
 * Callback for start and stop events, each passed a Glide lifecycle listener.
 */
package unnamed;

public interface LifecycleListener {
    void onStart(com.bumptech.glide.manager.LifecycleListener listener);

    void onStop(com.bumptech.glide.manager.LifecycleListener listener);
}
