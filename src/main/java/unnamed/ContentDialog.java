/*
 * Shows one caller-supplied view as the whole content of a DropdownMenuPopup: setContentView
 * empties the inherited menuContainer before adding the view, and show only defers to the parent.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class ContentDialog extends DropdownMenuPopup {

    public ContentDialog(Context context, View anchor) {
        super(context, anchor, -1);
    }

    @Override
    public void show(boolean animate) {
        super.show(animate);
    }

    @Override
    public void setContentView(View view) {
        menuContainer.removeAllViews();
        menuContainer.addView(view);
    }
}
