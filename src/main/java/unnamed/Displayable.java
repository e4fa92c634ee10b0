/*
 * Interface for objects that can supply an Android View to display.
 */
package unnamed;

import android.view.View;

public interface Displayable {
    public View getView();
}
