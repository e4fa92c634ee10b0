package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;

/**
 * Accepts every File and wraps it in a SimpleFileResource without reading it. The size arguments
 * are ignored.
 */
public class FileResourceDecoder implements StreamDecoder {
    @Override
    public boolean decodeStream(Object source, Options loadOptions) {
        // A source that is not a File throws ClassCastException.
        return handles((File) source, loadOptions);
    }

    @Override
    public DecodedResource decode(Object source, int i, int i2, Options loadOptions) {
        return decode((File) source, i, i2, loadOptions);
    }

    public DecodedResource decode(File file, int i, int i2, Options loadOptions) {
        return new SimpleFileResource(file);
    }

    public boolean handles(File file, Options loadOptions) {
        return true;
    }
}
