/*
 * Base holder that pairs a context with a view and a label starting empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class ViewHolder {
    public Context context;
    public String label = "";
    public View view;

    public ViewHolder(Context context) {
        this.context = context;
    }
}
