package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The drop-down of a HoloSpinner: the hub's popup menu at the spinner.
 */
public class MenuPopup extends VerticalMenuPopup {
    public MenuPopup(Context context, View anchor) {
        super((Activity) context, anchor);
    }

    public void setModal(boolean modal) {
        popup.setModal(modal);
    }
}
