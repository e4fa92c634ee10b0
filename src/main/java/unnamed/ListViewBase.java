package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * A list shown inside an activity's layout: initViews finds and sets up its views, load fills
 * them, clear hides them and stops pending loads.
 */
public abstract class ListViewBase {
    public final Activity activity;
    public final BaseAppController controller;
    /** The list view found by initViews; null until then. */
    public View listView;

    public ListViewBase(Activity activity, BaseAppController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public abstract void initViews();

    public abstract void load();

    public abstract void clear();
}
