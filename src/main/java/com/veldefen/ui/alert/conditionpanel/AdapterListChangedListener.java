package com.veldefen.ui.alert.conditionpanel;

/**
 * Listener that is told which information of an adapter's list has changed.
 */
public interface AdapterListChangedListener {

    /**
     * The kind of change passed to onListChanged along with the affected group position.
     */
    public static enum LIST_CHANGED {
        INFO,
        REMOVED
    }

    /**
     * Receive notification that the list of the adapter has been changed.
     *
     * @param listChanged the type of change (items removed or information changed).
     * @param groupPosition the position of the affected group in the adapter.
     */
    public void onListChanged(LIST_CHANGED listChanged, int groupPosition);

}
