package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts the loaded resource into the wrapped ImageView; the resource must be a Drawable.
 */
public class DrawableViewTarget extends ws1 {
    public DrawableViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public void n(Object resource) {
        setDrawable((Drawable) resource);
    }

    public void setDrawable(Drawable drawable) {
        ((ImageView) c).setImageDrawable(drawable);
    }
}
