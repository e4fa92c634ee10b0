/*
 * Contract for a bitmap pool: acquire by size and config, release, remove the last entry, and
 * report keys and sizes.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPoolStrategy {
    Bitmap acquire(int width, int height, Bitmap.Config config);

    String getKey(Bitmap bitmap);

    String getKeyForSize(int width, int height, Bitmap.Config config);

    int getSizeOf(Bitmap bitmap);

    void release(Bitmap bitmap);

    Bitmap removeLast();
}
