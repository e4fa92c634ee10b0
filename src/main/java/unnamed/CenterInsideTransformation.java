/*
 * Glide bitmap transformation that fits the source inside the requested width and height by
 * passing the work to TransformationUtils.centerInside. It holds no state, so every instance is
 * equal, has the same hash code and writes the same fixed bytes into the disk cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class CenterInsideTransformation extends BitmapTransformation {
  /**
   * These bytes are encoded once with Key.CHARSET and identify the transformation in cache keys,
   * so they must stay unchanged for cached results to be reused.
   */
  public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Key.CHARSET);

  @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
  }

  @Override public boolean equals(Object o) {
    return o instanceof CenterInsideTransformation;
  }

  @Override public int hashCode() {
    return -670243078;
  }
}
