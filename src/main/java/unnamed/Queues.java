package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;
import java.util.Queue;

/**
 * Glide's Util under the name the image-loading copies use.
 */
public final class Queues {
    private Queues() {
    }

    public static <T> Queue<T> createQueue(int size) {
        return Util.createQueue(size);
    }

    public static <T> List<T> snapshot(Collection<T> other) {
        return Util.getSnapshot(other);
    }

    public static int getBitmapByteSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    public static int bytesPerPixel(Bitmap.Config config) {
        return Util.getBytesPerPixel(config);
    }

    public static boolean equal(Object a, Object b) {
        return Util.bothNullOrEqual(a, b);
    }

    public static boolean bothNullOrEqual(Object a, Object b) {
        return Util.bothNullOrEqual(a, b);
    }

    public static boolean isValidDimensions(int width, int height) {
        return Util.isValidDimensions(width, height);
    }
}
