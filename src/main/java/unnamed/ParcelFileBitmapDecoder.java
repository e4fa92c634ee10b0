/*
 * Adapts a Glide Downsampler so it can decode bitmaps from ParcelFileDescriptor sources through
 * the untyped StreamDecoder interface. The untyped overrides cast their argument and forward to
 * the typed methods. shouldDecode applies a file-size limit on some manufacturers before asking
 * the downsampler whether it handles the source, and decode passes straight through.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public final class ParcelFileBitmapDecoder implements StreamDecoder {
    public final com.bumptech.glide.load.resource.bitmap.Downsampler decoder;

    public ParcelFileBitmapDecoder(com.bumptech.glide.load.resource.bitmap.Downsampler decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean decodeStream(Object obj, Options loadOptions) {
        // An argument that is not a ParcelFileDescriptor makes this cast throw ClassCastException.
        return shouldDecode((ParcelFileDescriptor) obj, loadOptions);
    }

    @Override
    public Resource decode(Object obj, int width, int height, Options loadOptions) throws IOException {
        return decode((ParcelFileDescriptor) obj, width, height, loadOptions);
    }

    // On Huawei and Honor devices only descriptors up to 512 MiB are accepted
    public final boolean isSizeSupported(ParcelFileDescriptor source) {
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            // 512 * 1024 * 1024L is 536870912 bytes, and the L keeps the product a long; a
            // negative stat size, which Android reports when the size is unknown, also passes.
            return source.getStatSize() <= 512 * 1024 * 1024L;
        }
        return true;
    }

    public Resource decode(ParcelFileDescriptor source, int width, int height, Options loadOptions) throws IOException {
        return this.decoder.decode(source, width, height, loadOptions);
    }

    public boolean shouldDecode(ParcelFileDescriptor source, Options loadOptions) {
        return isSizeSupported(source) && this.decoder.handles(source);
    }
}
