package unnamed;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Glide's ByteBufferUtil under the name the image-loading copies use.
 */
public final class ByteBuffers {
    private ByteBuffers() {
    }

    public static ByteBuffer fromFile(File file) throws IOException {
        return ByteBufferUtil.fromFile(file);
    }

    public static ByteBuffer fromStream(InputStream stream) throws IOException {
        return ByteBufferUtil.fromStream(stream);
    }

    public static InputStream toStream(ByteBuffer buffer) {
        return ByteBufferUtil.toStream(buffer);
    }

    public static byte[] toByteArray(ByteBuffer buffer) {
        return ByteBufferUtil.toBytes(buffer);
    }
}
