package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;

/**
 * Glide's Util under the shrunk name its copies call.
 */
public final class tk5 {
    private tk5() {
    }

    public static int g(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    public static <T> List<T> i(Collection<T> other) {
        return Util.getSnapshot(other);
    }

    public static boolean s(int width, int height) {
        return Util.isValidDimensions(width, height);
    }
}
