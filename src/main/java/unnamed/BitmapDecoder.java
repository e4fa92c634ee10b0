package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.Util;

/**
 * A {@link StreamDecoder} that hands a {@link Bitmap} back unchanged,
 * wrapped in a {@link Resource}.
 */
public final class BitmapDecoder implements StreamDecoder {
  /** Accepts every {@link Bitmap}. */
  public boolean isValidBitmap(Bitmap bitmap, Options options) {
    return true;
  }

  /** Wraps the {@link Bitmap} in a {@link Resource}. */
  public Resource wrapBitmap(Bitmap bitmap, int width, int height, Options options) {
    return new BitmapResource(bitmap);
  }

  /**
   * Accepts any source. A non-Bitmap throws ClassCastException in the cast instead of returning
   * false.
   */
  @Override
  public boolean decodeStream(Object source, Options iLoadOptions) {
    return isValidBitmap((Bitmap) source, iLoadOptions);
  }

  @Override
  public Resource decode(Object source, int width, int height, Options options) {
    // width, height and options are ignored; the bitmap keeps its own size.
    return (Resource) wrapBitmap((Bitmap)source, width, height, options);
  }

  /** A Resource instance that wraps a {@link Bitmap}. */
  public static final class BitmapResource implements Resource {
    public final Bitmap bitmap;

    public BitmapResource(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @Override
    public Class getResourceClass() {
      return Bitmap.class;
    }

    @Override
    public Bitmap get() {
      return bitmap;
    }

    @Override
    public int getSize() {
      return Util.getBitmapByteSize(bitmap);
    }

    /**
     * The bitmap is not recycled through this resource.
     */
    @Override
    public void recycle() {
      // Do nothing.
    }
  }
}
