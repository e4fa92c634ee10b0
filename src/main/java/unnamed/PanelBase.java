package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A titled panel of a split screen. Its content comes from createView, built once when the panel
 * is made; the screen gives it between getMinFraction and getMaxFraction of its height.
 */
public abstract class PanelBase extends FrameLayout {

    public PanelBase(Context context) {
        super(context);
        addView(createView());
    }

    public abstract View createView();

    public abstract String getTitle();

    public abstract float getMinFraction();

    public abstract float getMaxFraction();
}
