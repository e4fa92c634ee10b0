/*
 * Converts a Glide resource that wraps a GifDrawable into a byte-array resource by copying the
 * drawable's backing ByteBuffer with ByteBufferUtil.toBytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

public class ByteBufferDecoder implements ResultMapper {

    @Override
    public Resource map(Resource data, Options options) {
        // data must hold a GifDrawable, or the cast throws ClassCastException.
        final ByteBuffer buffer = ((com.bumptech.glide.load.resource.gif.GifDrawable) data.get()).getBuffer();
        // The bytes are a copy, so the returned ByteArrayResource does not change if the buffer is
        // later read or reused.
        return new ByteArrayResource(ByteBufferUtil.toBytes(buffer));
    }
}
