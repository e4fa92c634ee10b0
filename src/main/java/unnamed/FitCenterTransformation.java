/*
 * Glide bitmap transformation that scales an image to fit within the requested width and height.
 * Every instance is interchangeable: equals accepts any instance and hashCode is constant, so
 * Glide treats all of them as one cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class FitCenterTransformation extends BitmapTransformation {
    /**
     * These bytes feed the disk cache key, so changing the string invalidates results cached for
     * this transformation.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(BitmapPool injected, Bitmap src, int wb, int hb) {
        return TransformationUtils.fitCenter(injected, src, wb, hb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        return 1572326941;
    }
}
