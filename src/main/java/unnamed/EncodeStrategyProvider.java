/*
 * Glide Encoder that also reports which EncodeStrategy to use for a given set of Options.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;

public interface EncodeStrategyProvider extends Encoder {
    EncodeStrategy getEncodeStrategy(Options options);
}
