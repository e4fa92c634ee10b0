package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public class FitCenterTransformation extends zn {
    /**
     * Every instance feeds the same bytes to the digest. Together with equals and hashCode, this
     * makes all instances produce one cache key.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(CacheKey.UTF_8_CHARSET);

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap c(wn injected, Bitmap src, int wb, int hb) {
        return BitmapUtils.fitCenter(injected, src, wb, hb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenterTransformation;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with equals treating all instances as equal.
        return 1572326941;
    }
}
