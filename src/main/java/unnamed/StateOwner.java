/*
 * A hierarchy node whose State can be read and replaced.
 */
package unnamed;

import com.veldefen.ui.views.State;

public interface StateOwner extends HierarchyNode {
    void setState(State state);

    State getState();
}
