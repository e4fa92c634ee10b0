package unnamed;

/**
 * Glide's lifecycle listener (onStart, onStop, onDestroy) under the name this code uses.
 */
public interface Session extends com.bumptech.glide.manager.LifecycleListener {
}
