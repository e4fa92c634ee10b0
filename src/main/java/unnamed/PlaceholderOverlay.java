package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The placeholder laid over the hub's content while a quote list shows no detail yet. The last one
 * built is current; the hub shows it on quote-list tabs and hides it on the others.
 */
public class PlaceholderOverlay extends FrameLayout {
    public static PlaceholderOverlay current;

    public PlaceholderOverlay(Context context) {
        super(context);
        current = this;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
