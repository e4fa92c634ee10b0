package unnamed;

import java.io.IOException;

/**
 * Decodes a stream into an of4 at the requested width and height. handles reports whether a source
 * is accepted under the options.
 */
public interface StreamDecoder {
  of4 decode(Object stream, int width, int height, c63 options)
      throws IOException;

  boolean handles(Object source, c63 options) throws IOException;

}
