package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

/**
 * Accepts every File and wraps it in a FileResource without reading it. The size arguments
 * are ignored.
 */
public class FileResourceDecoder implements StreamDecoder {
    @Override
    public boolean decodeStream(Object source, Options loadOptions) {
        // A source that is not a File throws ClassCastException.
        return handles((File) source, loadOptions);
    }

    @Override
    public Resource decode(Object source, int i, int i2, Options loadOptions) {
        return decode((File) source, i, i2, loadOptions);
    }

    public Resource decode(File file, int i, int i2, Options loadOptions) {
        return new FileResource(file);
    }

    public boolean handles(File file, Options loadOptions) {
        return true;
    }
}
