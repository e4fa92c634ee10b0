/*
 * Glide decoder that turns a BitmapSource, which already holds a bitmap, into a pool-backed
 * Resource. It performs no decoding or scaling itself. The typed accepts and decodeBitmap methods
 * hold the logic, and handles and decode cast their untyped arguments and forward to them.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Options;

public final class BitmapResourceDecoder implements StreamDecoder {
    public final BitmapPool bitmapPool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public boolean accepts(BitmapSource bitmapSource, Options loadOptions) {
        return true;
    }

    /**
     * Requested width, height and options are ignored, so the bitmap comes back at whatever size
     * the source holds.
     */
    public Resource decodeBitmap(BitmapSource bitmapSource, int i, int i2, Options loadOptions) {
        return BitmapResource.create(bitmapSource.getBitmap(), this.bitmapPool);
    }

    @Override
    public boolean handles(Object obj, Options loadOptions) {
        return accepts((BitmapSource) obj, loadOptions);
    }

    @Override
    public Resource decode(Object obj, int i, int i2, Options loadOptions) {
        return decodeBitmap((BitmapSource) obj, i, i2, loadOptions);
    }
}
