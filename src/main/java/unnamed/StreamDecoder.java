package unnamed;

import java.io.IOException;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

/**
 * Decodes a stream into an of4 at the requested width and height. handles reports whether a source
 * is accepted under the options.
 */
public interface StreamDecoder {
  Resource decode(Object stream, int width, int height, Options options)
      throws IOException;

  /** The decoders name this handles or decodeStream; each hands on to the other. */
  default boolean handles(Object source, Options options) throws IOException {
    return decodeStream(source, options);
  }

  default boolean decodeStream(Object source, Options options) throws IOException {
    return handles(source, options);
  }

}
