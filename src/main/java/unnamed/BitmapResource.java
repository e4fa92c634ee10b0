package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

/**
 * A {@link Resource} wrapping a {@link android.graphics.Bitmap}.
 */
public class BitmapResource implements Resource, Initializable {
  public final Bitmap bitmap;
  public final BitmapPool pool;

  /**
   * Returns a new {@link BitmapResource} wrapping the given {@link android.graphics.Bitmap} if the
   * Bitmap is non-null or null if the given Bitmap is null.
   *
   * @param bitmap A Bitmap.
   * @param bitmapPool A non-null {@link BitmapPool}.
   */
  public static BitmapResource create(Bitmap bitmap, BitmapPool bitmapPool) {
    // create returns null for a null bitmap, whereas the constructor throws.
    if (bitmap == null) {
      return null;
    } else {
      return new BitmapResource(bitmap, bitmapPool);
    }
  }

  public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
    this.bitmap = (Bitmap) Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
    this.pool = (BitmapPool) Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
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

  @Override
  public void initialize() {
    // prepareToDraw lets the framework prepare the bitmap before its first draw.
    bitmap.prepareToDraw();
  }

  @Override
  public void recycle() {
    // Hands the bitmap back to the pool for reuse, so the bitmap must not be drawn after this.
    pool.put(bitmap);
  }
}
