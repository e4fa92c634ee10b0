/*
 * Adapts a bitmap-only transform to the decorate hook of ViewDecorator for Glide resources.
 * decorate checks the requested size, fetches Glide's shared bitmap pool and turns original-size
 * markers into the bitmap's real dimensions. It then calls the subclass's transformBitmap and
 * wraps the output in a new resource only when a different bitmap comes back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements ViewDecorator {
    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap bitmap, int i, int i2);

    @Override
    public final Resource decorate(Context context, Resource resource, int i, int i2) {
        // Accepts positive sizes or the Target.SIZE_ORIGINAL marker (Integer.MIN_VALUE); zero or
        // any other negative value falls through to the exception below.
        if (Util.isValidDimensions(i, i2)) {
            BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
            Bitmap bitmap = (Bitmap) resource.get();
            // SIZE_ORIGINAL is replaced per axis, so a request of (MIN_VALUE, 200) on a 640x480
            // bitmap becomes (640, 200).
            if (i == Integer.MIN_VALUE) {
                i = bitmap.getWidth();
            }
            if (i2 == Integer.MIN_VALUE) {
                i2 = bitmap.getHeight();
            }
            Bitmap transformedBitmap = transformBitmap(pool, bitmap, i, i2);
            // When the transform hands back the same bitmap, the input resource is returned
            // instead of a second wrapper; a new bitmap gets its own resource tied to the pool.
            return bitmap.equals(transformedBitmap) ? resource : BitmapResource.create(transformedBitmap, pool);
        }
        throw new IllegalArgumentException("Cannot apply transformation on width: " + i + " or height: " + i2 + " less than or equal to zero and not Target.SIZE_ORIGINAL");
    }
}
