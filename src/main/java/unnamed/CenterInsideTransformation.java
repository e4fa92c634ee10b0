package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class CenterInsideTransformation extends zn {
  /**
   * Feeds the cache-key digest, so changing this string changes every cache key for this
   * transformation.
   */
  public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(j22.a_3);

  @Override public void b(MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override public Bitmap c(wn pool, Bitmap toTransform, int outWidth, int outHeight) {
    return na5.c(pool, toTransform, outWidth, outHeight);
  }

  /**
   * This class has no state, so all instances are equal and share one constant hash.
   */
  @Override public boolean equals(Object o) {
    return o instanceof CenterInsideTransformation;
  }

  @Override public int hashCode() {
    return -670243078;
  }
}
