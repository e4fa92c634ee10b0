package unnamed;

/**
 * Session that reports boolean results to a {@link BooleanResultSource.BooleanResultListener}.
 */
public interface  BooleanResultSource extends Session {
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
