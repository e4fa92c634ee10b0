package unnamed;

import java.nio.ByteBuffer;

/**
 * Copies the buffer's contents into a new ByteArrayResource.
 */
public class ByteBufferDecoder implements ResultMapper {

    @Override
    public Resource map(Resource data, LoadOptions options) {
        // data must hold a ByteBufferSource, or the cast throws ClassCastException.
        final ByteBuffer buffer = ((ByteBufferSource) data.get()).getBuffer();
        return new ByteArrayResource(ByteBuffers.toByteArray(buffer));
    }
}
