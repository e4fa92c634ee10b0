/*
 * Callback told when an item segment changes, with an int code for the action.
 */
package unnamed;

public interface ItemListener {


    void onItemChanged(CleanableSegment itemSegment, int action);

}
