package unnamed;

/**
 * Wraps a bitmap that is already decoded, so nothing is read from a stream.
 */
public final class BitmapResourceDecoder implements StreamDecoder {
    public final BitmapPool bitmapPool;

    public BitmapResourceDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    public boolean accepts(BitmapSource bitmapSource, LoadOptions loadOptions) {
        // Accepts every BitmapSource.
        return true;
    }

    public Resource decodeBitmap(BitmapSource bitmapSource, int i, int i2, LoadOptions loadOptions) {
        // The requested width and height are ignored. The bitmap is wrapped at its existing size.
        return BitmapResource.create(bitmapSource.getBitmap(), this.bitmapPool);
    }

    @Override
    public boolean handles(Object obj, LoadOptions loadOptions) {
        // Throws ClassCastException if obj is not a BitmapSource.
        return accepts((BitmapSource) obj, loadOptions);
    }

    @Override
    public Resource decode(Object obj, int i, int i2, LoadOptions loadOptions) {
        return decodeBitmap((BitmapSource) obj, i, i2, loadOptions);
    }
}
