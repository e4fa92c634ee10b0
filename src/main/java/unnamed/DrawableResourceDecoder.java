/*
 * Plugs drawables into the StreamDecoder interface: both entry points cast the source to Drawable,
 * every drawable is accepted, and decoding is handed to Glide's UnitDrawableDecoder with width,
 * height and options passed through.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class DrawableResourceDecoder implements StreamDecoder {
    @Override
    public boolean decodeStream(Object source, Options options) {
        // A source that is not a Drawable fails this cast before the always-true check runs.
        return handlesDrawable((Drawable) source, options);
    }

    @Override
    public Resource decode(Object source, int w, int h, Options options) {
        return decodeDrawable((Drawable) source, w, h, options);
    }
    public Resource decodeDrawable(
            Drawable source, int width, int height, Options options) {
        return new com.bumptech.glide.load.resource.drawable.UnitDrawableDecoder().decode(source, width, height, options);
    }


    public boolean handlesDrawable(Drawable source, Options options) {
        return true;
    }
}
