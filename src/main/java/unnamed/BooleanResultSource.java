package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Lifecycle listener that reports boolean results to a {@link BooleanResultSource.BooleanResultListener}.
 */
public interface  BooleanResultSource extends LifecycleListener {
    /**
     * Result source listener interface.
     */
    public interface BooleanResultListener {
        /**
         * On result callback.
         */
        public void onResult(boolean status);
    }
}
