package unnamed;

import java.io.File;

/**
 * Accepts every File and wraps it in a SimpleFileResource without reading it. The size arguments
 * are ignored.
 */
public class FileResourceDecoder implements StreamDecoder {
    @Override
    public boolean decodeStream(Object source, LoadOptions loadOptions) {
        // A source that is not a File throws ClassCastException.
        return handles((File) source, loadOptions);
    }

    @Override
    public DecodedResource decode(Object source, int i, int i2, LoadOptions loadOptions) {
        return decode((File) source, i, i2, loadOptions);
    }

    public DecodedResource decode(File file, int i, int i2, LoadOptions loadOptions) {
        return new SimpleFileResource(file);
    }

    public boolean handles(File file, LoadOptions loadOptions) {
        return true;
    }
}
