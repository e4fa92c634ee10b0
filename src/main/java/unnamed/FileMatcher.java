package unnamed;

import com.bumptech.glide.load.Encoder;

/**
 * Glide's Encoder (writes data to a file) under the name the image-loading copies use.
 */
public interface FileMatcher extends Encoder {
}
