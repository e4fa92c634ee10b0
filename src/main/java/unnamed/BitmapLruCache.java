/*
 * Stores bitmaps in an Android LruCache whose size units are each bitmap's byte count, computed
 * once on insertion and kept in an Entry beside the bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/** An {@link LruCache LRU memory cache} of bitmaps, sized by their byte count. */
public final class BitmapLruCache implements BitmapCache {
  /**
   * Keeping the count fixed in the entry lets sizeOf return the same number on every call, which
   * LruCache needs to keep its running total right.
   */
  public static final class Entry {
    public final Bitmap bitmap;
    public final int byteCount;

    public Entry(Bitmap bitmap, int byteCount) {
      this.bitmap = bitmap;
      this.byteCount = byteCount;
    }
  }

  public final LruCache<String, Entry> cache;

  public BitmapLruCache(Context context) {
    this(com.squareup.picasso.o.b(context));
  }

  public BitmapLruCache(final int maxByteCount) {
    cache =
        new LruCache<String, Entry>(maxByteCount) {
          @Override
          public int sizeOf(String key, Entry value) {
            return value.byteCount;
          }
        };
  }

  @Override
  public int getCapacity() {
    return cache.maxSize();
  }

  @Override
  public void put(String key, Bitmap bitmap) {
    if (key == null || bitmap == null) {
      throw new NullPointerException("key == null || bitmap == null");
    }

    int byteCount = com.squareup.picasso.o.i(bitmap);
    // A bitmap larger than the whole capacity is not stored, and any earlier entry under the same
    // key is dropped, so get then returns null.
    if (byteCount > getCapacity()) {
      cache.remove(key);
      return;
    }

    cache.put(key, new Entry(bitmap, byteCount));
  }

  @Override
  public Bitmap get(String key) {
    Entry entry = cache.get(key);
    return entry != null ? entry.bitmap : null;
  }

  @Override
  public int size() {
    // LruCache.size sums sizeOf over the entries, so this is the total byte count held, not the
    // number of entries.
    return cache.size();
  }
}
