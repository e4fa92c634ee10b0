/*
 * Holds a Context for subclasses, which each build their View in createView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class ViewProvider {
    public Context context;

    public ViewProvider(Context context) {
        this.context = context;
    }

    public abstract View createView();
}
